/*
 * Hosts the main screen, made up of a four-fragment bottom tab bar, toolbar shortcuts to group
 * chat, QR scanning and search, and a publish button. onCreate binds the views, builds the tabs,
 * and sets up the toolbar. It then fetches the toolbar views before initListener attaches click
 * handlers to them, so that order must hold. Selecting a tab updates the title and shows or hides
 * toolbar pieces for that tab. Back on another tab returns to the first tab, while on the first
 * tab two presses within three seconds are needed to exit.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.account.AccountManager;
import com.android.xnn.common.ConstantsX;
import com.android.xnn.entity.TabEntity;
import com.android.xnn.fragment.ExploreFragment;
import com.android.xnn.fragment.InfoFragment;
import com.android.xnn.fragment.MainFragment;
import com.android.xnn.fragment.MineFragment;
import com.android.xnn.fragment.PostDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    /**
     * Holds the time of the back press that last showed the exit hint; 0 means no back press has
     * happened yet.
     */
    private long mBackTime;

    @Bind(R.id.main_bottom_tab)
    CommonTabLayout mMainBottomTab;

    @OnClick(R.id.publish_img)
    public void onPublishClicked(View v) {
        // Without a valid session the publish dialog does not open.
        if (!AccountManager.get().isSessionValid(this)) {
            return;
        }
        // The dialog buttons map to post types; any other id sends postType -1 to
        // PostGoodsActivity.
        new PostDialog().set(AccountManager.get().getPublishButton(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PostGoodsActivity.class);
                int postType = -1;
                switch (v.getId()) {
                    case R.id.fabu_dongtai:
                        postType = ConstantsX.PostType.BEHAVIOUR;
                        break;
                    case R.id.fabu_shangpin:
                        postType = ConstantsX.PostType.GOODS;
                        break;
                    case R.id.fabu_wenzhang:
                        postType = ConstantsX.PostType.ARTICLE;
                        break;
                }
                intent.putExtra("postType", postType);
                startActivity(intent);
            }
        }).show(getFragmentManager(), "");

    }

    // 右边
    ImageView mActionBarImageRight;
    // 二维码
    private ImageView mToolBarQRImageView;
    private LinearLayout mSearchLayout;
    private ImageView mToolbarGroup;
    LinearLayout mToolbarMain;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initMainBottomTab();
        // The toolbar views are fetched after initToolBar and before initListener, which attaches
        // click listeners to all of them.
        initToolBar();
        setActionBackVisible(false);
        mActionBarImageRight = getRightImageView();
        mToolBarQRImageView = getQRImageView();
        // The QR and group views are hidden, but initListener still gives them listeners.
        mToolBarQRImageView.setVisibility(View.GONE);
        mSearchLayout = getSearchLayout();
        mToolbarGroup = getGroupView();
        mToolbarGroup.setVisibility(View.GONE);
        mToolbarMain = getMainLayout();
        initListener();
        // The exit window opens at the first back press, not at launch.
        mBackTime = 0;
    }

    private void initListener() {
        mToolbarMain.setVisibility(View.VISIBLE);

        // 群聊
        mToolbarGroup.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, GroupActivity.class)));
        //二维码
        mToolBarQRImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, QRCaptureActivity.class));
            }
        });

        // 查找
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SearchActivity.class));
            }
        });
    }

    private void initMainBottomTab() {
        // The list order fixes the tab index: 0 main, 1 explore, 2 info, 3 mine. The titles and
        // both icon arrays are read by that same index, and the title array's length sets how many
        // tabs are built. A missing icon entry yields resource id 0.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MainFragment());
        fragmentList.add(new ExploreFragment());
        fragmentList.add(new InfoFragment());
        fragmentList.add(new MineFragment());

        final String[] bottomTabTitle = getResources().getStringArray(R.array.main_bottom_title);
        final TypedArray iconSelectArray = getResources().obtainTypedArray(R.array.main_bottom_tab_icon_selected);
        final TypedArray iconUnSelectArray = getResources().obtainTypedArray(R.array.main_bottom_tab_icon_unselected);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < bottomTabTitle.length; i++) {
            tabEntities.add(new TabEntity(bottomTabTitle[i], iconSelectArray.getResourceId(i, 0), iconUnSelectArray.getResourceId(i, 0)));
        }
        mMainBottomTab.setTabData(tabEntities, this, R.id.main_content, fragmentList);
        mMainBottomTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Each selection first hides the right image and the main toolbar. Tab 0 then
                // shows the main toolbar, and tab 2 clears JPush notifications. Tab 3 shows a
                // settings icon that opens SettingActivity only with a valid session.
                setTitle(bottomTabTitle[i]);
                mActionBarImageRight.setVisibility(View.GONE);
                mToolbarMain.setVisibility(View.GONE);
                switch (i) {
                    case 0:
                        mToolbarMain.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        JPushInterface.clearAllNotifications(MainActivity.this);
                        break;
                    case 3:
                    case 4:
                        if (mActionBarImageRight != null) {
                            mActionBarImageRight.setVisibility(View.VISIBLE);
                            mActionBarImageRight.setImageResource(R.mipmap.ic_setting);
                            mActionBarImageRight.setOnClickListener(v -> {
                                if (AccountManager.get().isSessionValid(MainActivity.this))
                                    startActivity(new Intent(MainActivity.this, SettingActivity.class));
                            });
                        }
                        AccountManager.get().isSessionValid(MainActivity.this);
                        break;
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        // The typed arrays can be recycled here because their resource ids were already read into
        // each TabEntity.
        iconSelectArray.recycle();
        iconUnSelectArray.recycle();
    }

    @Override
    public void onBackPressed() {
        if (mMainBottomTab.getCurrentTab() == 0) {
            // A first press at 10000 ms shows the hint and stores that time. A second press at
            // 12000 ms is within the window, so the screen finishes, while one at 14000 ms shows
            // the hint again and restarts the window. Because mBackTime starts at 0, the first
            // press always shows the hint.
            if (System.currentTimeMillis() - mBackTime > 3000) {
                mBackTime = System.currentTimeMillis();
                showToast("再按一次退出");
            } else {
                finish();
            }
        } else {
            // Back on any other tab switches to tab 0 instead of exiting.
            mMainBottomTab.setCurrentTab(0);
        }
    }
}
