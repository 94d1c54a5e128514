/*
 * Looks up BindPhoneActivity's four views by id when bind runs: the bind-phone view, the
 * verify-code field, the send button and the nickname field. Each is cast into its field, and a
 * missing view makes findRequiredView fail with the quoted field name. unbind sets all four fields
 * to null, so the activity must not touch them afterwards.
 */
package com.android.xnn.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.xnn.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bind_phone_view, "field 'mView'");
        target.mView = finder.castView(view, R.id.bind_phone_view, "field 'mView'");
        view = finder.findRequiredView(source, R.id.verify_code, "field 'mVerifyCode'");
        target.mVerifyCode = finder.castView(view, R.id.verify_code, "field 'mVerifyCode'");
        view = finder.findRequiredView(source, R.id.send_verify_code, "field 'mVerifyBtn'");
        target.mVerifyBtn = finder.castView(view, R.id.send_verify_code, "field 'mVerifyBtn'");
        view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
        target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    }

    @Override public void unbind(T target) {
        target.mView = null;
        target.mVerifyCode = null;
        target.mVerifyBtn = null;
        target.mNickName = null;
    }
}
