/*
 * Connects a SignActivity to its layout. bind stores the four day labels and the coins label in
 * the activity's fields and sends clicks on the sign layout to the activity's onClick. unbind
 * clears the stored fields only, and the click listener stays on its view.
 */
package com.android.xnn.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.xnn.R;

public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sign_day1, "field 'tvSignDay1'");
        target.tvSignDay1 = finder.castView(view, R.id.sign_day1, "field 'tvSignDay1'");
        view = finder.findRequiredView(source, R.id.sign_day2, "field 'tvSignDay2'");
        target.tvSignDay2 = finder.castView(view, R.id.sign_day2, "field 'tvSignDay2'");
        view = finder.findRequiredView(source, R.id.sign_day3, "field 'tvSignDay3'");
        target.tvSignDay3 = finder.castView(view, R.id.sign_day3, "field 'tvSignDay3'");
        view = finder.findRequiredView(source, R.id.sign_day4, "field 'tvSignDay4'");
        target.tvSignDay4 = finder.castView(view, R.id.sign_day4, "field 'tvSignDay4'");
        view = finder.findRequiredView(source, R.id.coins_add, "field 'tvCoinsAdd'");
        target.tvCoinsAdd = finder.castView(view, R.id.coins_add, "field 'tvCoinsAdd'");
        // The sign layout is looked up only to attach its listener and is not kept in a field.
        view = finder.findRequiredView(source, R.id.sign_layout, "method 'onClick'");
        // The debouncing listener drops a click that comes too soon after another, so quick
        // repeated taps do not each start a sign request.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvSignDay1 = null;
        target.tvSignDay2 = null;
        target.tvSignDay3 = null;
        target.tvSignDay4 = null;
        target.tvCoinsAdd = null;
    }
}
