/*
 * Builds the home screen: a pull-to-refresh page with an auto-scrolling ad pager, a four-column
 * shortcut grid, headline and recommendation blocks, partner and product grids, and a two-tab
 * category browser that drills into sub-categories. onCreateView inflates and binds the layout and
 * registers with RxBus. onViewCreated then calls initView, which creates the backing lists and
 * adapters, and init, which starts every load; a swipe refresh reruns init. The grid loads fill,
 * in place, lists that the adapters from initView already wrap, and then notify those adapters.
 * Replies can arrive after the view is gone, so many callbacks check a bound field for null before
 * touching views.
 */
package com.android.xnn.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.xnn.AppConfig;
import com.android.xnn.BaseFragment;
import com.android.xnn.R;
import com.android.xnn.account.AccountManager;
import com.android.xnn.activity.AllShortCutActivity;
import com.android.xnn.activity.AuthenticationActivity;
import com.android.xnn.activity.GoodsShowActivity;
import com.android.xnn.activity.Group1Activity;
import com.android.xnn.activity.Group2Activity;
import com.android.xnn.activity.HotNewsActivity;
import com.android.xnn.activity.PartnerActivity;
import com.android.xnn.activity.QRCaptureActivity;
import com.android.xnn.activity.SearchActivity;
import com.android.xnn.activity.ServiceActivity;
import com.android.xnn.activity.SignActivity;
import com.android.xnn.activity.WeatherActivity;
import com.android.xnn.adapter.AddrProductAdapter;
import com.android.xnn.adapter.MainProductAdapter;
import com.android.xnn.adapter.MoreProductAdapter;
import com.android.xnn.adapter.ProductAdapter;
import com.android.xnn.adapter.ShanghaiProductAdapter;
import com.android.xnn.entity.ArticleData;
import com.android.xnn.entity.CategoryPro;
import com.android.xnn.entity.Content;
import com.android.xnn.entity.FastFuntionItem;
import com.android.xnn.entity.ShortCut;
import com.android.xnn.entity.rx.RxShortCutHome;
import com.android.xnn.model.ContentModel;
import com.android.xnn.network.Api;
import com.android.xnn.network.BaseRspObserver;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.api.UserApi;
import com.android.xnn.network.req.SliderRequest;
import com.android.xnn.network.rsp.ContentResponse;
import com.android.xnn.network.rsp.SliderResponse;
import com.android.xnn.view.CategoryRecommendView;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.selberix.sloth.app.rxpermissions.RxPermissions;
import com.selberix.sloth.app.ui.Sloth2WebActivity;
import com.selberix.sloth.util.ToastUtils;
import com.selberix.sloth.widget.SlothGridView;
import com.selberix.sloth.widget.autoscrollviewpager.AutoScrollViewPager;
import com.selberix.sloth.widget.recycler.ShowTotalRecyclerView;
import com.selberix.sloth.widget.viewpager.CirclePageIndicator;
import com.selberix.sloth.widget.viewpager.SimpleLoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements OnRefreshListener so the refresh layout, once initView registers this fragment on it,
 * calls onRefresh, which restarts every load.
 */
