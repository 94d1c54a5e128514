/*
 * Full-screen overlay that dims everything except a hole over the target view and places a tip
 * view beside it. onLayout first locates the target relative to this view and stores it in
 * mTarget, then positions the tip from that box. onDraw cuts the hole from the same mTarget, so
 * the drawing depends on a layout pass having run. Its settings are fields written by
 * GuideGenerator in the same package.
 */
package com.selberix.sloth.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A guide overlay: dims the screen except a hole around the target view (a rectangle, or a
 * circle unless drawRect) and shows the tip view beside the target, on the side position names,
 * moved by the paddings.
 */
public class GuideView extends FrameLayout {

    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    View targetView;
    View tipView;
    Position position = Position.BOTTOM;
    boolean drawRect;
    int paddingLeft;
    int paddingRight;
    int paddingTop;
    int paddingBottom;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTarget = new RectF();

    public GuideView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; this turns drawing on so the dimming is painted.
        setWillNotDraw(false);
        // Clickable, so touches on the overlay are consumed instead of reaching the views below.
        setClickable(true);
        mPaint.setColor(0xB2000000);
    }

    private void findTarget() {
        mTarget.setEmpty();
        if (targetView == null) {
            return;
        }
        int[] target = new int[2];
        int[] self = new int[2];
        targetView.getLocationInWindow(target);
        getLocationInWindow(self);
        // Both locations are in window coordinates, so subtracting this view's offset gives the
        // target's box in this view's coordinates. For example, a target at (100, 300) with the
        // overlay at (0, 0) gives left 100 and top 300.
        mTarget.set(target[0] - self[0], target[1] - self[1],
                target[0] - self[0] + targetView.getWidth(), target[1] - self[1] + targetView.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        findTarget();
        if (tipView == null) {
            return;
        }
        // These sizes come from the measure pass FrameLayout runs on its children.
        int w = tipView.getMeasuredWidth();
        int h = tipView.getMeasuredHeight();
        float x = mTarget.left;
        float y = mTarget.top;
        switch (position) {
            case LEFT:
                x = mTarget.left - w;
                break;
            case TOP:
                y = mTarget.top - h;
                break;
            case RIGHT:
                x = mTarget.right;
                break;
            default:
                y = mTarget.bottom;
                break;
        }
        // Example: with position RIGHT, a target right edge of 200, paddingLeft 10 and
        // paddingRight 0, l is 210.
        int l = (int) x + paddingLeft - paddingRight;
        int t = (int) y + paddingTop - paddingBottom;
        tipView.layout(l, t, l + w, t + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        // EVEN_ODD treats the area covered by both the full rectangle and the target shape as
        // outside, which leaves the hole unpainted.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // In rect mode an empty mTarget adds a zero-size rectangle, so no hole appears.
        if (drawRect) {
            path.addRect(mTarget, Path.Direction.CW);
        } else if (!mTarget.isEmpty()) {
            // Half the longer side, so the circle spans the target's longer edge. For example, 120
            // by 60 gives a radius of 60.
            float radius = Math.max(mTarget.width(), mTarget.height()) / 2;
            path.addCircle(mTarget.centerX(), mTarget.centerY(), radius, Path.Direction.CW);
        }
        canvas.drawPath(path, mPaint);
    }
}
