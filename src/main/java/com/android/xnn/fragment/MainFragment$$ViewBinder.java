/*
 * Wires the views of the inflated home-page layout into a MainFragment and hooks up its click
 * handlers, then clears those fields again on unbind. bind() looks up each view by resource id
 * with findRequiredView, casts it to the field's declared type with castView, and stores it on the
 * target. The quoted string passed with each id only describes the field or method for the error
 * Butter Knife raises when a view is missing or has the wrong type. bind must run before the
 * fragment reads any bound field. unbind() sets the same fields back to null.
 */
package com.android.xnn.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.xnn.R;

/**
 * 首页
 */
@SuppressWarnings("unchecked")
public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view that MainFragment passes to ButterKnife.bind. The lookups run in a
     * fixed sequence, and the first required id missing from source ends the call with an
     * exception. Fields bound before that point stay assigned, and later ones stay untouched.
     * target is final so the anonymous listeners created below can capture it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup, so it always holds the view found last; each setOnClickListener
        // call below relies on that.
        View view;
        view = finder.findRequiredView(source, R.id.fast_function_recycler, "field 'mFastFunctionRecycler'");
        target.mFastFunctionRecycler = finder.castView(view, R.id.fast_function_recycler, "field 'mFastFunctionRecycler'");
        view = finder.findRequiredView(source, R.id.partner_recycler, "field 'mPartnerRecycler'");
        target.mPartnerRecycler = finder.castView(view, R.id.partner_recycler, "field 'mPartnerRecycler'");
        view = finder.findRequiredView(source, R.id.rv_sh_product, "field 'rvShProduct'");
        target.rvShProduct = finder.castView(view, R.id.rv_sh_product, "field 'rvShProduct'");
        view = finder.findRequiredView(source, R.id.rv_n_product, "field 'rvNProduct'");
        target.rvNProduct = finder.castView(view, R.id.rv_n_product, "field 'rvNProduct'");
        view = finder.findRequiredView(source, R.id.home_ads_pager, "field 'mAdsPager'");
        target.mAdsPager = finder.castView(view, R.id.home_ads_pager, "field 'mAdsPager'");
        view = finder.findRequiredView(source, R.id.home_pager_indicator, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.home_pager_indicator, "field 'mIndicator'");
        view = finder.findRequiredView(source, R.id.tv_hot_news_1, "field 'tv_hot_news_1'");
        target.tv_hot_news_1 = finder.castView(view, R.id.tv_hot_news_1, "field 'tv_hot_news_1'");
        view = finder.findRequiredView(source, R.id.tv_hot_news_2, "field 'tv_hot_news_2'");
        target.tv_hot_news_2 = finder.castView(view, R.id.tv_hot_news_2, "field 'tv_hot_news_2'");
        view = finder.findRequiredView(source, R.id.recommend_title_1, "field 'recommendTitle1'");
        target.recommendTitle1 = finder.castView(view, R.id.recommend_title_1, "field 'recommendTitle1'");
        view = finder.findRequiredView(source, R.id.recommend_content_1, "field 'recommendContent1'");
        target.recommendContent1 = finder.castView(view, R.id.recommend_content_1, "field 'recommendContent1'");
        view = finder.findRequiredView(source, R.id.recommend_img_1, "field 'recommendImg1'");
        target.recommendImg1 = finder.castView(view, R.id.recommend_img_1, "field 'recommendImg1'");
        view = finder.findRequiredView(source, R.id.recommend_title_2, "field 'recommendTitle2'");
        target.recommendTitle2 = finder.castView(view, R.id.recommend_title_2, "field 'recommendTitle2'");
        view = finder.findRequiredView(source, R.id.recommend_content_2, "field 'recommendContent2'");
        target.recommendContent2 = finder.castView(view, R.id.recommend_content_2, "field 'recommendContent2'");
        view = finder.findRequiredView(source, R.id.recommend_img_2, "field 'recommendImg2'");
        target.recommendImg2 = finder.castView(view, R.id.recommend_img_2, "field 'recommendImg2'");
        view = finder.findRequiredView(source, R.id.recommend_title_3, "field 'recommendTitle3'");
        target.recommendTitle3 = finder.castView(view, R.id.recommend_title_3, "field 'recommendTitle3'");
        view = finder.findRequiredView(source, R.id.recommend_content_3, "field 'recommendContent3'");
        target.recommendContent3 = finder.castView(view, R.id.recommend_content_3, "field 'recommendContent3'");
        view = finder.findRequiredView(source, R.id.recommend_img_3, "field 'recommendImg3'");
        target.recommendImg3 = finder.castView(view, R.id.recommend_img_3, "field 'recommendImg3'");
        view = finder.findRequiredView(source, R.id.recommend_view, "field 'crvRecommend'");
        target.crvRecommend = finder.castView(view, R.id.recommend_view, "field 'crvRecommend'");
        view = finder.findRequiredView(source, R.id.news_view, "field 'crvNews'");
        target.crvNews = finder.castView(view, R.id.news_view, "field 'crvNews'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mSwipeRefreshLayout'");
        // This id serves both a field and a click handler, so the one view found here is stored on
        // the target and then given a listener. The description string names both for the error
        // message.
        view = finder.findRequiredView(source, R.id.group_tab1, "field 'mGroupTab1' and method 'tabClick'");
        target.mGroupTab1 = finder.castView(view, R.id.group_tab1, "field 'mGroupTab1'");
        // A DebouncingOnClickListener handles a tap only while its enabled flag is set. It clears
        // the flag before calling doClick and posts a reset to the view's message queue. The flag
        // is static, so one tap on any bound view also blocks taps on every other bound view until
        // that reset runs. Quick double taps therefore reach tabClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabClick(p0);
            }
        });
        // Both tabs share tabClick, which tells them apart by the clicked view's id.
        view = finder.findRequiredView(source, R.id.group_tab2, "field 'mGroupTab2' and method 'tabClick'");
        target.mGroupTab2 = finder.castView(view, R.id.group_tab2, "field 'mGroupTab2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.group_addr, "field 'mGroupAddr'");
        target.mGroupAddr = finder.castView(view, R.id.group_addr, "field 'mGroupAddr'");
        view = finder.findRequiredView(source, R.id.group_product, "field 'mGroupProduct'");
        target.mGroupProduct = finder.castView(view, R.id.group_product, "field 'mGroupProduct'");
        view = finder.findRequiredView(source, R.id.product_layout, "field 'mProductLayout'");
        target.mProductLayout = finder.castView(view, R.id.product_layout, "field 'mProductLayout'");
        view = finder.findRequiredView(source, R.id.addr_layout, "field 'mAddrLayout'");
        target.mAddrLayout = finder.castView(view, R.id.addr_layout, "field 'mAddrLayout'");
        view = finder.findRequiredView(source, R.id.sc_second_content, "field 'sc_second_content'");
        target.sc_second_content = finder.castView(view, R.id.sc_second_content, "field 'sc_second_content'");
        view = finder.findRequiredView(source, R.id.sgv_second_content, "field 'sgv_second_content'");
        target.sgv_second_content = finder.castView(view, R.id.sgv_second_content, "field 'sgv_second_content'");
        // These ids bind only a method and no field, so the view is found just to attach a
        // listener and no reference is kept on the target. unbind therefore has nothing to clear
        // for them.
        view = finder.findRequiredView(source, R.id.tv_more_app, "method 'clickMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMore(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.partner_more, "method 'clickMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMore(p0);
            }
        });
        // All seven "more" links route to clickMore, which branches on the view id to pick the
        // screen.
        view = finder.findRequiredView(source, R.id.headline_more, "method 'clickMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMore(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.news_more, "method 'clickMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMore(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recommend_more, "method 'clickMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMore(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sh_profuct_more, "method 'clickMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMore(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_n_profuct_more, "method 'clickMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMore(p0);
            }
        });

    }

    /**
     * MainFragment.onDestroyView calls this through ButterKnife.unbind. It nulls exactly the 28
     * fields bind assigned, in the same order. Listeners already set on the views are not removed
     * here.
     */
    @Override
    public void unbind(T target) {
        // Once these are null, the fragment's null checks on bound fields in its load callbacks
        // are how late replies find out the view is gone.
        target.mFastFunctionRecycler = null;
        target.mPartnerRecycler = null;
        target.rvShProduct = null;
        target.rvNProduct = null;
        target.mAdsPager = null;
        target.mIndicator = null;
        target.tv_hot_news_1 = null;
        target.tv_hot_news_2 = null;
        target.recommendTitle1 = null;
        target.recommendContent1 = null;
        target.recommendImg1 = null;
        target.recommendTitle2 = null;
        target.recommendContent2 = null;
        target.recommendImg2 = null;
        target.recommendTitle3 = null;
        target.recommendContent3 = null;
        target.recommendImg3 = null;
        target.crvRecommend = null;
        target.crvNews = null;
        target.mSwipeRefreshLayout = null;
        target.mGroupTab1 = null;
        target.mGroupTab2 = null;
        target.mGroupAddr = null;
        target.mGroupProduct = null;
        target.mProductLayout = null;
        target.mAddrLayout = null;
        target.sc_second_content = null;
        target.sgv_second_content = null;
    }
}
