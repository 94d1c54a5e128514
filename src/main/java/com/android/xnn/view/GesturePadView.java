package com.android.xnn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

/**
 * Plain gesture pattern input: nine cells in a 3x3 grid, tapped in order. A tapped cell is
 * disabled until clear(), so each cell counts once; the pattern is the cell numbers in tap order.
 */
public class GesturePadView extends GridLayout implements View.OnClickListener {

    private final StringBuilder mPattern = new StringBuilder();

    public GesturePadView(Context context) {
        this(context, null);
    }

    public GesturePadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        for (int i = 1; i <= 9; i++) {
            Button cell = new Button(context);
            cell.setText(String.valueOf(i));
            cell.setTag(i);
            cell.setOnClickListener(this);
            addView(cell);
        }
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        mPattern.append(v.getTag());
    }

    public String getPattern() {
        return mPattern.toString();
    }

    public void clear() {
        mPattern.setLength(0);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(true);
        }
    }
}
