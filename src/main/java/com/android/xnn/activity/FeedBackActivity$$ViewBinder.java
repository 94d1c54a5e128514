/*
 * Binds and releases the filter view for the feedback screen: bind looks up the required view by
 * id and casts it into the activity's field, and unbind clears that field again.
 */
package com.android.xnn.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.xnn.R;
import com.selberix.sloth.widget.filterview.FilterView;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.filter, "field 'filterView'");
        target.filterView = finder.castView(view, R.id.filter, "field 'filterView'");
    }

    @Override
    public void unbind(T target) {
        target.filterView = null;
    }
}
