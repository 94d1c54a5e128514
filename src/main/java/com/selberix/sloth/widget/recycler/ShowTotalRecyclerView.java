/*
 * Makes a RecyclerView measure as tall as all of its items, so that it can sit inside a scrolling
 * parent.
 */
package com.selberix.sloth.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView as tall as all its items, for use inside a ScrollView.
 */
public class ShowTotalRecyclerView extends RecyclerView {

    public ShowTotalRecyclerView(Context context) {
        super(context);
    }

    public ShowTotalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views inflated from XML do not take part in nested scrolling, which leaves all scrolling
        // to the outer container.
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in the remaining 30
        // bits. Shifting MAX_VALUE right by 2 gives the largest size that fits. With AT_MOST, the
        // layout measures up to the full content height.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
