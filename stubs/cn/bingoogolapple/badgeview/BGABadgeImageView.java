// Stand-in for the modified badge library: an ImageView with a badge whose tap reaches BGADragOnClickDelegate.
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class BGABadgeImageView extends ImageView {
    private final BadgeHelper mBadge = new BadgeHelper(this);

    public BGABadgeImageView(Context context) {
        super(context);
    }

    public BGABadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showDrawableBadge(Bitmap bitmap) {
        mBadge.showDrawable(bitmap);
    }

    /** Badges are not draggable here, so the delegate is never called. */
    public void setDragDismissDelegage(BGADragDismissDelegate delegate) {
    }

    public void setBadgeClickListen(BGADragOnClickDelegate delegate) {
        mBadge.mClickDelegate = delegate;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mBadge.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mBadge.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
