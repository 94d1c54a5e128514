package com.android.xnn.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.android.xnn.R;
import com.android.xnn.view.BindPhoneView;
import com.selberix.sloth.widget.edittext.IconEditText;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.bind_phone_view, "field 'mView'");
        target.mView = (BindPhoneView) finder.castView(view, R.id.bind_phone_view, "field 'mView'");
        view = (View) finder.findRequiredView(source, R.id.verify_code, "field 'mVerifyCode'");
        target.mVerifyCode = (IconEditText) finder.castView(view, R.id.verify_code, "field 'mVerifyCode'");
        view = (View) finder.findRequiredView(source, R.id.send_verify_code, "field 'mVerifyBtn'");
        target.mVerifyBtn = (Button) finder.castView(view, R.id.send_verify_code, "field 'mVerifyBtn'");
        view = (View) finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
        target.mNickName = (IconEditText) finder.castView(view, R.id.nick_name, "field 'mNickName'");
    }

    @Override public void unbind(T target) {
        target.mView = null;
        target.mVerifyCode = null;
        target.mVerifyBtn = null;
        target.mNickName = null;
    }
}
