/*
 * Walks the user through an array of guide steps, one step per click. The constructor builds and
 * shows the step at index 0. Each click on the shown guide view hides it, advances mIndex and
 * shows the next step with this same listener attached. Reaching the end of the array or a null
 * entry closes the guide instead.
 */
package com.selberix.sloth.guide;

import android.app.Activity;
import android.view.View;

public class GuideClickListener implements View.OnClickListener {

    private GuideEntity[] mGuideEntities;
    private LastClickListener mListener;
    private int mIndex = 0;
    private Activity mContext;
    private GuideGenerator generator;

    public GuideClickListener(Activity context, GuideEntity[] guideEntities) {
        this.mContext = context;
        this.mGuideEntities = guideEntities;
        if (mGuideEntities[mIndex] != null) {
            generator = getGuideGenerator(mGuideEntities[mIndex]);
            generator.getGuideView().setOnClickListener(GuideClickListener.this);
            generator.show();
        }
    }

    public void setListener(LastClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(final View v) {
        // mIndex is the index of the step on screen. A click moves it on and hides the view that
        // was clicked.
        mIndex++;
        v.setVisibility(View.GONE);
        // A null entry ends the guide early: with entries {a, null, c}, the first click closes the
        // guide and c is never shown.
        if (mIndex >= mGuideEntities.length || mGuideEntities[mIndex] == null) {
            if (generator != null) {
                 generator.closeGuide();
            }
            return;

        }
        generator = getGuideGenerator(mGuideEntities[mIndex]);
        //当显示引导界面到最后一步的时候，通知监听器
        if (mIndex == mGuideEntities.length - 1) {
            if (mListener != null) {
                mListener.onLastClicked();
            }
        }
        // Attaching this listener to each new view is what lets the next click advance again.
        generator.getGuideView().setOnClickListener(GuideClickListener.this);
        generator.show();
    }

    /**
     * The paddings are passed in left, right, top, bottom order.
     */
    private GuideGenerator getGuideGenerator(GuideEntity entity) {
        return GuideGenerator.init(mContext)
                .setDrawRect(entity.isDrawRect)
                .setTipViewRes(entity.tipViewId, entity.position, entity.paddingLeft, entity.paddingRight, entity.paddingTop, entity.paddingBottom)
                .setTargetView(entity.targetView);
    }

    public interface LastClickListener {
        void onLastClicked();
    }
}
