/*
 * Lists the articles of one category, page by page. AutoLoadHelper drives pull-to-refresh and
 * load-more, and an inner BaseAdapter draws the rows. onRefresh and onLoadMore call request, which
 * asks ContentModel for the category's articles; its callback only reports errors and tells the
 * helper that the request ended. The rows themselves come from refreshList, an RxBus subscriber
 * that keeps only events for this category and reads the stored list back from ContentModel. The
 * fragment registers with the bus in both constructors and unregisters in onDestroy.
 */
package com.android.xnn.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.impl.KernelContext;
import com.android.xnn.BaseFragment;
import com.android.xnn.R;
import com.android.xnn.entity.ArticleData;
import com.android.xnn.entity.ArticleList;
import com.android.xnn.entity.CategoryData;
import com.android.xnn.entity.ImageData;
import com.android.xnn.entity.rx.RxArticleList;
import com.android.xnn.model.ContentModel;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.rsp.BaseResponse;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.selberix.sloth.app.ui.Sloth2WebActivity;
import com.selberix.sloth.util.DateUtils;
import com.selberix.sloth.util.Slog;
import com.selberix.sloth.widget.listview.AutoIml;
import com.selberix.sloth.widget.listview.AutoLoadHelper;

import java.util.List;

public class SelectionFragment extends BaseFragment implements AutoIml {
    private static final String TAG = "SelectionFragment";
    /**
     * Null means no category: request then ends at once, and refreshList ignores every event.
     */
    CategoryData categoryData;
    /**
     * Rebuilt in each onCreateView, so it always belongs to the current view.
     */
    AutoLoadHelper mAutoLoadHelper;
    /**
     * Null until the first matching event after a view is created; null tells refreshList that the
     * helper still needs an adapter.
     */
    ArticleAdapter qAdapter;

    public SelectionFragment() {
        // Used when the fragment is recreated; categoryData then comes back from the arguments in
        // onCreate.
        RxBus.get().register(this);
    }

    /**
     * categoryData must be non-null, because its code is read for the log line. It is kept in the
     * arguments too, so a fragment restored through the empty constructor gets it back in onCreate.
     */
    public SelectionFragment(CategoryData categoryData) {
        Slog.d(TAG, "SelectionFragment categoryData:" + categoryData.getCategoryCode());
        this.categoryData = categoryData;
        Bundle args = new Bundle();
        args.putSerializable("categoryData", categoryData);
        setArguments(args);
        RxBus.get().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both construction paths end here, so the field always reflects what is stored in the
        // arguments.
        categoryData = (CategoryData) getArguments().getSerializable("categoryData");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registered at construction, so the bus lets go of the fragment when it is destroyed.
        RxBus.get().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Slog.d(TAG, "SelectionFragment onCreateView:");
        View view = inflater.inflate(R.layout.fragment_selection, container, false);
        mAutoLoadHelper = new AutoLoadHelper();
        // The fragment passes itself as the AutoIml, so the helper calls back into onRefresh and
        // onLoadMore.
        mAutoLoadHelper.init(view, R.id.ptr_frame, R.id.list_view, this, getContext());
        // A new view has a new helper, which gets the adapter again on the next list event.
        qAdapter = null;
        return view;
    }

    @Override
    public void onAttach(Context context) {
        Slog.d(TAG, "SelectionFragment onAttach:");
        super.onAttach(context);
    }

    @Override
    public void onRefresh() {
        Slog.d(TAG, "onRefresh");
        request(true);
    }

    @Override
    public void onLoadMore() {
        request(false);
    }

    /**
     * refresh is passed on as true for refresh and false for load more. notifyDateChange is reached
     * on every path (success, error, no category), so the helper always learns that the request
     * ended.
     */
    public void request(boolean refresh) {
        if (categoryData != null) {
            // The callback reads only the response status; the list shown on screen is picked up
            // later by refreshList.
            ContentModel.get().getArticleList(categoryData.getCategoryCode(), 5, refresh,
                    (BaseResponse baseResponse) -> {
                        // On failure a toast is shown, and execution still falls through, so the
                        // helper can end its loading state.
                        if (!ErrorCode.isSuccess(baseResponse.error_code)) {
                            handleToast(baseResponse.error_code, baseResponse.error_msg);
                        }
                        mAutoLoadHelper.notifyDateChange();
                    });
        } else {
            mAutoLoadHelper.notifyDateChange();
        }
    }

