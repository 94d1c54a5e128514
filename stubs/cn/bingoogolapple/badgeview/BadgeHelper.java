// Stand-in for the modified badge library: draws a badge at a view's top right and reports taps on it.
package cn.bingoogolapple.badgeview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

class BadgeHelper {
    private final View mView;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mBitmap;
    private boolean mPoint;
    BGADragOnClickDelegate mClickDelegate;

    BadgeHelper(View view) {
        mView = view;
        mPaint.setColor(Color.RED);
    }

    void showDrawable(Bitmap bitmap) {
        mBitmap = bitmap;
        mPoint = false;
        mView.invalidate();
    }

    void showPoint() {
        mBitmap = null;
        mPoint = true;
        mView.invalidate();
    }

    /** The badge's place in view coordinates, or null when none is shown. */
    RectF badgeRect() {
        float w = mView.getWidth();
        if (mBitmap != null) {
            float size = Math.min(Math.max(mBitmap.getWidth(), 1), w / 3);
            return new RectF(w - size, 0, w, size);
        }
        if (mPoint) {
            float size = 10 * mView.getResources().getDisplayMetrics().density;
            return new RectF(w - size, 0, w, size);
        }
        return null;
    }

    void draw(Canvas canvas) {
        RectF rect = badgeRect();
        if (rect == null) {
            return;
        }
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, null, rect, null);
        } else {
            canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2, mPaint);
        }
    }

    /** True when the event was a tap on the badge, which then reaches the click delegate. */
    boolean onTouchEvent(MotionEvent event) {
        RectF rect = badgeRect();
        if (mClickDelegate == null || rect == null || !rect.contains(event.getX(), event.getY())) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mClickDelegate.onClick(mView);
        }
        return true;
    }
}
