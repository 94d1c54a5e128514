/*
 * Shows a pull-to-refresh, load-more list of content items for one category and opens a tapped
 * item's url in Sloth2WebActivity. onCreate reads the category id and toolbar title from the
 * launching intent and binds the views. initView then wires the adapter and listeners and starts
 * the first fetch. getData asks ContentModel for 20 items using mNextId as the cursor. Its
 * callback appends results to mNewsDatas, the list the adapter draws, and either stores the next
 * id or turns load-more off.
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

public class HotNewsActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mNewsRecycler;

    ItemNewsAdapter mNewsAdapter;
    /**
     * The same list object is handed to the adapter, so adding to or clearing it changes what is
     * shown once the adapter is notified.
     */
    List<Content> mNewsDatas;
    int mCatid = 152;
    /**
     * Cursor sent with each request: 0 at start and after a refresh, otherwise the next_id of the
     * last successful response.
     */
    int mNextId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hot_news);

        // The field's initial 152 is always overwritten here, by the intent's catid or by 151 when
        // that extra is missing.
        mCatid = getIntent().getIntExtra("catid", 151);

        // Binding must come before initView, which dereferences mSwipeRefreshLayout and
        // mNewsRecycler.
        ButterKnife.bind(this);
        initToolBar(getIntent().getStringExtra("title"));

        initView();
    }

    private void initView() {
        mNewsDatas = new ArrayList<>();
        mNewsAdapter = new ItemNewsAdapter(mNewsDatas);

        // A one-column grid lays the rows out as a single vertical list.
        mNewsRecycler.setLayoutManager(new GridLayoutManager(this, 1));
        mNewsRecycler.setAdapter(mNewsAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Turns load-more on so that reaching the end of the list calls the
        // RequestLoadMoreListener set below, which fetches the next page.
        mNewsAdapter.openLoadMore(1, true);

        mNewsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mNewsDatas directly, the list the adapter renders.
                Content content = mNewsDatas.get(position);

                Intent intent = new Intent(HotNewsActivity.this, Sloth2WebActivity.class);
                intent.putExtra("url", content.getUrl());
                startActivity(intent);
            }
        });
        mNewsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        });

        getData();


    }

    private void getData() {
        // Paired with dismissProgress at the end of the callback below.
        showProgress();
        ContentModel.get().getContent(mCatid, mNextId, 20,
                new Action1<ContentResponse>() {
                    @Override
                    public void call(ContentResponse contentResponse) {
                        // With a non-success code nothing is appended and mNextId and the
                        // load-more state stay as they were.
                        if (ErrorCode.isSuccess(contentResponse.error_code)) {
                            List<Content> datas = contentResponse.getExtra().getContentList();
                            // A null or empty list appends nothing, but the next-id check below
                            // still runs.
                            if (datas != null && datas.size() > 0) {
                                mNewsDatas.addAll(datas);
                            }
                            // A present next_id becomes the cursor and keeps load-more open; e.g.
                            // next_id 480 makes the following request ask for (mCatid, 480, 20). A
                            // null one resets the cursor to 0 and switches load-more off.
                            if (contentResponse.getExtra().getNext_id() != null) {
                                mNextId = contentResponse.getExtra().getNext_id();
                                mNewsAdapter.notifyDataChangedAfterLoadMore(true);
                            } else {
                                mNextId = 0;
                                mNewsAdapter.notifyDataChangedAfterLoadMore(false);
                            }
                        }
                        // Runs for success and error codes alike, so the spinner and progress end
                        // either way.
                        mSwipeRefreshLayout.setRefreshing(false);
                        dismissProgress();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Clearing and resetting mNextId first makes the fetch start again from the first page
        // instead of appending. The adapter is told at once, so no old row stays shown (and
        // tappable) while the request runs or after it fails.
        mNewsDatas.clear();
        mNewsAdapter.notifyDataSetChanged();
        mNextId = 0;
        getData();
    }

    /**
     * Draggable adapter over mNewsDatas; convert fills one item_news row per Content.
     */
    class ItemNewsAdapter extends BaseItemDraggableAdapter<Content> {

        public ItemNewsAdapter(List data) {
            super(R.layout.item_news, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Content item) {
            SimpleDraweeView imageView = helper.getView(R.id.partner_img);
            // thumbnails come as paths relative to the content server
            if (item.getThumb() != null && !"".equals(item.getThumb())) {
                imageView.setImageURI("http://www.newsapp.example" + item.getThumb());
            } else {
                // Setting an empty URI instead of skipping the call replaces any image left in a
                // recycled row.
                imageView.setImageURI("");
            }
            // Title and description go into the name and info text views.
            helper.setText(R.id.partner_name, item.getTitle());
            helper.setText(R.id.partner_info, item.getDescription());
        }
    }
}
