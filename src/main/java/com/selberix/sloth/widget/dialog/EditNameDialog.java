/*
 * Asks for a single line of text in a DialogFragment. newInstance stores the texts and the
 * Listener. onCreateView fills the layout and attaches a watcher that trims the input to
 * mMaxInputLength. A tap on either button dismisses the dialog, then reports the current text or a
 * cancel to the Listener.
 */
package com.selberix.sloth.widget.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelroza.core.R;

/**
 * Asks for a name in a text field. Input stops at the max input length, and a try past it shows
 * the too-long hint. Either button closes the dialog.
 */
public class EditNameDialog extends DialogFragment implements View.OnClickListener {

    private String mTitle;
    private String mHint;
    private String mText;
    private String mOk;
    private String mCancel;
    private Listener mListener;
    /**
     * Integer.MAX_VALUE means no limit until setMaxInputLength is called.
     */
    private int mMaxInputLength = Integer.MAX_VALUE;
    private String mInputTooMuchHint;
    private EditText mEdit;

    public static EditNameDialog newInstance(Context context, String title, String hint, String text,
                                             String ok, String cancel, Listener listener) {
        EditNameDialog dialog = new EditNameDialog();
        dialog.mTitle = title;
        dialog.mHint = hint;
        dialog.mText = text;
        dialog.mOk = ok;
        dialog.mCancel = cancel;
        dialog.mListener = listener;
        return dialog;
    }

    /**
     * The watcher reads this field on each change, so a call made after the view exists applies
     * from the next edit.
     */
    public void setMaxInputLength(int maxInputLength) {
        this.mMaxInputLength = maxInputLength;
    }

    public void setInputTooMuchHint(String hint) {
        this.mInputTooMuchHint = hint;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_name, container, false);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(mTitle);
        final TextView tooMuch = (TextView) view.findViewById(R.id.dialog_msg);
        tooMuch.setText(mInputTooMuchHint);
        mEdit = (EditText) view.findViewById(R.id.dialog_edit);
        mEdit.setHint(mHint);
        // The initial text is set before the watcher is added, so a preset text longer than the
        // limit is not trimmed until the next edit.
        mEdit.setText(mText);
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting inside afterTextChanged makes the watcher run again, this time with
                // length equal to the limit, so neither branch runs and the hint stays visible.
                // For example, with a limit of 10, pasting 12 characters removes the last 2 and
                // shows the hint. Deleting back to 9 characters hides it.
                if (s.length() > mMaxInputLength) {
                    s.delete(mMaxInputLength, s.length());
                    tooMuch.setVisibility(View.VISIBLE);
                } else if (s.length() < mMaxInputLength) {
                    tooMuch.setVisibility(View.GONE);
                }
            }
        });
        Button ok = (Button) view.findViewById(R.id.dialog_yes);
        Button cancel = (Button) view.findViewById(R.id.dialog_no);
        ok.setText(mOk);
        cancel.setText(mCancel);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback, and mEdit still holds the text afterwards.
        dismiss();
        if (mListener == null) {
            return;
        }
        // Any clicked view other than the yes button counts as cancel.
        if (v.getId() == R.id.dialog_yes) {
            mListener.onDone(mEdit.getText().toString());
        } else {
            mListener.onCancel();
        }
    }

    public interface Listener {
        void onDone(String name);

        void onCancel();
    }
}
