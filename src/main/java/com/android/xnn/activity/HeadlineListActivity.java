/*
 * Lists headline articles in a vertical RecyclerView under a pull-to-refresh layout. Each row
 * shows an article's title and overview through convert, and the QAdapter is handed this activity
 * as its IQuickAdapter.
 */
package com.android.xnn.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.adapter.QAdapter;
import com.android.xnn.entity.ArticleData;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 功能描述: 资讯头条列表页面.
 */
public class HeadlineListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, QAdapter.IQuickAdapter<ArticleData> {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshlayout;
    QAdapter qAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_headline);
        // Binding must precede initView, which configures the bound views.
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    private void initView() {
        Resources resources = getResources();
        // The refresh spinner cycles through these four colors.
        mRefreshlayout.setColorSchemeColors(resources.getColor(R.color.color1),
                resources.getColor(R.color.color2),
                resources.getColor(R.color.color3),
                resources.getColor(R.color.color4));
        mRefreshlayout.setOnRefreshListener(this);
        // Sets the spinner's end position 24dp down, converted to pixels for this screen; at a
        // density of 1.5 that is 36 px, and the int cast drops any fraction.
        mRefreshlayout.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                        getResources().getDisplayMetrics()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        qAdapter = new QAdapter(R.layout.item_headline_list, null, this);
        mRecyclerView.setAdapter(qAdapter);
        request(true);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ArticleData articleData) {
        // Fills one row of item_headline_list: the title into item_title and the overview into
        // item_content.
        baseViewHolder.setText(R.id.item_title, articleData.getTitle());
        baseViewHolder.setText(R.id.item_content, articleData.getOverview());
    }

    @Override
    public void onLoadMoreRequested(boolean finish) {
    }

    @Override
    public void onRefresh() {

    }

    private void request(boolean isRef) {
    }
}
