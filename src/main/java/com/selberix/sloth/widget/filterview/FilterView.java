/*
 * Lays out FilterData entries as tappable TextView tags in rows of four, each row a weighted
 * LinearLayout. initData rebuilds all tags and sets the selection. A tap calls select, which
 * updates mSelected under the single, multi and not-null rules, recolours every tag through
 * refresh, then reports to OnItemClick. mTags and mData are parallel: tag i shows entry i.
 */
package com.selberix.sloth.widget.filterview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelroza.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows FilterData entries as tags, four to a row, that a tap selects or deselects. Single
 * select unless setMultiSelect(true); with setNotNull(true) the last selected tag stays selected.
 */
public class FilterView extends LinearLayout {

    private static final int COLUMNS = 4;

    /**
     * The selection is matched with contains, and FilterData does not override equals. An entry
     * therefore counts as selected only if it is the same instance as one in the shown data.
     */
    private final List<FilterData> mSelected = new ArrayList<>();
    private final List<TextView> mTags = new ArrayList<>();
    private List<FilterData> mData = new ArrayList<>();
    private boolean mMultiSelect;
    private boolean mNotNull;
    private OnItemClick mOnItemClick;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Shows data, with the entries of selected (may be null) selected.
     */
    public void initData(List<FilterData> data, List<FilterData> selected) {
        // The data list is kept, not copied. refresh indexes it against mTags, so it must not
        // change size until the next initData.
        mData = data;
        mSelected.clear();
        if (selected != null) {
            mSelected.addAll(selected);
        }
        removeAllViews();
        mTags.clear();
        // 5 dp converted to pixels, used both as the padding and as the margin of each tag.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        LinearLayout row = null;
        for (int i = 0; i < data.size(); i++) {
            // A new row starts at every fourth entry. With 6 entries, rows start at i = 0 and i =
            // 4, and the second row holds 2 tags. The weight sum of 4 keeps those two tags the
            // same width as the tags in a full row.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(COLUMNS);
                addView(row);
            }
            final FilterData item = data.get(i);
            TextView tag = new TextView(getContext());
            tag.setText(item.getName());
            tag.setGravity(Gravity.CENTER);
            tag.setPadding(margin, margin, margin, margin);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(item);
                }
            });
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(margin, margin, margin, margin);
            row.addView(tag, lp);
            mTags.add(tag);
        }
        refresh();
    }

    private void select(FilterData item) {
        // show is true when the tap selects the entry and false when it deselects it.
        boolean show = !mSelected.contains(item);
        if (show) {
            if (!mMultiSelect) {
                // In single-select mode, selecting a new entry first drops the old selection.
                mSelected.clear();
            }
            mSelected.add(item);
        } else if (mNotNull && mSelected.size() == 1) {
            return;
        } else {
            mSelected.remove(item);
        }
        refresh();
        if (mOnItemClick != null) {
            mOnItemClick.onClick(show, item);
        }
    }

    private void refresh() {
        for (int i = 0; i < mTags.size(); i++) {
            // Each tag is checked on its own, so a selection can hold any number of entries.
            boolean selected = mSelected.contains(mData.get(i));
            TextView tag = mTags.get(i);
            tag.setBackgroundColor(getResources().getColor(selected ? R.color.sloth_accent : R.color.sloth_item_bg));
            tag.setTextColor(selected ? 0xFFFFFFFF : getResources().getColor(R.color.sloth_text_dark));
        }
    }

    public List<FilterData> getSelected() {
        // This returns the live list that select changes, not a copy.
        return mSelected;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.mMultiSelect = multiSelect;
    }

    public void setNotNull(boolean notNull) {
        this.mNotNull = notNull;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    public interface OnItemClick {
        /**
         * show is true when the tap selected data, false when it deselected it.
         */
        void onClick(boolean show, FilterData data);
    }
}