    @Subscribe
    public void refreshList(RxArticleList articleList) {
        // equals is called on this fragment's own code, so an event with a null category simply
        // does not match.
        if (categoryData != null && categoryData.getCategoryCode() != null && categoryData.getCategoryCode().equals(articleList.getCategory())) {
            // The first matching event builds the adapter from the stored list and gives the
            // helper the total count. If the stored list or its data is null, qAdapter stays null
            // and the next event tries again.
            if (qAdapter == null) {
                ArticleList articles = ContentModel.get().getArticalList(categoryData.getCategoryCode());
                if (articles != null && articles.getData() != null) {
                    qAdapter = new ArticleAdapter();
                    qAdapter.setArticleDatas(articles.getData());
                    mAutoLoadHelper.setAdapter(qAdapter, articles.getTotal(), null);
                    mAutoLoadHelper.notifyDateChange();
                }
            } else {
                // The adapter keeps the list it was given at creation, so later events only ask
                // the helper to redraw.
                mAutoLoadHelper.notifyDateChange();
            }
        }
    }

    /**
     * Inflates item_selection rows, reuses them through a ViewHold kept in the row's tag, and
     * binds one ArticleData to each row.
     */
    class ArticleAdapter extends BaseAdapter {
        private List<ArticleData> mArticleDatas;

        public ArticleAdapter() {
        }

        public void setArticleDatas(List<ArticleData> articleDatas) {
            this.mArticleDatas = articleDatas;
        }

        @Override
        public int getCount() {
            // A list that was never set counts as zero rows rather than failing.
            return mArticleDatas == null ? 0 : mArticleDatas.size();
        }

        @Override
        public ArticleData getItem(int position) {
            return mArticleDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHold viewHold;
            if (convertView == null) {
                convertView = LayoutInflater.from(KernelContext.context).inflate(R.layout.item_selection, parent, false);
                viewHold = new ViewHold(convertView);
                // Storing the holder in the tag lets a recycled row skip every findViewById.
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }

            ArticleData article = getItem(position);

            Slog.d(TAG, "convert");
            viewHold.author_name_top.setText(article.getAuthorName());
            viewHold.author_name_bottom.setText(article.getAuthorName());
            if (!TextUtils.isEmpty(article.getAvatarUrl())) {
                viewHold.author_icon_top.setImageURI(Uri.parse(article.getAvatarUrl()));
                viewHold.author_icon_bottom.setImageURI(Uri.parse(article.getAvatarUrl()));
            } else {
                // A recycled row must not keep the previous article's avatar.
                viewHold.author_icon_top.setImageURI((Uri) null);
                viewHold.author_icon_bottom.setImageURI((Uri) null);
            }

            if (article.getImgs() != null && article.getImgs().size() > 0) {
                // Recycled rows still hold the previous article's image views, so the container is
                // cleared on both branches. Each image then gets a new ImageView of 300 by 300
                // pixels, filled by Glide.
                viewHold.image_container.removeAllViews();
                for (ImageData imageData : article.getImgs()) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(300, 300));
                    Glide.with(getContext()).load(imageData.getImgUrl()).into(imageView);
                    viewHold.image_container.addView(imageView);
                }
            } else {
                viewHold.image_container.removeAllViews();
            }

            // createdAt goes through toString and then Long.parseLong, so a value that is not an
            // integer throws NumberFormatException while the row is being bound.
            long createdAt = Long.parseLong(article.getCreatedAt().toString());
            viewHold.article_post_time.setText(DateUtils.formatSecondTimestamp(createdAt,
                    "yyyy年MM月dd日 HH:mm"));
            viewHold.article_content.setText(article.getOverview());
            viewHold.article_title_bottom.setText(article.getTitle());
            viewHold.article_title_top.setText(article.getTitle());
            // The counts are shown through toString, so each of them must be non-null.
            viewHold.ic_comment_count.setText(article.getComments().toString());
            viewHold.ic_see_count.setText(article.getHits().toString());
            viewHold.ic_zan_count.setText(article.getLikes().toString());

