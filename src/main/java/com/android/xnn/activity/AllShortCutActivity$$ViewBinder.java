/*
 * Wires AllShortCutActivity's grid recycler field to the view with id fast_function_recycler when
 * bind runs. If that view is absent, findRequiredView fails with the quoted field name, and unbind
 * sets the field back to null.
 */
package com.android.xnn.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.xnn.R;

public class AllShortCutActivity$$ViewBinder<T extends AllShortCutActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fast_function_recycler, "field 'mFastFunctionRecycler'");
        target.mFastFunctionRecycler = finder.castView(view, R.id.fast_function_recycler, "field 'mFastFunctionRecycler'");
    }

    @Override public void unbind(T target) {
        target.mFastFunctionRecycler = null;
    }
}
