/*
 * Runs a paged content search. A query comes from the typed input, the keyboard's search action or
 * a tapped suggestion. searchconn requests a page off the main thread and hands the result to add
 * on the main thread. add gives the page to the adapter and switches the load indicator between
 * loading, content and empty. sinceId is the shared paging cursor: a refresh clears it, each
 * successful response replaces it with next_id, and the adapter's load-more callback calls
 * searchconn(false) to continue from it. The search button's label also works as a mode flag, and
 * tapping a result opens its url in a web activity.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.adapter.QAdapter;
import com.android.xnn.entity.Content;
import com.android.xnn.network.Api;
import com.android.xnn.network.BaseRspObserver;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.api.CommonApi;
import com.android.xnn.network.req.SearchRequest;
import com.android.xnn.network.rsp.ContentResponse;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selberix.sloth.app.ui.Sloth2WebActivity;
import com.selberix.sloth.widget.edittext.IconEditText;
import com.selberix.sloth.widget.filterview.FilterData;
import com.selberix.sloth.widget.filterview.FilterView;
import com.vlonjatg.progressactivity.LoadIndicatorFrame;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchActivity extends BaseActivity {
    @Bind(R.id.search_input)
    IconEditText mSearchInput;
    @Bind(R.id.search_btn)
    TextView mSearchBtn;
    @Bind(R.id.promote_search)
    FilterView mPromoteSearch;
    @Bind(R.id.promote_layout)
    LinearLayout mPromoteLayout;
    @Bind(R.id.show_refresh)
    SwipeRefreshLayout mShowRefresh;
    @Bind(R.id.show_recycler)
    RecyclerView mShowRecycler;
    @Bind(R.id.load_ind_frame)
    LoadIndicatorFrame mLoadIndicatorFrame;

    /**
     * The last submitted query. Pull-to-refresh, load-more and the empty-view retry reuse this
     * value rather than rereading the input box, so they repeat the last search even if the text
     * has been edited since.
     */
    private String mSearchText;
    /**
     * Paging cursor. It is null for a first page (a new query or a refresh), then holds the last
     * response's next_id.
     */
    private Integer sinceId = null;
    /**
     * The total reported by the last successful response, passed to the adapter with each page. A
     * value of zero makes add show the empty view. It holds 100 until the first response arrives.
     */
    private Integer total = 100;

    QAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must come after setContentView so the bound ids exist, and before init, which
        // dereferences the bound views.
        ButterKnife.bind(this);
        initToolBar();
        init();
    }

    @OnClick(R.id.search_btn)
    public void search() {
        // The button's label decides the action. If it reads the search string, the current input
        // becomes the query and a first page is fetched. Any other label, such as the cancel label
        // set by resetSearchImg, makes the tap hide the suggestion panel, restore the search label
        // and drop input focus instead.
        if (mSearchBtn.getText().toString().equals(getString(R.string.search))) {
            mSearchText = mSearchInput.getText();
            searchconn(true);
        } else {
            mPromoteLayout.setVisibility(View.GONE);
            mSearchBtn.setText(getString(R.string.search));
            mSearchInput.clearFocus();
        }
    }


    public void init() {
        mShowRecycler.setLayoutManager(new LinearLayoutManager(this));
        // mIQuickAdapter is a field initializer, so it already exists when onCreate runs. It
        // supplies the row binding and the load-more callback that drive paging.
        mAdapter = new QAdapter<Content>(R.layout.item_search_show,null,mIQuickAdapter);
        mAdapter.setContextRecyclerView(this, mShowRecycler);
        mShowRecycler.setAdapter(mAdapter);

        mShowRefresh.setOnRefreshListener(mRefreshListener);

        mSearchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchInput.setOnEditTextChangeListener(new IconEditText.OnEditTextChangeListener() {
            @Override
            public void onEditTextChanged() {
            }
        });

        // The keyboard's search action runs the same first-page search as the button, but it first
        // hides the suggestion panel and restores the search label unconditionally.
        mSearchInput.setEditorActioListener(new IconEditText.OnEditTextEditorActioListener() {
            @Override
            public void done() {
                mPromoteLayout.setVisibility(View.GONE);
                mSearchBtn.setText(getString(R.string.search));
                mSearchText = mSearchInput.getText();
                searchconn(true);
            }
        });


        //添加测试数据
        List<FilterData> data = new ArrayList<FilterData>();
        FilterData p1 = new FilterData("aaa","aaa");
        FilterData p2 = new FilterData("bbb","bbb");
        FilterData p3 = new FilterData("ccc","ccc");
        FilterData p4 = new FilterData("ddd","ddd");
        FilterData p5 = new FilterData("eee","eee");

        data.add(p1);
        data.add(p2);
        data.add(p3);
        data.add(p4);
        data.add(p5);

        // A suggestion tap acts only when show is true. It then closes the panel, puts the entry's
        // value into the input, makes that value the query and fetches a fresh first page.
        mPromoteSearch.initData(data,null);
        mPromoteSearch.setOnItemClick(new FilterView.OnItemClick() {
            @Override
            public void onClick(boolean show,FilterData data) {
                if (show) {
                    mPromoteLayout.setVisibility(View.GONE);
                    mSearchBtn.setText(getString(R.string.search));
                    mSearchInput.clearFocus();
                    mSearchInput.setText(data.getValue());
                    mSearchText = data.getValue();
                    searchconn(true);
                }
            }
        });
        mSearchInput.onClick(mSearchInput);

    }

    /**
     * Keeps the input icon and the button label in step with the text. Empty text shows the left
     * icon and the search label. Any text hides the icon and switches the button to cancel, which
     * turns the next tap of the button into a dismiss.
     */
    public void resetSearchImg() {
        String in = mSearchInput.getText();
        if (TextUtils.isEmpty(in)) {
            mSearchInput.setShowLeft(true);
            mSearchBtn.setText(getString(R.string.search));
        } else {
            mSearchInput.setShowLeft(false);
            mSearchBtn.setText(getString(R.string.cancel));
        }
    }


    /**
     * Each back press undoes one layer. It first closes the keyboard if the input has focus, then
     * hides a visible suggestion panel, and only then finishes the activity.
     */
    @Override
    public void onActionBackPress() {
        if (mSearchInput.hasFocus()) {
            mSearchInput.closeKeybord();
        } else if(mPromoteLayout.getVisibility() == View.VISIBLE) {
            mPromoteLayout.setVisibility(View.GONE);
            mSearchBtn.setText(getString(R.string.search));
        }else{
            finish();
        }
    }

    /**
     * Pull-to-refresh reruns the current query from its first page.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            searchconn(true);
        }
    };

    /**
     * With refresh true, it shows the loading view and clears the cursor so the request asks for
     * the first page. With false, it keeps sinceId to continue paging. For example, a first call
     * sends null; if the response's next_id is 20, that value is stored and the next load-more
     * request sends 20.
     */
    public  void searchconn(final boolean refresh) {
        if (refresh) {
            mLoadIndicatorFrame.showLoading();
            sinceId = null;
        }
        SearchRequest param = new SearchRequest(mSearchText, sinceId);
        // The request runs on a new thread and the callback is observed on the main thread,
        // because it touches views. The subscription is handed to the base activity's
        // addRxSubscription.
        addRxSubscription(Api.getApi(CommonApi.class).search(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<ContentResponse>(ContentResponse.class, // 1 自动反序列化
                        rsp -> { // 2 响应
                            if (ErrorCode.isSuccess(rsp.error_code)) {
                                // The cursor and total are updated before add, because add passes
                                // both of them to the adapter.
                                sinceId = rsp.getExtra().getNext_id();
                                total = rsp.getExtra().getTotal();
                                add(rsp.getExtra().getContentList(), refresh);
                            } else {
                                // A failed search leaves the loading view for the list held so
                                // far.
                                mLoadIndicatorFrame.showContent();
                            }
                            // Runs on success and on failure alike, so the pull-to-refresh spinner
                            // stops either way.
                            mShowRefresh.setRefreshing(false);
                        })));
    }

    /**
     * Passes refresh through so the adapter can tell a first page from a following one. When the
     * total is zero, the empty view is shown and tapping the indicator reruns the search from the
     * first page. A new listener replaces the previous one each time.
     */
    public void add(List<Content> contents,boolean refresh) {
        mAdapter.append(refresh, contents, sinceId, total);
        if (total == 0) {
            mLoadIndicatorFrame.showEmpty();
            mLoadIndicatorFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchconn(true);
                }
            });
        } else {
            mLoadIndicatorFrame.showContent();
        }
    }

    /**
     * convert fills each row with a title, description and thumbnail. The thumbnail URI is a fixed
     * host followed by the item's thumb path. onLoadMoreRequested either ends paging or fetches
     * the next page.
     */
    private QAdapter.IQuickAdapter<Content> mIQuickAdapter = new QAdapter.IQuickAdapter<Content>() {
        @Override
        public void convert(BaseViewHolder baseViewHolder, Content c) {
            baseViewHolder.setText(R.id.tv_search_title, c.getTitle());
            baseViewHolder.setText(R.id.tv_search_description, c.getDescription());
            SimpleDraweeView draweeView = (SimpleDraweeView) baseViewHolder.convertView.findViewById(R.id.sdv_search_pic);
            draweeView.setImageURI("http://www.content-host.example" + c.getThumb());
            // The url is stored in the row view's tag and read back at click time. Because holders
            // are recycled, this makes the click open the url of the item currently bound to that
            // row, not one captured earlier.
            baseViewHolder.convertView.setTag(c.getUrl());
            baseViewHolder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SearchActivity.this,Sloth2WebActivity.class);
                    intent.putExtra("url",(String)v.getTag());
                    startActivity(intent);
                }
            });
        }

        // Posted to the RecyclerView so the adapter is not changed inside the callback that asked
        // for more. When finish is true, the adapter is told loading has ended. Otherwise
        // searchconn(false) fetches the next page from sinceId.
        @Override
        public void onLoadMoreRequested(final boolean finish) {
            mShowRecycler.post(new Runnable() {
                @Override
                public void run() {
                    if (finish) {
                        mAdapter.notifyDataChangedAfterLoadMore(false);
                    } else {
                        searchconn(false);
                    }
                }
            });
        }
    };
}