            // The pressed icon appears only when isLiked is exactly 1; null or any other value
            // shows the normal icon.
            if (article.getIsLiked() != null && article.getIsLiked() == 1) {
                viewHold.ic_zan_image.setImageResource(R.mipmap.ic_zan_press);
            } else {
                viewHold.ic_zan_image.setImageResource(R.mipmap.ic_zan_normal);
            }

            // "TOP" shows the top title and top layout, and the bottom layout becomes INVISIBLE,
            // so it still takes up space. Every other non-null value uses the bottom arrangement
            // with the top parts GONE. A null layout changes no visibility, so a recycled row
            // keeps whatever the previous article set.
            if (article.getLayout() != null) {
                if (article.getLayout().equals("TOP")) {
                    viewHold.article_title_top.setVisibility(View.VISIBLE);
                    viewHold.article_title_bottom.setVisibility(View.GONE);
                    viewHold.layout_top.setVisibility(View.VISIBLE);
                    viewHold.layout_bottom.setVisibility(View.INVISIBLE);
                } else if (article.getLayout().equals("BOTTOM")) {
                    viewHold.article_title_top.setVisibility(View.GONE);
                    viewHold.article_title_bottom.setVisibility(View.VISIBLE);
                    viewHold.layout_top.setVisibility(View.GONE);
                    viewHold.layout_bottom.setVisibility(View.VISIBLE);
                } else {
                    // 如果返回值有误，我们默认仍然使用Bottom
                    viewHold.article_title_top.setVisibility(View.GONE);
                    viewHold.article_title_bottom.setVisibility(View.VISIBLE);
                    viewHold.layout_top.setVisibility(View.GONE);
                    viewHold.layout_bottom.setVisibility(View.VISIBLE);
                }
            }
            // A new listener is set on each bind and captures this row's article, so a recycled
            // row opens the current article's URL.
            convertView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), Sloth2WebActivity.class);
                            intent.putExtra("url", article.getHerfUrl());
                            startActivity(intent);
                        }
                    }
            );

            return convertView;
        }

        /**
         * Looks up every child view once, when the row is inflated, and getView then writes
         * straight to these fields.
         */
        public class ViewHold {
            TextView author_name_top;
            TextView author_name_bottom;

            SimpleDraweeView author_icon_top;
            SimpleDraweeView author_icon_bottom;

            LinearLayout image_container;

            TextView article_post_time;
            TextView article_content;
            TextView article_title_bottom;
            TextView article_title_top;

            TextView ic_comment_count;
            TextView ic_see_count;
            TextView ic_zan_count;

            ImageView ic_zan_image;

            LinearLayout layout_top;
            LinearLayout layout_bottom;

            public ViewHold(View rootView) {
                author_name_top = (TextView) rootView.findViewById(R.id.author_name_top);
                author_name_bottom = (TextView) rootView.findViewById(R.id.author_name_bottom);

                author_icon_top = (SimpleDraweeView) rootView.findViewById(R.id.author_icon_top);
                author_icon_bottom = (SimpleDraweeView) rootView.findViewById(R.id.author_icon_bottom);

                image_container = (LinearLayout) rootView.findViewById(R.id.image_container);

                article_post_time = (TextView) rootView.findViewById(R.id.article_post_time);
                article_content = (TextView) rootView.findViewById(R.id.article_content);
                article_title_bottom = (TextView) rootView.findViewById(R.id.article_title_bottom);
                article_title_top = (TextView) rootView.findViewById(R.id.article_title_top);

                ic_comment_count = (TextView) rootView.findViewById(R.id.ic_comment_count);
                ic_see_count = (TextView) rootView.findViewById(R.id.ic_see_count);
                ic_zan_count = (TextView) rootView.findViewById(R.id.ic_zan_count);

                ic_zan_image = (ImageView) rootView.findViewById(R.id.ic_zan_image);

                layout_top = (LinearLayout) rootView.findViewById(R.id.layout_top);
                layout_bottom = (LinearLayout) rootView.findViewById(R.id.layout_bottom);
            }
        }
    }
}
