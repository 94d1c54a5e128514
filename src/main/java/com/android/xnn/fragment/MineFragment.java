/*
 * Builds a personal-center screen: a header with avatar and name, a four-column grid of shortcuts,
 * and a tab bar over a pager. onViewCreated sets up the grid, fills the header and builds the
 * pager, in that order, after onCreateView has bound the views. The header refreshes on a
 * "modify_person_info" RxBus event and clears on an "out" event, with registration tied to
 * onCreate and onDestroy. The avatar, jifen and sign-in clicks and the 关注, 收藏 and 认证 shortcuts
 * open their screen only when AccountManager reports a valid session; 关于, 分享 and 客服 go ahead
 * without that check.
 */
package com.android.xnn.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.android.xnn.AppConfig;
import com.android.xnn.BaseFragment;
import com.android.xnn.R;
import com.android.xnn.account.AccountManager;
import com.android.xnn.account.Profile;
import com.android.xnn.activity.AboutActivity;
import com.android.xnn.activity.AuthenticationActivity;
import com.android.xnn.activity.CoinsActivity;
import com.android.xnn.activity.CollectionActivity;
import com.android.xnn.activity.FollowActivity;
import com.android.xnn.activity.PersonInfoActivity;
import com.android.xnn.activity.SignActivity;
import com.android.xnn.entity.FastFuntionItem;
import com.android.xnn.network.rsp.BaseResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.selberix.sharesdk.ShareDialog;
import com.selberix.sharesdk.ShareDialogParams;
import com.selberix.sharesdk.ShareResultListener;
import com.selberix.sloth.app.ui.Sloth2WebActivity;
import com.selberix.sloth.util.Slog;
import com.selberix.sloth.widget.recycler.DividerGridItemDecoration;
import com.selberix.sloth.widget.recycler.ShowTotalRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */

public class MineFragment extends BaseFragment {

    @Bind(R.id.mine_head_badge_Img)
    BGABadgeImageView mMineHeadBadgeImg;
    @Bind(R.id.tv_mine_name)
    TextView tvMineName;
    @Bind(R.id.coupon_badge_text)
    BGABadgeTextView mCouponBadgeText;
    @Bind(R.id.mine_tabLayout)
    TabLayout mMineTabLayout;
    @Bind(R.id.mine_vp)
    ViewPager mMineVp;
    @Bind(R.id.mine_recycler)
    ShowTotalRecyclerView mMineRecycler;

