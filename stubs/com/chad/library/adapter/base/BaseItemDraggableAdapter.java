// A working replacement for the quick-adapter library, written from its callers: the adapter its callers extend (no drag is called).
package com.chad.library.adapter.base;

import java.util.List;

/**
 * A BaseQuickAdapter; the callers use no dragging.
 */
public abstract class BaseItemDraggableAdapter<T> extends BaseQuickAdapter<T> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
