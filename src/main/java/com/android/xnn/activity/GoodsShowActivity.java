/*
 * Shows a paged list of content items for one category and opens each item in a web page. Paging
 * state lives in sinceId and total. load sends the category, a page size of 10 and sinceId; on
 * success it stores the next id and total and passes the page to add. A refresh from the swipe
 * gesture or the empty view restarts paging and shows the loading view. Load-more requests from
 * the adapter fetch the next page unless the adapter reports it is finished. The loading frame
 * then shows the content, or an empty view when the total is zero.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.adapter.QAdapter;
import com.android.xnn.entity.Content;
import com.android.xnn.network.Api;
import com.android.xnn.network.BaseRspObserver;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.api.ContentApi;
import com.android.xnn.network.req.ContentRequest;
import com.android.xnn.network.rsp.ContentResponse;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selberix.sloth.app.ui.Sloth2WebActivity;
import com.vlonjatg.progressactivity.LoadIndicatorFrame;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GoodsShowActivity extends BaseActivity {

    @Bind(R.id.show_recycler)
    RecyclerView mShowRecycler;
    @Bind(R.id.show_refresh)
    SwipeRefreshLayout mShowRefresh;
    /**
     * Cursor for the next page: null for the first load and 0 after a pull to refresh.
     */
    Integer sinceId = null;
    Integer total = 0;
    Integer catid;
    QAdapter mAdapter;
    @Bind(R.id.load_ind_frame)
    LoadIndicatorFrame mLoadIndicatorFrame;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_show);
        ButterKnife.bind(this);
        initToolBar(getIntent().getStringExtra("title"));
        // A missing extra gives -1, which is still sent as the category.
        catid = getIntent().getIntExtra("catid", -1);
        mShowRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and hands row filling and load-more requests to
        // mIQuickAdapter.
        mAdapter = new QAdapter<>(R.layout.item_search_show, null, mIQuickAdapter);
        mAdapter.setContextRecyclerView(this, mShowRecycler);
        mShowRecycler.setAdapter(mAdapter);

        mShowRefresh.setOnRefreshListener(mRefreshListener);

        load(true);
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resets the cursor so the reload starts from the first page.
            sinceId = 0;
            load(true);
        }
    };

    public void load(final boolean refresh) {
        if (refresh)
            mLoadIndicatorFrame.showLoading();
        ContentRequest param = new ContentRequest(catid, 10, sinceId);
        addRxSubscription(Api.getApi(ContentApi.class).getContent(param).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver(ContentResponse.class, new Action1<ContentResponse>() {
                    @Override
                    public void call(ContentResponse rsp) {
                        if (ErrorCode.isSuccess(rsp.error_code)) {
                            // The next id and total are saved before add, which passes them on to
                            // the adapter.
                            sinceId = rsp.getExtra().getNext_id();
                            total = rsp.getExtra().getTotal();
                            add(rsp.getExtra().getContentList(), refresh);
                        } else {
                            // a failed load leaves the loading view for the list held so far
                            mLoadIndicatorFrame.showContent();
                        }
                        // Runs on both success and failure, so the refresh spinner always stops.
                        mShowRefresh.setRefreshing(false);
                    }
                }))
        );
    }

    public void add(List<Content> contents, boolean refresh) {
        // The adapter receives the refresh flag together with the paging cursor and the total.
        mAdapter.append(refresh, contents, sinceId, total);
        // A zero total shows the empty view, and tapping it reloads from the first page.
        if (total == 0) {
            mLoadIndicatorFrame.showEmpty();
            mLoadIndicatorFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    load(true);
                }
            });
        } else {
            mLoadIndicatorFrame.showContent();
        }
    }

    private QAdapter.IQuickAdapter<Content> mIQuickAdapter = new QAdapter.IQuickAdapter<Content>() {

        @Override
        public void convert(BaseViewHolder baseViewHolder, Content c) {
            baseViewHolder.setText(R.id.tv_search_title, c.getTitle());
            baseViewHolder.setText(R.id.tv_search_description, c.getDescription());
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) baseViewHolder.convertView.findViewById(R.id.sdv_search_pic);
            // Thumbnail paths are relative and get the host prefixed.
            simpleDraweeView.setImageURI("http://www.app.example" + c.getThumb());
            // The URL is stored as the row's tag, so the click listener reads the item bound to
            // that row at click time, even after the view is reused.
            baseViewHolder.convertView.setTag(c.getUrl());
            baseViewHolder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GoodsShowActivity.this, Sloth2WebActivity.class);
                    intent.putExtra("url", (String) v.getTag());
                    startActivity(intent);
                }
            });
        }

        @Override
        public void onLoadMoreRequested(final boolean finish) {
            // The work is posted to the list's message queue, so it runs after the current
            // callback instead of inside it.
            mShowRecycler.post(new Runnable() {
                @Override
                public void run() {
                    // When finish is true there are no more pages and the adapter is told to stop
                    // loading more; otherwise the next page is fetched without the loading view.
                    if (finish) {
                        mAdapter.notifyDataChangedAfterLoadMore(false);
                    } else
                        load(false);
                }
            });

        }
    };
}
