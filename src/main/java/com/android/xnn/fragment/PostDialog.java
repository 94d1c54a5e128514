/*
 * Shows a dialog with up to three post buttons, and which of them appear is fixed by a
 * three-character flag string. set stores the flags and the click listener, so it must run before
 * onCreateView, which reads the flags to pick each button's visibility. Every button click goes to
 * the single caller-supplied listener, and then the dialog closes.
 */
package com.android.xnn.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.android.xnn.R;

public class PostDialog extends DialogFragment implements View.OnClickListener {
    View.OnClickListener listener;
    String publicButton = null;
    boolean showDongtai = false;
    boolean showWenzhang = false;
    boolean showShangpin = false;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    /**
     * Flags are read only when the string is exactly three characters long. Positions 0, 1 and 2
     * control the first, second and third button, and only the character '1' shows a button. For
     * example, "101" shows the first and third buttons. Null, empty or any other length leaves all
     * three hidden. The flags are only ever set to true, so calling set again can add buttons but
     * never remove them.
     */
    public PostDialog set(String publicButton, View.OnClickListener listener) {
        this.listener = listener;
        this.publicButton = publicButton;

        if (!TextUtils.isEmpty(this.publicButton) && this.publicButton.length()==3) {
            if (this.publicButton.charAt(0)=='1') {
                this.showDongtai = true;
            }
            if (this.publicButton.charAt(1)=='1') {
                this.showWenzhang = true;
            }
            if (this.publicButton.charAt(2)=='1') {
                this.showShangpin = true;
            }
        }


        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog gets its content, which is
        // why it is set here, before the view is returned.
        Window window = getDialog().getWindow();
        window.requestFeature(window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(true);

        View v = inflater.inflate(R.layout.post_dialog_layout, null);
        // All three buttons route to this dialog's onClick even when hidden, so the listener tells
        // them apart by the clicked view's id.
        v.findViewById(R.id.fabu_dongtai).setOnClickListener(this);
        v.findViewById(R.id.fabu_dongtai).setVisibility(showDongtai?View.VISIBLE:View.GONE);
        v.findViewById(R.id.fabu_wenzhang).setOnClickListener(this);
        v.findViewById(R.id.fabu_wenzhang).setVisibility(showWenzhang?View.VISIBLE:View.GONE);
        v.findViewById(R.id.fabu_shangpin).setOnClickListener(this);
        v.findViewById(R.id.fabu_shangpin).setVisibility(showShangpin?View.VISIBLE:View.GONE);
        return v;
    }

    @Override
    public void onClick(View v) {
        // listener stays null if set was never called, and the dialog still dismisses on click.
        if (listener != null) {
            listener.onClick(v);
        }

        dismiss();
    }
}
