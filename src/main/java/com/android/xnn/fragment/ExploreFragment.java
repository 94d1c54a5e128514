/*
 * Shows a feed that two separate paths can fill through one RecyclerView. When the view is
 * created, it installs an explore adapter over mExploreDatas and loads content pages from
 * ContentModel.getContent, using the mNextId cursor. Pull-to-refresh restarts that feed from
 * cursor 0. The fragment stays on RxBus from construction to destruction. An RxArticleList event
 * for its category installs a QuickAdapter over the model's stored article list, and that
 * adapter's load-more calls request. Every request callback ends by stopping the refresh spinner.
 */
package com.android.xnn.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.xnn.BaseFragment;
import com.android.xnn.R;
import com.android.xnn.entity.ArticleData;
import com.android.xnn.entity.ArticleList;
import com.android.xnn.entity.CategoryData;
import com.android.xnn.entity.Content;
import com.android.xnn.entity.ImageData;
import com.android.xnn.entity.rx.RxArticleList;
import com.android.xnn.model.ContentModel;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.rsp.BaseResponse;
import com.android.xnn.network.rsp.ContentResponse;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.selberix.sloth.app.ui.Sloth2WebActivity;
import com.selberix.sloth.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ExploreFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ItemExploreAdapter mExploreAdapter;
    List<Content> mExploreDatas;
    /**
     * Cursor sent with each content request: 0 asks for the first page, and it goes back to 0 when
     * a response carries no next id.
     */
    int mNextId;

    public ExploreFragment() {
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registered at construction, so the bus lets go of the fragment when it is destroyed.
        RxBus.get().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explorer, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initExploreData();
    }

    private void initView() {
        mExploreDatas = new ArrayList<>();
        mExploreAdapter = new ItemExploreAdapter(mExploreDatas);
        recyclerView.setAdapter(mExploreAdapter);
        // Switches load-more on; the listener set below answers each request by fetching the next
        // page.
        mExploreAdapter.openLoadMore(1, true);
        mExploreAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), Sloth2WebActivity.class);
                // The position indexes mExploreDatas, the list the adapter was built on, to pick
                // the URL passed to the web activity.
                intent.putExtra("url", mExploreDatas.get(position).getUrl());
                startActivity(intent);
            }
        });
        mExploreAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initExploreData();
            }
        });
    }

    Integer next_id;

    private void initExploreData() {
        // Asks for the page after mNextId. For example, the first call sends 0; a response with
        // next id 37 stores 37, so the next call continues there; a response without a next id
        // resets the cursor to 0 and turns load-more off.
        ContentModel.get().getContent(150, mNextId, 10, new Action1<ContentResponse>() {
            @Override
            public void call(ContentResponse response) {
                if (ErrorCode.isSuccess(response.error_code)) {
                    List<Content> datas = response.getExtra().getContentList();
                    // A missing or empty list appends nothing, yet the cursor and load-more state
                    // below are still updated.
                    if (datas != null && datas.size() > 0) {
                        mExploreDatas.addAll(datas);
                    }
                    // Assigning a null next id to the int field would throw on unboxing, so it is
                    // checked first; notifyDataChangedAfterLoadMore then redraws and sets whether
                    // another page may be requested.
                    if (response.getExtra().getNext_id() != null) {
                        mNextId = response.getExtra().getNext_id();
                        mExploreAdapter.notifyDataChangedAfterLoadMore(true);
                    } else {
                        mNextId = 0;
                        mExploreAdapter.notifyDataChangedAfterLoadMore(false);
                    }
                }
                // This sits outside the success check, so the spinner stops even when the response
                // reports an error.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Clear the list and reset the cursor before fetching, so the first page replaces the old
        // content instead of being appended to it. The adapter is told at once, so no row stays
        // bound to a position the list no longer has while the request is pending.
        mExploreDatas.clear();
        mExploreAdapter.notifyDataSetChanged();
        mNextId = 0;
        initExploreData();
    }

    CategoryData categoryData;

    @Override
    public void onLoadMoreRequested() {
        // mQuickAdapter exists only after the first matching RxArticleList event; clearing sinceId
        // makes the next append replace the data instead of adding to it.
        if (mQuickAdapter != null) {
            mQuickAdapter.sinceId = null;
        }
        // The model continues from the stored next id of this category.
        request(false);
    }

    /**
     * Key compared against each RxArticleList event and passed to every article request.
     */
    String category = "400100";

    /**
     * Requests 20 articles of the current category. The callback only stops the spinner; the list
     * is drawn in refresh(RxArticleList) from the model's stored list.
     */
    private void request(boolean refresh) {
        ContentModel.get().getArticleList(category, 20, refresh, new Action1<BaseResponse>() {
            @Override
            public void call(BaseResponse baseResponse) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private QuickAdapter mQuickAdapter;

    /**
     * Delivered on the main thread because it changes the adapter and the RecyclerView.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD
    )
    public void refresh(RxArticleList rxArticleList) {
        if (rxArticleList.getCategory().equals(category)) {
            ArticleList articleList = ContentModel.get().getArticalList(category);
            // Built on the first matching event and set on recyclerView in place of the explore
            // adapter, with the fragment itself as its load-more listener; later events only reuse
            // it.
            if (mQuickAdapter == null) {
                mQuickAdapter = new QuickAdapter(R.layout.item_selection, articleList.getData());
                mQuickAdapter.setOnLoadMoreListener(this);
                recyclerView.setAdapter(mQuickAdapter);
            }
            // More can load while the model reports more articles than it holds: a total of 45
            // with 20 loaded turns load-more on, and a total of 20 with 20 loaded turns it off.
            mQuickAdapter.openLoadMore(articleList.getTotal() > articleList.getData().size());
            mQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds ArticleData rows; sinceId records whether the last append started a fresh list (null)
     * or continued one.
     */
    class QuickAdapter extends BaseQuickAdapter<ArticleData> {
        public Integer sinceId = null;

        public QuickAdapter(int layoutResId, List<ArticleData> data) {
            super(layoutResId, data);
        }

        /**
         * A null sinceId replaces the whole data set; any other value adds the page after the
         * existing rows.
         */
        public void append(List<ArticleData> data, Integer sinceId) {
            this.sinceId = sinceId;
            if (this.sinceId == null) {
                setNewData(data);
            } else {
                addData(data);
            }
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ArticleData t) {
            // Top and bottom variants of name, avatar and title are all filled; the layout check
            // at the end picks which one shows.
            baseViewHolder.setText(R.id.author_name_top, t.getAuthorName());
            baseViewHolder.setText(R.id.author_name_bottom, t.getAuthorName());
            SimpleDraweeView sTop = baseViewHolder.getView(R.id.author_icon_top);
            SimpleDraweeView sBottom = baseViewHolder.getView(R.id.author_icon_bottom);
            if (!TextUtils.isEmpty(t.getAvatarUrl())) {
                Uri avatarUri = Uri.parse(t.getAvatarUrl());
                sTop.setImageURI(avatarUri);
                sBottom.setImageURI(avatarUri);
            } else {
                // A recycled row must not keep the previous article's avatar.
                sTop.setImageURI((Uri) null);
                sBottom.setImageURI((Uri) null);
            }
            LinearLayout linearLayout = baseViewHolder.getView(R.id.image_container);
            // The container is emptied in both branches, so a recycled row never keeps or piles up
            // images from an earlier article.
            if (t.getImgs() != null && t.getImgs().size() > 0) {
                linearLayout.removeAllViews();
                for (ImageData imageData : t.getImgs()) {
                    ImageView imageView = new ImageView(getContext());
                    // Each thumbnail gets a fixed size of 300 by 300 pixels, with one view per
                    // image in the article.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(300,
                            300);
                    imageView.setLayoutParams(layoutParams);
                    Glide.with(getContext()).load(imageData.getImgUrl()).into(imageView);
                    linearLayout.addView(imageView);
                }
            } else {
                linearLayout.removeAllViews();
            }
            baseViewHolder.setText(R.id.article_post_time, t.getCreatedAt().toString());
            baseViewHolder.setText(R.id.article_content, t.getOverview());

            baseViewHolder.setText(R.id.article_title_bottom, t.getTitle());
            baseViewHolder.setText(R.id.article_title_top, t.getTitle());
            baseViewHolder.setText(R.id.ic_comment_count, t.getComments().toString());
            baseViewHolder.setText(R.id.ic_see_count, t.getHits().toString());
            baseViewHolder.setText(R.id.ic_zan_count, t.getLikes().toString());
            ImageView imageView = baseViewHolder.getView(R.id.ic_zan_image);
            // The null check guards the unboxing; only a value of 1 shows the pressed icon, and
            // anything else shows the normal one.
            if(t.getIsLiked() != null && t.getIsLiked() == 1){
                imageView.setImageResource(R.mipmap.ic_zan_press);
            } else {
                imageView.setImageResource(R.mipmap.ic_zan_normal);
            }
            // With no layout value, the visibilities stay as they were set for the row's previous
            // item; an unknown value is treated like BOTTOM.
            if (t.getLayout() != null) {
                if(t.getLayout().equals("TOP") ){
                    baseViewHolder.getView(R.id.article_title_top).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.article_title_bottom).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.layout_top).setVisibility(View.VISIBLE);
                    // In the TOP layout, INVISIBLE keeps the space of the bottom block, while the
                    // other branches use GONE for the hidden block.
                    baseViewHolder.getView(R.id.layout_bottom).setVisibility(View.INVISIBLE);
                } else if(t.getLayout().equals("BOTTOM")){
                    baseViewHolder.getView(R.id.article_title_top).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.article_title_bottom).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.layout_top).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.layout_bottom).setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.getView(R.id.article_title_top).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.article_title_bottom).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.layout_top).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.layout_bottom).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    class ItemExploreAdapter extends BaseItemDraggableAdapter<Content> {

        public ItemExploreAdapter(List data) {
            super(R.layout.item_explore, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Content item) {
            SimpleDraweeView img = helper.getView(R.id.explore_img);
            // The thumb is a path appended to a fixed host; with no thumb, the image view is left
            // as it was.
            if (item.getThumb() != null && !"".equals(item.getThumb())) {
                img.setImageURI("http://www.content-host.example" + item.getThumb());
            }
            // Shows item.time formatted as year, month and day, and picks the status icon by
            // whether DateUtils.isSameDay accepts that time.
            helper.setText(R.id.explore_time, DateUtils.formatSecondTimestamp(item.time, "yyyy年MM月dd日"));
            if (DateUtils.isSameDay(item.time)) {
                helper.setImageResource(R.id.explore_status, R.mipmap.ic_dayuan);
            } else {
                helper.setImageResource(R.id.explore_status, R.mipmap.ic_xiaoyuan);
            }
            // The first row hides its top view and every other row shows it, so rebinding a
            // recycled row always resets this view.
            if (helper.getAdapterPosition() == 0) {
                helper.setVisible(R.id.explore_top,false);
            } else {
                helper.setVisible(R.id.explore_top, true);
            }
        }
    }
}
