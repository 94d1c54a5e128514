/*
 * Connects the follow screen's search box and list to the activity's fields. bind looks up each
 * required view by id and casts it to the field's type, and unbind nulls both fields so the
 * activity no longer holds the views.
 */
package com.android.xnn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.android.xnn.R;

public class FollowActivity$$ViewBinder<T extends FollowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search_input, "field 'etSearchInput'");
        target.etSearchInput = finder.castView(view, R.id.search_input, "field 'etSearchInput'");
        view = finder.findRequiredView(source, R.id.data_list, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.data_list, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.etSearchInput = null;
        target.recyclerView = null;
    }
}
