/*
 * Builds a settings row in code inside a horizontal LinearLayout. It holds a title TextView, a
 * content TextView that fills the remaining width with end-aligned text, and an arrow image. When
 * inflated from XML, both texts come from the itemTitle and itemContent attributes. After that
 * only the content can change, through its setters.
 */
package com.selberix.sloth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelroza.core.R;

/**
 * One row of a settings list: a title on the left, a content text and an arrow on the right.
 * XML sets the texts through itemTitle and itemContent.
 */
public class SettingItemView extends LinearLayout {

    private final TextView mContent;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15 dp converted to pixels for this display, for example 30 px at density 2.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setTextColor(getResources().getColor(R.color.sloth_text_dark));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mContent = new TextView(context);
        mContent.setTextColor(getResources().getColor(R.color.sloth_text_light));
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContent.setGravity(Gravity.END);
        // Puts a full gap between the title and the content, and half that gap before the arrow.
        mContent.setPadding(pad, 0, pad / 2, 0);
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.sloth_arrow_right);
        // With null attrs, as from the one-argument constructor, no values are found and both
        // texts stay null, so the row starts empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        title.setText(a.getString(R.styleable.SettingItemView_itemTitle));
        mContent.setText(a.getString(R.styleable.SettingItemView_itemContent));
        // A TypedArray must be recycled once read.
        a.recycle();
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the content all space left after the title and the arrow,
        // which pushes the arrow to the right edge.
        addView(mContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    /**
     * The name the data-binding classes call.
     */
    public void setContentText(String content) {
        setContent(content);
    }

    public void setContentTextColor(int color) {
        mContent.setTextColor(color);
    }
}
