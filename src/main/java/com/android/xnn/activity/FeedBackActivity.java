/*
 * Shows the feedback screen: once the layout is inflated and its views are bound, it fills the
 * filter view with three fixed feedback categories.
 */
package com.android.xnn.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.selberix.sloth.widget.filterview.FilterData;
import com.selberix.sloth.widget.filterview.FilterView;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {
    @Bind(R.id.filter)
    FilterView filterView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        setTitle(getTitle());
        // Binding must follow setContentView, or the filter view is not yet in the view hierarchy
        // when it is looked up.
        ButterKnife.bind(this);

        // Each entry pairs a displayed label with a key, and all three use the VALUE type;
        // initData gets null as its second argument.
        List<FilterData> filterDataList = new ArrayList<>();
        filterDataList.add(new FilterData("积分/优惠券", "jifen", FilterData.VALUE));
        filterDataList.add(new FilterData("礼品问题", "lipin", FilterData.VALUE));
        filterDataList.add(new FilterData("其他问题", "qita", FilterData.VALUE));
        filterView.initData(filterDataList, null);
    }
}
