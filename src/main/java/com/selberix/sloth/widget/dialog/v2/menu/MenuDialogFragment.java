/*
 * Shows text menu entries in a bottom-anchored dialog and reports the tapped entry to a caller's
 * listener. newInstance puts the entries and a chosen value in the arguments and keeps the
 * listener in a field. initView builds the vertical RecyclerView, and initData, which needs
 * initView to have run first, reads the entries and attaches the adapter. onSaveInstanceState
 * writes the entries back, so a recreated fragment rebuilds the same list.
 */
package com.selberix.sloth.widget.dialog.v2.menu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.pelroza.core.R;
import com.selberix.sloth.app.ui.Sloth2DialogFragment;

import java.util.ArrayList;

public class MenuDialogFragment extends Sloth2DialogFragment {
    private static final String EXTRA_MENUS = "menus";
    private static final String EXTRA_SHOW_BOTTOM = "show_bottom";
    private static final String CHOSE = "chose";

    public static MenuDialogFragment newInstance(ArrayList<String> menus, String chose, MenuDialogAdapter.OnMenuItemClickListener onMenuItemClickListener) {
        MenuDialogFragment fragment = new MenuDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(EXTRA_MENUS, menus);
        bundle.putString(CHOSE, chose);
        fragment.setArguments(bundle);
        // The listener is not stored in the Bundle, so a fragment recreated by the system has none
        // until setOnMenuItemClickListener is called again.
        fragment.setOnMenuItemClickListener(onMenuItemClickListener);
        return fragment;
    }

    private ArrayList<String> mMunuValues;
    private String mChooseValue;
    private RecyclerView recyclerView;
    private MenuDialogAdapter menuDialogAdapter;
    private MenuDialogAdapter.OnMenuItemClickListener onMenuItemClickListener;

    @Override
    public int getRootViewId() {
        return R.layout.frg_dialog_menu;
    }

    @Override
    public int getWindowGravy() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Prefers the copy written by onSaveInstanceState and falls back to the newInstance
        // arguments on first creation.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getArguments();
        }
        mMunuValues = bundle.getStringArrayList(EXTRA_MENUS);
        mChooseValue = bundle.getString(CHOSE);

        if (menuDialogAdapter == null) {
            menuDialogAdapter = new MenuDialogAdapter(mContext, mMunuValues);
        }
        menuDialogAdapter.setOnMenuItemClickListener(new MenuDialogAdapter.OnMenuItemClickListener() {
            @Override
            public void onMenuItemSelected(String txt) {
                // The dialog closes before the outer listener runs, and the null check covers a
                // recreated fragment that has no listener.
                dismiss();
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onMenuItemSelected(txt);
                }
            }
        });
        recyclerView.setAdapter(menuDialogAdapter);
    }

    @Override
    public void initView() {

        this.recyclerView = (RecyclerView) findViewById(R.id.dialog_menu_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(EXTRA_MENUS, mMunuValues);
        outState.putString(CHOSE, mChooseValue);

    }

    public void setOnMenuItemClickListener(MenuDialogAdapter.OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }
}
