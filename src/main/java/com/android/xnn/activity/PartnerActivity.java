/*
 * Shows a two-column grid of content items loaded page by page through ContentModel, with
 * pull-to-refresh and load-more. mNextId is the shared cursor: each response appends its items to
 * mPartnerDatas, the list the adapter displays. It then stores the next cursor and tells the
 * adapter whether another page exists. Tapping an item opens its url in Sloth2WebActivity. A
 * refresh empties the list, resets the cursor to 0 and fetches again.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.entity.Content;
import com.android.xnn.model.ContentModel;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.rsp.ContentResponse;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selberix.sloth.app.ui.Sloth2WebActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PartnerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mPartnerRecycler;
    ItemPartnerAdapter mPartnerAdapter;
    /**
     * The same list instance is handed to the adapter, so adding to it or clearing it here changes
     * what the grid shows.
     */
    List<Content> mPartnerDatas;
    /**
     * Starts at 0, which asks for the first page.
     */
    int mNextId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner);
        // Must follow setContentView so the bound views exist before initView uses them.
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    private void initView() {
        mPartnerDatas = new ArrayList<>();
        mPartnerAdapter = new ItemPartnerAdapter(mPartnerDatas);
        mPartnerRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mPartnerRecycler.setAdapter(mPartnerAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mPartnerAdapter.openLoadMore(1, true);
        mPartnerAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The tapped position indexes mPartnerDatas directly, since it is the adapter's
                // own list.
                Content content = mPartnerDatas.get(i);
                Intent intent = new Intent(PartnerActivity.this, Sloth2WebActivity.class);
                intent.putExtra("url", content.getUrl());
                startActivity(intent);
            }
        });
        mPartnerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initPartnerAsistance();
            }
        });
        // The first page is requested at once with mNextId still 0.
        initPartnerAsistance();
    }

    private void initPartnerAsistance() {
        showProgress();
        // The current mNextId is sent as the cursor, so each load-more continues from the last
        // response.
        ContentModel.get().getContent(77, mNextId, 20, new Action1<ContentResponse>() {
            @Override
            public void call(ContentResponse contentResponse) {
                // On an error code, the list and cursor stay unchanged, but the refresh indicator
                // and progress are still dismissed below.
                if (ErrorCode.isSuccess(contentResponse.error_code)) {
                    List<Content> datas = contentResponse.getExtra().getContentList();
                    // A null or empty list is skipped, which avoids addAll(null).
                    if (datas != null && datas.size() > 0) {
                        mPartnerDatas.addAll(datas);
                    }
                    // A non-null next_id means more pages exist: for next_id 40, mNextId becomes
                    // 40 and the next load-more asks from 40. A null next_id resets the cursor and
                    // turns load-more off.
                    if (contentResponse.getExtra().getNext_id() != null) {
                        mNextId = contentResponse.getExtra().getNext_id();
                        mPartnerAdapter.notifyDataChangedAfterLoadMore(true);
                    } else {
                        mNextId = 0;
                        mPartnerAdapter.notifyDataChangedAfterLoadMore(false);
                    }
                }
                // Runs whether or not the response succeeded.
                mSwipeRefreshLayout.setRefreshing(false);
                dismissProgress();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Clearing first and resetting mNextId to 0 makes the next response replace the list
        // rather than append to it. The adapter is told at once, so no old item stays shown (and
        // tappable) while the request runs or after it fails.
        mPartnerDatas.clear();
        mPartnerAdapter.notifyDataSetChanged();
        mNextId = 0;
        initPartnerAsistance();
    }

    class ItemPartnerAdapter extends BaseItemDraggableAdapter<Content> {

        public ItemPartnerAdapter(List data) {
            super(R.layout.item_partner, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Content item) {
            SimpleDraweeView img = helper.getView(R.id.partner_img);
            // A null or empty thumb leaves the image view untouched; otherwise the relative path
            // is joined to the server address.
            if (item.getThumb() != null && !"".equals(item.getThumb())) {
                img.setImageURI("http://www.content-server.example" + item.getThumb());
            }
            helper.setText(R.id.partner_name, item.getTitle());
        }
    }

}
