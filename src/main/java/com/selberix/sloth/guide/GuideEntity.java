/*
 * Holds the settings for one guide step, which GuideClickListener passes to a GuideGenerator: the
 * tip layout, its position, the rect-drawing flag, the paddings and the target view.
 */
package com.selberix.sloth.guide;

import android.view.View;

public class GuideEntity {
    /**
     * 引导浮层显示R.layout Id
     */
    public int tipViewId;

    /**
     * 引导浮层的位置，提供Position枚举值选择
     */
    public GuideView.Position position;

    /**
     * Passed to setDrawRect when the step's generator is built.
     */
    public boolean isDrawRect;

    public int paddingTop;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;

    /**
     * The view the step points at, handed to setTargetView.
     */
    public View targetView;

    public GuideEntity(int tipViewId, boolean isDrawRect, GuideView.Position position, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom, View view) {
        this.isDrawRect = isDrawRect;
        this.tipViewId = tipViewId;
        this.position = position;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.targetView = view;
    }

    public GuideEntity() {

    }
    
    /**
     * Leaves all four paddings at 0.
     */
    public GuideEntity(int tipViewId, boolean isDrawRect, GuideView.Position position, View view) {
        this.tipViewId = tipViewId;
        this.isDrawRect = isDrawRect;
        this.position = position;
        this.targetView = view;
    }
}
