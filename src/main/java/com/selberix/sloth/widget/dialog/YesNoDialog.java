/*
 * Shows a title, a message and two buttons in a DialogFragment. Each button click goes to the
 * Listener's onYes or onNo, and the return value decides whether the dialog then dismisses itself.
 */
package com.selberix.sloth.widget.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelroza.core.R;

/**
 * A question with a yes and a no button. A Listener method that returns false leaves closing to
 * the dialog; one that returns true has handled it.
 */
public class YesNoDialog extends DialogFragment implements View.OnClickListener {

    private String mTitle;
    private String mMsg;
    private String mYes;
    private String mNo;
    private Listener mListener;

    public static YesNoDialog newInstance(String title, String msg, String yes, String no, Listener listener) {
        YesNoDialog dialog = new YesNoDialog();
        dialog.mTitle = title;
        dialog.mMsg = msg;
        dialog.mYes = yes;
        dialog.mNo = no;
        dialog.mListener = listener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_yes_no, container, false);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(mTitle);
        ((TextView) view.findViewById(R.id.dialog_msg)).setText(mMsg);
        Button yes = (Button) view.findViewById(R.id.dialog_yes);
        Button no = (Button) view.findViewById(R.id.dialog_no);
        yes.setText(mYes);
        no.setText(mNo);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        boolean handled = false;
        if (mListener != null) {
            // Any clicked view other than the yes button goes to onNo.
            handled = v.getId() == R.id.dialog_yes ? mListener.onYes(this) : mListener.onNo(this);
        }
        // The dialog dismisses itself when there is no Listener, or when the Listener returns
        // false. When the Listener returns true, the dialog stays open until the Listener closes
        // it through the dialog it was passed.
        if (!handled) {
            dismiss();
        }
    }

    public interface Listener {
        boolean onYes(YesNoDialog dialog);

        boolean onNo(YesNoDialog dialog);
    }
}
