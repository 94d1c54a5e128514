/*
 * Builder for a single GuideView. Each setter writes straight into the view's package-private
 * fields. show() adds the view to the activity's decor view at full size, and closeGuide() removes
 * it again. GuideView reads these fields in its next layout and draw, and the setters do not
 * request either.
 */
package com.selberix.sloth.guide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds one GuideView for an activity and lays it over the whole window.
 */
public class GuideGenerator {

    private final Activity mActivity;
    private final GuideView mGuideView;

    private GuideGenerator(Activity activity) {
        this.mActivity = activity;
        this.mGuideView = new GuideView(activity);
    }

    public static GuideGenerator init(Activity activity) {
        return new GuideGenerator(activity);
    }

    public GuideGenerator setDrawRect(boolean drawRect) {
        mGuideView.drawRect = drawRect;
        return this;
    }

    /**
     * The tip is the layout tipViewId, placed at position next to the target and moved right by
     * paddingLeft - paddingRight and down by paddingTop - paddingBottom.
     */
    public GuideGenerator setTipViewRes(int tipViewId, GuideView.Position position, int paddingLeft, int paddingRight,
                                        int paddingTop, int paddingBottom) {
        // Inflated with the guide view as parent so its layout params fit that parent, then
        // attached by addView and recorded as the tip.
        View tip = LayoutInflater.from(mActivity).inflate(tipViewId, mGuideView, false);
        mGuideView.addView(tip);
        mGuideView.tipView = tip;
        // A null position keeps the current one, which is BOTTOM by default.
        if (position != null) {
            mGuideView.position = position;
        }
        mGuideView.paddingLeft = paddingLeft;
        mGuideView.paddingRight = paddingRight;
        mGuideView.paddingTop = paddingTop;
        mGuideView.paddingBottom = paddingBottom;
        return this;
    }

    public GuideGenerator setTargetView(View targetView) {
        mGuideView.targetView = targetView;
        return this;
    }

    public GuideView getGuideView() {
        return mGuideView;
    }

    public void show() {
        // Adding the overlay to the decor view puts it above the whole content of the window.
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        decor.addView(mGuideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void closeGuide() {
        // Does nothing before show() or after a previous close, when the view has no parent.
        if (mGuideView.getParent() != null) {
            ((ViewGroup) mGuideView.getParent()).removeView(mGuideView);
        }
    }
}
