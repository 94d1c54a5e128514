/*
 * Shows a list of menu texts in a DialogFragment, using MenuDialogAdapter for the rows. A row tap
 * passes through the adapter's listener to this dialog, which dismisses itself and then forwards
 * the text to its own Listener. setShowBottom changes the dialog window's placement in onStart.
 */
package com.selberix.sloth.widget.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pelroza.core.R;
import com.selberix.sloth.widget.dialog.v2.menu.MenuDialogAdapter;

import java.util.ArrayList;

/**
 * A list of menu texts (chose, the current one, is not marked); a tap closes the dialog and hands the text to the Listener. With
 * setShowBottom(true) it sits at the bottom of the screen, full width.
 */
public class MenuDialog extends DialogFragment {

    private ArrayList<String> mMenus;
    private Listener mListener;
    private boolean mShowBottom;

    /**
     * The chose argument is not stored. The list is passed on to the adapter as given, not copied.
     */
    public static MenuDialog newInstance(ArrayList<String> menus, String chose, Listener listener) {
        MenuDialog dialog = new MenuDialog();
        dialog.mMenus = menus;
        dialog.mListener = listener;
        return dialog;
    }

    public void setShowBottom(boolean showBottom) {
        this.mShowBottom = showBottom;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout's root must itself be a RecyclerView, because it is cast and
        // returned as the dialog's content.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.frg_dialog_menu, container, false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        MenuDialogAdapter adapter = new MenuDialogAdapter(getActivity(), mMenus);
        adapter.setOnMenuItemClickListener(new MenuDialogAdapter.OnMenuItemClickListener() {
            @Override
            public void onMenuItemSelected(String txt) {
                // Dismiss runs before the callback, so the Listener can open another dialog
                // without this one still on screen.
                dismiss();
                if (mListener != null) {
                    mListener.onMenuItemSelected(txt);
                }
            }
        });
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, so the window exists by this point. Gravity and size set
        // here apply to the window that is shown. If setShowBottom(false) is left, the window
        // keeps its default placement.
        super.onStart();
        if (mShowBottom) {
            Window window = getDialog().getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface Listener {
        void onMenuItemSelected(String item);
    }
}
