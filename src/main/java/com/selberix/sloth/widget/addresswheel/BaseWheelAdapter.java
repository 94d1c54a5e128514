package com.selberix.sloth.widget.addresswheel;

import android.content.Context;

import com.selberix.sloth.widget.wheelview.AbstractWheelTextAdapter;

import java.util.List;

/**
 * 滚轮适配器基类框
 *
 */
public abstract class BaseWheelAdapter<T> extends AbstractWheelTextAdapter {
    public static final int DEFAULT_LENGTH = -1;// 默认长度


    protected List<T> mList = null;

    /**
     * Constructor
     *
     * @param context the current context
     * @param list    the list
     * @param length  字符长度
     */
    public BaseWheelAdapter(Context context, List<T> list, int length) {
        super(context);
        this.mList = list;
    }

    /**
     * Constructor
     *
     * @param context the current context
     */
    public BaseWheelAdapter(Context context, List<T> list) {
        this(context, list, DEFAULT_LENGTH);
    }


    /**
     * 获取条目
     */
    public T getItemData(int index) {
        // Out-of-range indexes, negative ones included, give null instead of throwing, so callers
        // must check for null.
        if (index >= 0 && index < mList.size()) {
            return mList.get(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // mList must be non-null here, because an empty list is the only allowed zero case.
        return mList.size();
    }


}
