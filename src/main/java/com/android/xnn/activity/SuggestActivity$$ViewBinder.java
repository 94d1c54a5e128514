/*
 * Connects a SuggestActivity to its layout. bind stores the three category labels, the two text
 * fields and the save button, and sends clicks on the three labels and the save button to the
 * activity's onclick. unbind clears the six fields but leaves the click listeners on the views.
 */
package com.android.xnn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.xnn.R;

public class SuggestActivity$$ViewBinder<T extends SuggestActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the listener, which is why the description names
        // both.
        view = finder.findRequiredView(source, R.id.suggest_coins, "field 'tvSuggestCoins' and method 'onclick'");
        target.tvSuggestCoins = finder.castView(view, R.id.suggest_coins, "field 'tvSuggestCoins'");
        // Each debouncing listener ignores a click that comes too soon after another, which keeps
        // a quick double tap on save from sending two requests.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.suggest_w, "field 'tvSuggestW' and method 'onclick'");
        target.tvSuggestW = finder.castView(view, R.id.suggest_w, "field 'tvSuggestW'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.suggest_other, "field 'tvSuggestOther' and method 'onclick'");
        target.tvSuggestOther = finder.castView(view, R.id.suggest_other, "field 'tvSuggestOther'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The two text fields get no click handling, and only their contents are read.
        view = finder.findRequiredView(source, R.id.info, "field 'etInfo'");
        target.etInfo = finder.castView(view, R.id.info, "field 'etInfo'");
        view = finder.findRequiredView(source, R.id.phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.phone, "field 'etPhone'");
        // Save is the fourth view sent to onclick, which tells the views apart by id.
        view = finder.findRequiredView(source, R.id.save, "field 'bSave' and method 'onclick'");
        target.bSave = finder.castView(view, R.id.save, "field 'bSave'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvSuggestCoins = null;
        target.tvSuggestW = null;
        target.tvSuggestOther = null;
        target.etInfo = null;
        target.etPhone = null;
        target.bSave = null;
    }
}