public class MainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.home_ads_pager)
    AutoScrollViewPager mAdsPager;
    @Bind(R.id.home_pager_indicator)
    CirclePageIndicator mIndicator;
    @Bind(R.id.tv_hot_news_1)
    TextView tv_hot_news_1;      //热点新闻1
    @Bind(R.id.tv_hot_news_2)
    TextView tv_hot_news_2;      //热点新闻2
    @Bind(R.id.recommend_title_1)
    TextView recommendTitle1;
    @Bind(R.id.recommend_content_1)
    TextView recommendContent1;
    @Bind(R.id.recommend_img_1)
    ImageView recommendImg1;
    @Bind(R.id.recommend_title_2)
    TextView recommendTitle2;
    @Bind(R.id.recommend_content_2)
    TextView recommendContent2;
    @Bind(R.id.recommend_img_2)
    ImageView recommendImg2;
    @Bind(R.id.recommend_title_3)
    TextView recommendTitle3;
    @Bind(R.id.recommend_content_3)
    TextView recommendContent3;
    @Bind(R.id.recommend_img_3)
    ImageView recommendImg3;

    @Bind(R.id.recommend_view)
    CategoryRecommendView crvRecommend;     //今日推荐
    @Bind(R.id.news_view)
    CategoryRecommendView crvNews;          //新闻资讯
    @Bind(R.id.partner_recycler)
    SlothGridView mPartnerRecycler;
    @Bind(R.id.rv_sh_product)
    SlothGridView rvShProduct;
    @Bind(R.id.rv_n_product)
    SlothGridView rvNProduct;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.group_tab1)
    public TextView mGroupTab1;
    @Bind(R.id.group_tab2)
    public TextView mGroupTab2;
    @Bind(R.id.group_addr)
    SlothGridView mGroupAddr;   //地址显示列表
    @Bind(R.id.group_product)
    SlothGridView mGroupProduct; //产品列表
    @Bind(R.id.product_layout)
    LinearLayout mProductLayout; //产品
    @Bind(R.id.addr_layout)
    LinearLayout mAddrLayout;    //地址
    @Bind(R.id.sc_second_content)
    LinearLayout sc_second_content; //二级分类
    @Bind(R.id.sgv_second_content)
    SlothGridView sgv_second_content; //二级分类列表
    int index = 0; //0 产品，1 地址
    private ItemMenuAdapter mMenuAdapter;

    private BaseQuickAdapter<Integer> mFastFunctionAdapter;
    @Bind(R.id.fast_function_recycler)
    ShowTotalRecyclerView mFastFunctionRecycler;
    private List<FastFuntionItem> mFastItems;

    /**
     * Filled by getSlider and read by initViewPager. initView creates the instance once per view.
     */
    private List<SliderResponse.SliderItem> mSliderData;
    private ProductAdapter mProductAdapter;
    private ProductAdapter mGroupAddrAdapter; //分组地址

    private BaseQuickAdapter<ArticleData> mPartnerAdapter;
    /**
     * Backing list of mPartnerAdapter2, and the partner click handler reads it by position. It is
     * changed in place rather than replaced, so the adapter and the clicks keep seeing the same
     * object.
     */
    List<Content> mPartnerDatas;
    AddrProductAdapter mPartnerAdapter2; //伙伴服务
    List<Integer> mMenuData;

    /**
     * Backing list of mShProductAdapter and of the rvShProduct click handler, filled by
     * loadShProduct with at most four items.
     */
    List<Content> mShProsuctDates;//上海商品
    ShanghaiProductAdapter mShProductAdapter;

    List<Content> mNProsuctDates;
    MoreProductAdapter mNProductAdapter;

    MainProductAdapter mMainProductAdapter;
    /**
     * Backing list of mMainProductAdapter on rvNProduct, filled by initAddr2; the rvNProduct click
     * handler reads it by position.
     */
    List<CategoryPro> mMainCategoryPros;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding here, before onViewCreated, means every @Bind field is set by the time initView
        // runs. A missing id throws at this point.
        ButterKnife.bind(this, rootView);

        // Paired with the unregister call in onDestroyView, so refreshHomeApps only receives
        // events while the view exists.
        RxBus.get().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first: it creates the lists and adapters that init clears and that
        // the load callbacks fill.
        initView();

        init();
    }

    /**
     * Creates each backing list and hands it to its adapter, then attaches the adapters and click
     * listeners. The adapters keep these exact list objects, so later loads mutate them instead of
     * assigning new ones.
     */
    private void initView() {

        mSliderData = new ArrayList<>();
        mPartnerDatas = new ArrayList<>();
        mMenuData = new ArrayList<>();
        mNProsuctDates = new ArrayList<>();
        mShProsuctDates = new ArrayList<>();
        mMainCategoryPros = new ArrayList<>();
        mPartnerAdapter2 = new AddrProductAdapter(mPartnerDatas, getContext());
        mPartnerRecycler.setAdapter(mPartnerAdapter2);

        mShProductAdapter = new ShanghaiProductAdapter(mShProsuctDates, getContext());
        rvShProduct.setAdapter(mShProductAdapter);

        mNProductAdapter = new MoreProductAdapter(mNProsuctDates, getContext());
        mMainProductAdapter = new MainProductAdapter(mMainCategoryPros, getContext());
        // rvNProduct shows the main category list, so its click handler below reads
        // mMainCategoryPros, not a product list.
        rvNProduct.setAdapter(mMainProductAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        mMenuAdapter = new ItemMenuAdapter(mMenuData, getContext());
        // Four columns, so the shortcut ids in mMenuData are laid out four per row.
        mFastFunctionRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mFastFunctionRecycler.setAdapter(mMenuAdapter);

        mPartnerRecycler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position maps straight onto mPartnerDatas because that list backs
                // mPartnerAdapter2. The tapped item's url opens in the in-app web page.
                Content item = mPartnerDatas.get(position);
                Intent intent = new Intent(getContext(), Sloth2WebActivity.class);
                intent.putExtra("url", item.getUrl());
                startActivity(intent);
            }
        });

        rvShProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Content item = mShProsuctDates.get(position);
                Intent intent = new Intent(getContext(), Sloth2WebActivity.class);
                intent.putExtra("url", item.getUrl());
                startActivity(intent);
            }
        });
        rvNProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the category id and title so Group2Activity can load and label that
                // category.
                CategoryPro item = mMainCategoryPros.get(position);
                Intent intent = new Intent(getContext(), Group2Activity.class);
                intent.putExtra("catid", item.getId());
                intent.putExtra("title", item.getTitle());
                startActivity(intent);
            }
        });
    }

    private void initAddr2() {
        // Loads the categories under id 10 into the main category grid, keeping at most the first
        // four. For example, 7 results keep 4 and 3 results keep 3. The list is cleared before it
        // is refilled, so a reply to an earlier pending load is not kept beside this one.
        ContentModel.get().getcategoryPro(ContentModel.CAID_LOC, (rsp) -> {
            // A null list changes nothing. An empty list skips the refill and keeps the previous
            // categories, but the main grid adapter is still notified.
            if (rsp.getCategoryPro() != null) {
                if (rsp.getCategoryPro() != null && rsp.getCategoryPro().size() > 0) {
                    mMainCategoryPros.clear();
                    if (rsp.getCategoryPro().size() > 4) {
                        mMainCategoryPros.add(rsp.getCategoryPro().get(0));
                        mMainCategoryPros.add(rsp.getCategoryPro().get(1));
                        mMainCategoryPros.add(rsp.getCategoryPro().get(2));
                        mMainCategoryPros.add(rsp.getCategoryPro().get(3));
                    } else {
                        mMainCategoryPros.addAll(rsp.getCategoryPro());
                    }
                    mShProductAdapter.notifyDataSetChanged();
                }
                mMainProductAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initAddr() {
        // Each successful reply builds a fresh ProductAdapter over the returned list, so nothing
        // here depends on a list instance kept from initView. Tapping a category opens its
        // sub-categories through showSecContent.
        ContentModel.get().getcategoryPro(ContentModel.CAID_LOC, (rsp) -> {
            // mGroupAddr is null once the view has been unbound, so a reply that arrives after
            // onDestroyView is dropped.
            if (rsp.getCategoryPro() != null && mGroupAddr != null) {
                mGroupAddrAdapter = new ProductAdapter(rsp.getCategoryPro(), getContext());
                mGroupAddrAdapter.setonItemClickListern((pro) -> {
                    showSecContent(pro);
                });
                mGroupAddr.setAdapter(mGroupAddrAdapter);
            }
        });
    }

    private void initProduct() {
        // Same flow as initAddr, but for ContentModel.CAID_PRO_TYPE, and the result feeds the
        // product tab's grid.
        ContentModel.get().getcategoryPro(ContentModel.CAID_PRO_TYPE, (rsp) -> {
            if (rsp.getCategoryPro() != null && mGroupProduct != null) {
                mProductAdapter = new ProductAdapter(rsp.getCategoryPro(), getContext());
                mProductAdapter.setonItemClickListern((pro) -> {
                    showSecContent(pro);
                });
                mGroupProduct.setAdapter(mProductAdapter);
            }
        });
    }

    /**
     * Loads the children of the tapped category and swaps the tab area for the second-level grid.
     * The sub-category panel is shown and both tab layouts are hidden until tabClick hides the
     * panel and shows one of them again. Tapping a child opens GoodsShowActivity with that child's
     * id and title.
     */
    private void showSecContent(CategoryPro c) {
        ContentModel.get().getcategoryPro(c.getId(), (rsp) -> {
            // Checking sgv_second_content alone is enough, since it and the three layouts changed
            // below are bound and unbound together.
            if (rsp.getCategoryPro() != null && sgv_second_content != null) {
                ProductAdapter childAdapter = new ProductAdapter(rsp.getCategoryPro(), getContext());
                childAdapter.setonItemClickListern((child) -> {
                    Intent intent = new Intent(getContext(), GoodsShowActivity.class);
                    intent.putExtra("catid", child.getId());
                    intent.putExtra("title", child.getTitle());
                    startActivity(intent);
                });
                sgv_second_content.setAdapter(childAdapter);
                sc_second_content.setVisibility(View.VISIBLE);
                mProductLayout.setVisibility(View.GONE);
                mAddrLayout.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Picks the screen by the clicked view's id. headline_more and news_more both open
     * HotNewsActivity with catid 151 and differ only in title. recommend_more uses 152, the id
     * initTodayRecommend loads, and tv_sh_profuct_more uses 78, the id loadShProduct loads. An id
     * not listed matches no branch and nothing happens.
     */
    @OnClick({R.id.tv_more_app, R.id.partner_more, R.id.headline_more, R.id.news_more, R.id.recommend_more,
            R.id.tv_sh_profuct_more, R.id.tv_n_profuct_more})
    public void clickMore(View v) {

        if (v.getId() == R.id.tv_more_app) {
            startActivity(new Intent(getActivity(), AllShortCutActivity.class));
        } else if (v.getId() == R.id.partner_more) {
            startActivity(new Intent(getActivity(), PartnerActivity.class));

        } else if (v.getId() == R.id.headline_more) {
            Intent intent = new Intent(getActivity(), HotNewsActivity.class);
            intent.putExtra("catid", 151);
            intent.putExtra("title", getString(R.string.headline));
            startActivity(intent);
        } else if (v.getId() == R.id.news_more) {
            Intent intent = new Intent(getActivity(), HotNewsActivity.class);
            intent.putExtra("catid", 151);
            intent.putExtra("title", getString(R.string.news_information));
            startActivity(intent);
        } else if (v.getId() == R.id.recommend_more) {
            Intent intent = new Intent(getActivity(), HotNewsActivity.class);
            intent.putExtra("catid", 152);
            intent.putExtra("title", getString(R.string.today_recommend));
            startActivity(intent);
        } else if (v.getId() == R.id.tv_sh_profuct_more) {
            Intent intent = new Intent(getActivity(), HotNewsActivity.class);
            intent.putExtra("catid", 78);
            intent.putExtra("title", getString(R.string.sh_product));
            startActivity(intent);
        } else if (v.getId() == R.id.tv_n_profuct_more) {
            Intent intent = new Intent(getActivity(), Group1Activity.class);
            intent.putExtra("title", getString(R.string.n_product));
            startActivity(intent);
        }
    }

    /**
     * Hides the second-level panel first, then shows the chosen tab's layout and restyles both
     * tabs, so afterwards exactly one of the product and address layouts is visible. The selected
     * tab gets group_selector_bg with actionbar_red text, and the other gets the unselected
     * background with setting_item_title_color. Any other id only hides the panel.
     */
    @OnClick({R.id.group_tab1, R.id.group_tab2})
    public void tabClick(View v) {
        sc_second_content.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.group_tab1:
                index = 0;
                mGroupTab1.setBackgroundDrawable(getResources().getDrawable(R.drawable.group_selector_bg));
                mGroupTab2.setBackgroundDrawable(getResources().getDrawable(R.drawable.group_no_selector_bg));
                mGroupTab1.setTextColor(getResources().getColor(R.color.actionbar_red));
                mGroupTab2.setTextColor(getResources().getColor(R.color.setting_item_title_color));
                mProductLayout.setVisibility(View.VISIBLE);
                mAddrLayout.setVisibility(View.GONE);
                break;

            case R.id.group_tab2:
                index = 1;
                mGroupTab2.setBackgroundDrawable(getResources().getDrawable(R.drawable.group_selector_bg));
                mGroupTab1.setBackgroundDrawable(getResources().getDrawable(R.drawable.group_no_selector_bg));
                mGroupTab2.setTextColor(getResources().getColor(R.color.actionbar_red));
                mGroupTab1.setTextColor(getResources().getColor(R.color.setting_item_title_color));
                mAddrLayout.setVisibility(View.VISIBLE);
                mProductLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }

    }

    /**
     * Runs on first show and again from onRefresh. Hiding the panel first means a refresh returns
     * to the tab view. Four backing lists are emptied before the loads restart.
     */
    private void init() {
        sc_second_content.setVisibility(View.GONE);
        mSliderData.clear();
        mPartnerDatas.clear();
        mShProsuctDates.clear();
        mMainCategoryPros.clear();
        // The shortcut grid fills synchronously from ContentModel. The next two loads are the ones
        // whose callbacks stop the refresh spinner.
        initFastFunction();
        loadShProduct();
        initPartnerAsistance();

        // The slider, category grids, headlines and recommend/news blocks load asynchronously.
        // Their callbacks can arrive in any order relative to the content loads above.
        getSlider();
        initAddr2();
        initProduct();
        initAddr();
        initHotNews();
        initTodayRecommend();
        initNewsInformation();
    }

    /**
     * Rebuilds the looping ad pager from mSliderData. An empty list does nothing, so the pager
     * keeps whatever it showed before; without the view it does nothing either.
     */
    private void initViewPager() {
        if (mSliderData.size() > 0 && mAdsPager != null) {
            List<View> list = new ArrayList<>();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (SliderResponse.SliderItem item : mSliderData) {
                // Each slide is inflated from slider_pager_item and cast to SimpleDraweeView, so
                // that layout's root must be one. The link goes into the view's tag, and the click
                // handler reads it back from the clicked view.
                SimpleDraweeView img = (SimpleDraweeView) inflater.inflate(R.layout.slider_pager_item, null);
                // String concatenation calls toString on the parsed Uri, which returns item.url
                // unchanged, so the image loads from the fixed server prefix followed by that
                // path.
                img.setImageURI("http://www.app-server.example" + Uri.parse(item.url));
                img.setTag(item.href);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getContext(), Sloth2WebActivity.class);
                        intent.putExtra("url", (String) v.getTag());
                        startActivity(intent);
                    }
                });
                list.add(img);
            }
            // A new loop adapter replaces the old one on every successful reply, so a refresh
            // rebuilds all the slides.
            SimpleLoopPagerAdapter pagerAdapter = new SimpleLoopPagerAdapter();
            pagerAdapter.setListViews(list);
            mAdsPager.setAdapter(pagerAdapter);
            mAdsPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // setViewPager comes after setAdapter, since the indicator takes its pages from the
            // pager's adapter.
            mIndicator.setViewPager(mAdsPager);
            // Slides advance every 6000 ms, that is six seconds, once auto-scroll starts.
            mAdsPager.setInterval(6000);
            mAdsPager.startAutoScroll();
        }
    }


    /**
     * Sends the request on a new background thread and handles the reply on the main thread, where
     * initViewPager can touch views. Only a success code with non-null data replaces mSliderData;
     * any other reply keeps the slides already shown.
     */
    private void getSlider() {
        SliderRequest param = new SliderRequest(0);
        Api.getApi(UserApi.class).slider(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<>(
                        SliderResponse.class,
                        new Action1<SliderResponse>() {
                            @Override
                            public void call(SliderResponse sliderResponse) {

                                if (ErrorCode.isSuccess(sliderResponse.error_code)) {

                                    if (sliderResponse.data != null) {
                                        mSliderData.clear();
                                        mSliderData.addAll(sliderResponse.data.list);
                                        initViewPager();
                                    }
                                }
                            }
                        }));
    }


    /**
     * 初始化快速功能
     */
    private void initFastFunction() {
        // Refills the shortcut ids in place, since mMenuAdapter holds this same list, and then
        // redraws the grid.
        mMenuData.clear();
        mMenuData.addAll(ContentModel.get().getShortCutHome());
        mMenuAdapter.notifyDataSetChanged();
    }


    /**
     * 消息传递  首页快速选取项目刷新 改变
     *
     * @param rxShortCutHome
     */
    @Subscribe(
            tags = {
                    @Tag
            },
            thread = EventThread.MAIN_THREAD
    )
    public void refreshHomeApps(RxShortCutHome rxShortCutHome) {
        // Does the same refresh as initFastFunction. The event's contents are not used; the ids
        // are read again from ContentModel. The annotation delivers the event on the main thread,
        // so the adapter can be notified directly.
        mMenuData.clear();
        mMenuData.addAll(ContentModel.get().getShortCutHome());
        mMenuAdapter.notifyDataSetChanged();
    }

    /**
     * 获取热点新闻
     */
    private void initHotNews() {
        // Fills the two headline lines from the first items of category 151. One item sets only
        // the first line and leaves the second as it was. Three or more items still use only the
        // first two. Each line keeps its url in its tag for its click handler.
        ContentModel.get().getContent(151, new Action1<ContentResponse>() {
            @Override
            public void call(ContentResponse contentResponse) {
                if (ErrorCode.isSuccess(contentResponse.error_code)) {
                    List<Content> hotNewses = contentResponse.getExtra().getContentList();
                    // Checking tv_hot_news_1 alone is enough, since both headline views are bound
                    // and unbound together.
                    if (hotNewses != null && hotNewses.size() > 0 && tv_hot_news_1 != null) {

                        tv_hot_news_1.setText(hotNewses.get(0).getTitle());
                        tv_hot_news_1.setTag(hotNewses.get(0).getUrl());
                        tv_hot_news_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(getContext(), Sloth2WebActivity.class);
                                intent.putExtra("url", (String) v.getTag());
                                startActivity(intent);
                            }
                        });

                        if (hotNewses.size() >= 2) {
                            tv_hot_news_2.setText(hotNewses.get(1).getTitle());
                            tv_hot_news_2.setTag(hotNewses.get(1).getUrl());
                            tv_hot_news_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(getContext(), Sloth2WebActivity.class);
                                    intent.putExtra("url", (String) v.getTag());
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    public void refreshRecomend(List<Content> hotNewses) {
    }

    /**
     * 获取今日推荐
     */
    private void initTodayRecommend() {
        // Hands the whole list for category 152 to crvRecommend. A failed, empty or late reply
        // leaves the block as it was.
        ContentModel.get().getContent(152, new Action1<ContentResponse>() {
            @Override
            public void call(ContentResponse contentResponse) {
                if (ErrorCode.isSuccess(contentResponse.error_code)) {
                    List<Content> hotNewses = contentResponse.getExtra().getContentList();
                    if (hotNewses != null && hotNewses.size() > 0 && crvRecommend != null) {

                        crvRecommend.initData(hotNewses);
                    }
                }
            }
        });
    }

    /**
     * 获取新闻资讯
     */
    private void initNewsInformation() {
        // Reads category 151, the same one initHotNews uses, so the headlines and this block come
        // from the same category.
        ContentModel.get().getContent(151, new Action1<ContentResponse>() {
            @Override
            public void call(ContentResponse contentResponse) {
                if (ErrorCode.isSuccess(contentResponse.error_code)) {
                    List<Content> datas = contentResponse.getExtra().getContentList();
                    if (datas != null && datas.size() > 0 && crvNews != null) {
                        crvNews.initData(datas);
                    }
                }
            }
        });
    }

    /**
     * 伙伴服务
     */
    private void initPartnerAsistance() {

        ContentModel.get().getContent(77, new Action1<ContentResponse>() {
            @Override
            public void call(ContentResponse contentResponse) {
                // The partner grid changes only on a success code with at least one item. A failed
                // or empty reply keeps the partners already shown.
                if (ErrorCode.isSuccess(contentResponse.error_code)) {

                    List<Content> datas = contentResponse.getExtra().getContentList();
                    if (datas != null && datas.size() > 0) {

                        // More than four takes the first four. Four or fewer takes them all. The
                        // list is cleared first, so overlapping refreshes never exceed four.
                        mPartnerDatas.clear();
                        if (datas.size() > 4) {
                            mPartnerDatas.add(datas.get(0));
                            mPartnerDatas.add(datas.get(1));
                            mPartnerDatas.add(datas.get(2));
                            mPartnerDatas.add(datas.get(3));
                        } else {
                            mPartnerDatas.addAll(datas);
                        }
                        mPartnerAdapter2.notifyDataSetChanged();
                    }
                }
                // This runs after success or failure, so the refresh spinner stops on the first of
                // this call or loadShProduct() to return, while the view is still there.
                if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 加载上海商品
     */
    private void loadShProduct() {
        // Follows the same pattern as initPartnerAsistance, but for category 78. It keeps at most
        // four items, so six items keep the first four and two keep both. It then notifies the
        // adapter and stops the spinner whatever the outcome.
        ContentModel.get().getContent(78, new Action1<ContentResponse>() {
            @Override
            public void call(ContentResponse contentResponse) {
                if (ErrorCode.isSuccess(contentResponse.error_code)) {
                    List<Content> datas = contentResponse.getExtra().getContentList();
                    if (datas != null && datas.size() > 0) {
                        mShProsuctDates.clear();
                        if (datas.size() > 4) {
                            mShProsuctDates.add(datas.get(0));
                            mShProsuctDates.add(datas.get(1));
                            mShProsuctDates.add(datas.get(2));
                            mShProsuctDates.add(datas.get(3));
                        } else {
                            mShProsuctDates.addAll(datas);
                        }
                        mShProductAdapter.notifyDataSetChanged();
                    }
                }
                // This reply or the partner reply may arrive first. Whichever comes second finds
                // the spinner already stopped, and setting it to false again has no further
                // effect.
                if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 加载商品列表
     */
    private void loadNProduct() {
        ContentModel.get().getContent(41, new Action1<ContentResponse>() {
            @Override
            public void call(ContentResponse contentResponse) {
                if (ErrorCode.isSuccess(contentResponse.error_code)) {
                    List<Content> datas = contentResponse.getExtra().getContentList();
                    if (datas != null && datas.size() > 0) {

                        if (datas.size() > 5) {
                            mNProsuctDates.add(datas.get(0));
                            mNProsuctDates.add(datas.get(1));
                            mNProsuctDates.add(datas.get(2));
                            mNProsuctDates.add(datas.get(3));
                            mNProsuctDates.add(datas.get(4));
                        } else {
                            mNProsuctDates.addAll(datas);
                        }
                        mNProductAdapter.notifyDataSetChanged();
                    }
                }
                if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns init, so a refresh repeats every request made on first show and
        // rereads the shortcut grid.
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field is null. Replies that arrive afterwards check the
        // fields before they touch a view.
        ButterKnife.unbind(this);
        // Registered in onCreateView, so the bus lets go of this fragment with its view.
        RxBus.get().unregister(this);
    }


    class NProductAdapter extends BaseItemDraggableAdapter<Content> {

        public NProductAdapter(List data) {
            super(R.layout.item_n_product, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Content item) {
            SimpleDraweeView img = helper.getView(R.id.sdv_sh_pro_image);
            if (item.getThumb() != null && !"".equals(item.getThumb())) {
                img.setImageURI("http://www.app-server.example" + item.getThumb());
            }
            helper.setText(R.id.tv_sh_pro_title, item.getTitle());
            helper.setText(R.id.tv_sh_pro_info, item.getDescription());
        }
    }

    class ShProductAdapter extends BaseItemDraggableAdapter<Content> {

        public ShProductAdapter(List data) {
            super(R.layout.item_sh_product, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Content item) {
            SimpleDraweeView img = helper.getView(R.id.sdv_sh_pro_image);
            if (item.getThumb() != null && !"".equals(item.getThumb())) {
                img.setImageURI("http://www.app-server.example" + item.getThumb());
            }
            helper.setText(R.id.tv_sh_pro_title, item.getTitle());
        }
    }

    class ItemPartnerAdapter extends BaseItemDraggableAdapter<Content> {

        public ItemPartnerAdapter(List data) {
            super(R.layout.item_partner, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Content item) {
            SimpleDraweeView img = helper.getView(R.id.partner_img);
            if (item.getThumb() != null && !"".equals(item.getThumb())) {
                img.setImageURI("http://www.app-server.example" + item.getThumb());
            }
            helper.setText(R.id.partner_name, item.getTitle());
        }
    }

    /**
     * Shows one shortcut for each Integer id in mMenuData and routes a tap by the shortcut's
     * href_url. As an inner class it can reach the enclosing fragment's showToast, while it starts
     * activities through the context it was given.
     */
    public class ItemMenuAdapter extends BaseItemDraggableAdapter<Integer> {
        Context mContext;

        public ItemMenuAdapter(List data, Context context) {
            super(R.layout.recycler_fast_function_item, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer i) {
            // The shortcut for this id is looked up each time a row is bound, so the row reflects
            // ContentModel's entry at that moment.
            final ShortCut item = ContentModel.get().getShortCut(i);
            helper.setText(R.id.fast_function_item_txt, item.getTitle());
            SimpleDraweeView draweeView =
                    (SimpleDraweeView) helper.convertView.findViewById(R.id.fast_function_item_img);
            draweeView.setImageURI("http://www.app-server.example" + item.getImg_url());

            // When the shortcut whose title equals this fixed string is bound, its href is stored
            // as the app's customer-service url. That url is set only once the item has been bound
            // in the grid.
            if ("客服".equals(item.getTitle())) {
                AppConfig.setCustomerServiceUrl(item.getHref_url());
            }

            helper.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(item.getHref_url())) {

                        ToastUtils.showToast(mContext, "正在开发中，敬请期待!");

                    } else if (item.getHref_url().contains("http")) {

                        Intent intent = new Intent(mContext, Sloth2WebActivity.class);
                        intent.putExtra("url", item.getHref_url());
                        intent.putExtra("title", item.getTitle());
                        mContext.startActivity(intent);

                    } else if (item.getHref_url().equals("app://chashangpin")) {

                        Intent intent = new Intent(mContext, SearchActivity.class);
                        mContext.startActivity(intent);

                    } else if (item.getHref_url().equals("app://renzheng")) {
                        if (AccountManager.get().isSessionValid(mContext)) {

                            Intent intent = new Intent(mContext, AuthenticationActivity.class);
                            mContext.startActivity(intent);

                        }
                    } else if (item.getHref_url().equals("app://tianqi")) {

                        Intent intent = new Intent(mContext, WeatherActivity.class);
                        mContext.startActivity(intent);

                    } else if (item.getHref_url().equals("app://huodong")) {

                        Intent intent = new Intent(mContext, GoodsShowActivity.class);
                        intent.putExtra("catid", 78);
                        intent.putExtra("title", item.getTitle());
                        mContext.startActivity(intent);

                    } else if (item.getHref_url().equals("app://saoyisao")) {

                        RxPermissions.getInstance(mContext)
                                .request("android.permission.WRITE_EXTERNAL_STORAGE",
                                        "android.permission.READ_EXTERNAL_STORAGE",
                                        "android.permission.ACCESS_WIFI_STATE",
                                        "android.permission.CAMERA")
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {

                                        if (aBoolean) {
                                            Intent intent = new Intent(mContext, QRCaptureActivity.class);
                                            intent.putExtra("title", item.getTitle());
                                            ItemMenuAdapter.this.mContext.startActivity(intent);

                                        } else {
                                            MainFragment.this.showToast("没有完备的权限！");
                                        }
                                    }
                                });

                    } else if (item.getHref_url().equals("app://tesechanpin")) {

                        Intent intent = new Intent(mContext, GoodsShowActivity.class);
                        intent.putExtra("catid", 79);
                        intent.putExtra("title", item.getTitle());
                        mContext.startActivity(intent);

                    } else if (item.getHref_url().equals("app://shanghu")) {

                        Intent intent = new Intent(mContext, GoodsShowActivity.class);
                        intent.putExtra("catid", 80);
                        intent.putExtra("title", item.getTitle());
                        mContext.startActivity(intent);

                    } else if (item.getHref_url().equals("app://qiandao")) {
                        if (AccountManager.get().isSessionValid(mContext)) {

                            Intent intent = new Intent(mContext, SignActivity.class);
                            mContext.startActivity(intent);

                        }
                    } else if (item.getHref_url().equals("app://fuwu")) {
                        if (AccountManager.get().isSessionValid(mContext)) {
                            Intent intent = new Intent(mContext, ServiceActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });

        }
    }
}
