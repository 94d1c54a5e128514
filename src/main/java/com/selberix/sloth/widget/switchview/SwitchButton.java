package com.selberix.sloth.widget.switchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.pelroza.core.R;

/**
 * An on/off switch drawn as a rounded track with a round thumb. Only a user's tap reports to the
 * OnCheckedChangeListener; setChecked from code stays silent, so a listener may set it back.
 */
public class SwitchButton extends CompoundButton {

    private OnCheckedChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Called by performClick, that is by the user.
     */
    @Override
    public void toggle() {
        super.toggle();
        if (mListener != null) {
            mListener.onCheckedChanged(this, isChecked());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float radius = h / 2;
        mRect.set(0, 0, getWidth(), h);
        mPaint.setColor(getResources().getColor(isChecked() ? R.color.sloth_accent : R.color.sloth_divider));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        float cx = isChecked() ? getWidth() - radius : radius;
        canvas.drawCircle(cx, radius, radius - 2, mPaint);
    }
}
