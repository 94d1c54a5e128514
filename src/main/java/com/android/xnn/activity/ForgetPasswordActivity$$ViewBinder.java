/*
 * Connects the reset-password screen's form view, code field and send button to the activity. bind
 * finds each required view by id and casts it to the field's type. unbind nulls all three fields
 * so the activity drops its references to the views.
 */
package com.android.xnn.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.android.xnn.R;
import com.android.xnn.view.ForgetPasswordView;
import com.selberix.sloth.widget.edittext.IconEditText;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.forget_password_view, "field 'mView'");
        target.mView = finder.castView(view, R.id.forget_password_view, "field 'mView'");
        view = finder.findRequiredView(source, R.id.verify_code, "field 'mVerifyCode'");
        target.mVerifyCode = finder.castView(view, R.id.verify_code, "field 'mVerifyCode'");
        view = finder.findRequiredView(source, R.id.send_verify_code, "field 'mVerifyBtn'");
        target.mVerifyBtn = finder.castView(view, R.id.send_verify_code, "field 'mVerifyBtn'");
    }

    @Override
    public void unbind(T target) {
        target.mView = null;
        target.mVerifyCode = null;
        target.mVerifyBtn = null;
    }
}
