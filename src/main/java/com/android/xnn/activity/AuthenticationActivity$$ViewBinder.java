/*
 * Binds AuthenticationActivity's status text view and routes clicks on three views to its
 * onAuthClicked method: the id-card image, the company image and the id-card layout. Each listener
 * is a DebouncingOnClickListener, and a missing view makes findRequiredView fail with the quoted
 * description. unbind clears only the text field and leaves the click listeners on the views.
 */
package com.android.xnn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.xnn.R;

public class AuthenticationActivity$$ViewBinder<T extends AuthenticationActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.idcard_auth_status, "field 'tvIdCardStatus'");
        target.tvIdCardStatus = finder.castView(view, R.id.idcard_auth_status, "field 'tvIdCardStatus'");
        view = finder.findRequiredView(source, R.id.idcard_auth_img, "method 'onAuthClicked'");
        // All three views share one handler, and onAuthClicked tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onAuthClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.company_auth_img, "method 'onAuthClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onAuthClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.idcard_auth_layout, "method 'onAuthClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onAuthClicked(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.tvIdCardStatus = null;
    }
}