    /**
     * Holds the grid adapter built in initMineRecycler.
     */
    private BaseQuickAdapter<FastFuntionItem> mFastFunctionAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration of onCreate, so the bus lets go of a destroyed fragment.
        RxBus.get().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMineRecycler();
        initHead();
        initVp();
    }

    /**
     * One handler for three views; their ids differ, so at most one branch runs, and without a
     * valid session this method opens nothing.
     */
    @OnClick({R.id.mine_head_badge_Img, R.id.jifen_layout, R.id.sign_layout})
    public void onClick(View view) {
        if (view.getId() == R.id.jifen_layout) { // 积分
            if (AccountManager.get().isSessionValid(getContext())) {
                Intent intent = new Intent(getContext(), CoinsActivity.class);
                startActivity(intent);
            }
        }
        if (view.getId() == R.id.sign_layout) { // 签到
            if (AccountManager.get().isSessionValid(getContext())) {
                Intent intent = new Intent(getContext(), SignActivity.class);
                startActivity(intent);
            }
        }

        if (view.getId() == R.id.mine_head_badge_Img) { // 头像
            if (AccountManager.get().isSessionValid(getContext())) {
                Intent intent = new Intent(getContext(), PersonInfoActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Also called directly from initHead with null; the argument is never read, so both paths
     * simply re-read the stored Profile.
     */
    @Subscribe(
            tags = {
                    @Tag("modify_person_info")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void callback(BaseResponse baseResponse) {
        // Skips the update when the views are not bound, for example for an event after
        // onDestroyView has unbound them and nulled these fields.
        if (mMineHeadBadgeImg != null && mCouponBadgeText != null) {
            Profile p = AccountManager.get().getProfile();
            if (p != null) {
                // Loaded as a Bitmap so setResource can wrap it in a circular drawable before it
                // is displayed.
                Glide.with(MineFragment.this)
                        .load(p.getAvatarUrl())
                        .asBitmap()
                        .into(new BitmapImageViewTarget(mMineHeadBadgeImg) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                mMineHeadBadgeImg.setImageDrawable(circularBitmapDrawable);
                            }
                        });
                // The coupon badge dot is shown whenever a profile exists.
                mCouponBadgeText.showCirclePointBadge();
                // The nickname wins and the phone is the fallback; when both are empty the name
                // text is left unchanged.
                if (!TextUtils.isEmpty(p.getNickName())) {
                    tvMineName.setText(p.getNickName());
                } else if (!TextUtils.isEmpty(p.getPhone())) {
                    tvMineName.setText(p.getPhone());
                }
            }
        }
    }

    /**
     * IMMEDIATE runs on the posting thread; after onDestroyView the fields are null, and the catch
     * keeps the resulting exception from reaching the code that posted the event.
     */
    @Subscribe(
            tags = {
                    @Tag("out")
            },
            thread = EventThread.IMMEDIATE
    )
    public void logoutcallback(BaseResponse baseResponse) {
        try {
            tvMineName.setText("");
            // Replaces the avatar with the default image.
            mMineHeadBadgeImg.setImageResource(R.mipmap.ic_default_avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initHead() {
        // Null is fine because callback ignores its argument; this fills the header from the
        // stored profile on start.
        callback(null);
    }

    private void initMineRecycler() {
        List<FastFuntionItem> fastItems = new ArrayList<>();
        // Four columns, so the shortcuts wrap into rows of four.
        mMineRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        String[] itemTitle = getResources().getStringArray(R.array.mine_item_title);
        // Titles and icons come from two parallel arrays paired by index; the loop runs over the
        // title array, and an icon entry that is not a resource yields id 0.
        TypedArray itemImgSource = getResources().obtainTypedArray(R.array.mine_item_img_src);
        for (int index = 0; index < itemTitle.length; index++) {
            FastFuntionItem fastFuntionItem = new FastFuntionItem();
            fastFuntionItem.setTitle(itemTitle[index]);
            fastFuntionItem.setSourceId(itemImgSource.getResourceId(index, 0));
            fastItems.add(fastFuntionItem);
        }

        mFastFunctionAdapter = new BaseQuickAdapter<FastFuntionItem>(R.layout.recycler_fast_function_item, fastItems) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, FastFuntionItem item) {
                baseViewHolder.setImageResource(R.id.fast_function_item_img, item.getSourceId()).
                        setText(R.id.fast_function_item_txt, item.getTitle());
                // Set again on every bind and capturing that row's item, so a recycled row acts on
                // the title it currently shows.
                baseViewHolder.getConvertView().setOnClickListener(v -> {
                    baseViewHolder.getAdapterPosition();
                    // Dispatch is by the displayed title, so these literals must match the strings
                    // in mine_item_title exactly; a title with no branch does nothing on tap.
                    if (item.getTitle().equals("关注")) {
                        if (AccountManager.get().isSessionValid(getContext())) {
                            startActivity(new Intent(getActivity(), FollowActivity.class));
                        }
                    } else if (item.getTitle().equals("收藏")) {
                        if (AccountManager.get().isSessionValid(getContext())) {
                            startActivity(new Intent(getActivity(), CollectionActivity.class));
                        }
                    } else if (item.getTitle().equals("认证")) {
                        if (AccountManager.get().isSessionValid(mContext)) {
                            startActivity(new Intent(getActivity(), AuthenticationActivity.class));
                        }
                    } else if (item.getTitle().equals("关于")) {
                        Intent intent = new Intent(getContext(), AboutActivity.class);
                        startActivity(intent);
                    } else if (item.getTitle().equals("分享")) {
                        ShareDialogParams param = new ShareDialogParams();
                        param.title = "喜农农";
                        param.text = "汇集全国优质农产品电商的窗口,打造上海优质农产品营销的平台";
                        param.imageUrl = "http://www.shop.example/statics/xnn/images/logo.png";
                        param.url = "http://www.shop.example";

                        // On success this listener only logs, and only while a session is valid.
                        ShareResultListener listener = (result) -> {
                            if (result == ShareResultListener.ShareResult.success) {
                                if (AccountManager.get().isSessionValid()) {
                                    Slog.d(TAG, "分享成功");
                                }
                            }
                        };
                        // The dialog is only constructed here; no reference to it is kept.
                        new ShareDialog(getContext(), param, listener);
                    } else if (item.getTitle().equals("客服")) {
                        // The customer service page opens in the web activity, with its URL from
                        // AppConfig and a fixed title.
                        Intent intent = new Intent(mContext, Sloth2WebActivity.class);
                        intent.putExtra("url", AppConfig.getCustomerServiceUrl());
                        intent.putExtra("title", "客服");
                        startActivity(intent);
                    }
                });
            }
        };
        mMineRecycler.setAdapter(mFastFunctionAdapter);
        mMineRecycler.addItemDecoration(new DividerGridItemDecoration(getContext()));
        // Released only after the loop has copied every id out of it, since a TypedArray must not
        // be read once recycled.
        itemImgSource.recycle();
    }

    private void initVp() {
        // Four pages; the count comes from this list, while titles index mine_tab_title, so that
        // array needs at least four entries.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new TestFragment());
        fragmentList.add(new TestFragment());
        fragmentList.add(new TestFragment());
        fragmentList.add(new TestFragment());

        String[] itemTitle = getResources().getStringArray(R.array.mine_tab_title);
        // Built on the child fragment manager so the pages belong to this fragment.
        mMineVp.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return itemTitle[position];
            }

            public Fragment getFragment(int position) {
                return fragmentList.get(position);
            }
        });
        // Creates one tab per page, labelled by getPageTitle.
        mMineTabLayout.setupWithViewPager(mMineVp);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, nulling the view fields that the null check in callback tests.
        ButterKnife.unbind(this);
    }
}
