/*
 * Callback for a click on a badge view while it is being dragged away.
 */
package cn.bingoogolapple.badgeview;

import android.view.View;

/**
 * 描述：拖拽消失过程中点击事件的代理
 */
public interface BGADragOnClickDelegate {
    void onClick(View view);
}
