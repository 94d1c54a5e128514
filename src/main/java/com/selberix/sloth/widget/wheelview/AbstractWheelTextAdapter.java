package com.selberix.sloth.widget.wheelview;

import android.content.Context;

/**
 * Feeds a WheelView: the number of rows and the text of each.
 */
public abstract class AbstractWheelTextAdapter {

    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);
}
