/*
 * Wraps the views of the item_weather_detail layout in typed fields so callers can reach them
 * without lookups. The static table assigns each view id a slot in the array that mapBindings
 * fills, and the constructor casts each slot to its view type. The layout declares no variables,
 * so setVariable and onFieldChange accept nothing. The dirty flags only record whether a rebind is
 * pending. Instances come from the inflate and bind factories, and every path ends in the
 * tag-checking bind or in DataBindingUtil.
 */
package com.android.xnn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.xnn.R;

public class ItemWeatherDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view resource id to its slot in the bindings array. Slot 0 is kept for the root,
     * so the ids fill slots 1 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fawwd_iv, 1);
        sViewsWithIds.put(R.id.city, 2);
        sViewsWithIds.put(R.id.temperature, 3);
        sViewsWithIds.put(R.id.weather, 4);
        sViewsWithIds.put(R.id.humidity, 5);
        sViewsWithIds.put(R.id.wind, 6);
        sViewsWithIds.put(R.id.fawwd_iv_other, 7);
    }

    public final TextView city;

    public final ImageView fawwdIv;

    public final RecyclerView fawwdIvOther;

    public final TextView humidity;

    private final RelativeLayout mboundView0;

    public final TextView temperature;

    public final TextView weather;

    public final TextView wind;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first rebind.
     * invalidateAll then narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemWeatherDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for 8 slots: the root plus the seven mapped ids. Each cast below must match the
        // view class in the layout, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.city = (TextView) bindings[2];
        this.fawwdIv = (ImageView) bindings[1];
        this.fawwdIvOther = (RecyclerView) bindings[7];
        this.humidity = (TextView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag once it has been read. setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.temperature = (TextView) bindings[3];
        this.weather = (TextView) bindings[4];
        this.wind = (TextView) bindings[6];
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which the rebind in executeBindings also reads and resets.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        default:
            return false;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ItemWeatherDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout into root and builds the binding. attachToRoot decides
     * whether the view is added to root.
     */
    public static ItemWeatherDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemWeatherDetailBinding>inflate(inflater, R.layout.item_weather_detail, root, attachToRoot, bindingComponent);
    }
    public static ItemWeatherDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout params from the XML are not applied. The view
     * is then handed to bind.
     */
    public static ItemWeatherDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_weather_detail, null, false), bindingComponent);
    }
    public static ItemWeatherDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemWeatherDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check rejects any view that was not inflated from this layout's root, and it
        // throws rather than returning null.
        if (!"layout/item_weather_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWeatherDetailBinding(bindingComponent, view);
    }
}
