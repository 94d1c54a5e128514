/*
 * Robolectric tests of the main screen's four bottom tabs. open builds a new MainActivity, clicks
 * the tab at the given index, runs the main looper and returns the attached fragment of the wanted
 * class. It also keeps controller and main for tests that later destroy the screen or show a
 * dialog on it. tap runs the looper after each click, started consumes and checks the next started
 * activity, and row finds a child of a list by its text. Data arrives asynchronously, so tests
 * first wait on child or item counts with TestHost.waitFor and only then assert.
 */
package com.android.xnn.fragment;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.xnn.AppConfig;
import com.android.xnn.R;
import com.android.xnn.TestHost;
import com.android.xnn.account.AccountManager;
import com.android.xnn.activity.AboutActivity;
import com.android.xnn.activity.AllShortCutActivity;
import com.android.xnn.activity.CoinsActivity;
import com.android.xnn.activity.GoodsShowActivity;
import com.android.xnn.activity.Group1Activity;
import com.android.xnn.activity.Group2Activity;
import com.android.xnn.activity.HotNewsActivity;
import com.android.xnn.activity.LoginActivity;
import com.android.xnn.activity.MainActivity;
import com.android.xnn.activity.PartnerActivity;
import com.android.xnn.activity.QRCaptureActivity;
import com.android.xnn.activity.SignActivity;
import com.android.xnn.activity.WeatherActivity;
import com.android.xnn.entity.BarCodeInfo;
import com.android.xnn.model.JpushMsg;
import com.android.xnn.model.ContentModel;
import com.hwangjr.rxbus.RxBus;
import com.selberix.sloth.app.ui.Sloth2WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.kjframe.KJDB;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The four tabs of the main screen, each opened as a user taps it, on the stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Started intents are read from this application, which is also where permissions are granted.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by each open call; tests drive pause, stop and destroy through it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @BeforeClass
    public static void server() {
        TestHost.backend();
    }

    /**
     * Each call builds a fresh MainActivity. It throws an AssertionError naming the class when no
     * fragment of that class is attached after the tap.
     */
    private <F extends Fragment> F open(int tab, Class<F> cls) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((ViewGroup) main.findViewById(R.id.main_bottom_tab)).getChildAt(tab).performClick();
        // Runs work posted by the tab click before the fragment manager is searched.
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls.getName());
    }

    /** Runs what is posted to the main thread (ButterKnife releases its click debounce that way). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started(Class<?> cls) {
        // Consumes the next start. The assertion message names the expected class, so a missing
        // start says which screen was awaited.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(cls.getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    private void tap(View view) {
        // Running the looper after each click releases the click debounce; without it a later tap
        // in the same test would be swallowed.
        view.performClick();
        idle();
    }

    /** The row of a list or grid whose text view shows this text. */
    private static View row(ViewGroup list, int textId, String text) {
        // Only laid-out children are searched, so the row must be on screen. An AssertionError
        // carrying the text is thrown when no child matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && text.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    @Test
    public void homeShowsTheServerDataAndRefreshesWithoutDoubling() {
        MainFragment home = open(0, MainFragment.class);
        View root = home.getView();
        RecyclerView shortcuts = root.findViewById(R.id.fast_function_recycler);
        GridView partners = root.findViewById(R.id.partner_recycler);
        GridView products = root.findViewById(R.id.rv_sh_product);
        GridView categories = root.findViewById(R.id.rv_n_product);
        android.support.v4.view.ViewPager slider = root.findViewById(R.id.home_ads_pager);
        TextView headline = root.findViewById(R.id.tv_hot_news_1);
        GridView groupProducts = root.findViewById(R.id.group_product);
        GridView groupAddrs = root.findViewById(R.id.group_addr);
        // Kept as a Runnable so the same exact counts can be awaited again after the refresh;
        // doubled data would never meet them and the wait would time out.
        Runnable loaded = () -> TestHost.waitFor(() -> shortcuts.getChildCount() == 8 && partners.getCount() == 2
                && products.getCount() == 2 && categories.getCount() == 2 && slider.getAdapter() != null
                && headline.length() > 0 && groupProducts.getAdapter() != null && groupAddrs.getAdapter() != null);
        loaded.run();
        // The slider has three pages.
        assertEquals(3, slider.getAdapter().getCount());
        row(categories, R.id.product_name, "东城区");
        // headlines, today's recommendation, news and the product/address tabs (151, 152, 11, 10)
        assertEquals("农村电商助力增收", headline.getText().toString());
        assertEquals("新一轮惠农补贴发放", ((TextView) root.findViewById(R.id.tv_hot_news_2)).getText().toString());
        View recommend = root.findViewById(R.id.recommend_view);
        assertEquals("今日推荐：散养土鸡蛋", ((TextView) recommend.findViewById(R.id.recommend_title_1)).getText().toString());
        View news = root.findViewById(R.id.news_view);
        assertEquals("农村电商助力增收", ((TextView) news.findViewById(R.id.recommend_title_1)).getText().toString());
        row(groupProducts, R.id.product_name, "蔬菜");
        // The second group tab switches to the address grid.
        tap(root.findViewById(R.id.group_tab2));
        assertEquals(View.VISIBLE, root.findViewById(R.id.addr_layout).getVisibility());
        row(groupAddrs, R.id.product_name, "西城区");

        SwipeRefreshLayout refresh = root.findViewById(R.id.refresh_layout);
        // The layout is set refreshing as a pull would do, so the test can wait for the fragment
        // to turn it off when the reload ends.
        refresh.setRefreshing(true);
        home.onRefresh();
        TestHost.waitFor(() -> !refresh.isRefreshing());
        loaded.run();
        idle();
        // After the refresh the counts are still 2, not 4: reloaded rows replace the old ones.
        assertEquals(2, partners.getCount());
        assertEquals(2, categories.getCount());
    }

    @Test
    public void leavingHomeBeforeTheRepliesLand() {
        MainFragment home = open(0, MainFragment.class);
        // The fragment's lists are read directly, which works because the test is in the same
        // package.
        TestHost.waitFor(() -> home.mPartnerDatas.size() == 2 && home.mShProsuctDates.size() == 2);
        // what reaches the main thread's uncaught handler (on a phone: the app ends)
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        // The old handler is kept so the finally block can restore it for later tests.
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        // Exceptions that reach this thread's uncaught handler while replies land after destroy
        // are collected instead of ending the run.
        main.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // a pull to refresh, then the user leaves before any reply is in
            home.onRefresh();
            controller.pause().stop().destroy();
            // Both lists back at two entries means the refresh replies have been applied to the
            // destroyed fragment.
            TestHost.waitFor(() -> home.mPartnerDatas.size() == 2 && home.mShProsuctDates.size() == 2);
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void homeTapsOpenTheirScreens() {
        // With these permissions granted, taps that need them open their screens directly.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.ACCESS_WIFI_STATE", "android.permission.CAMERA");
        View root = open(0, MainFragment.class).getView();
        RecyclerView shortcuts = root.findViewById(R.id.fast_function_recycler);
        GridView partners = root.findViewById(R.id.partner_recycler);
        GridView categories = root.findViewById(R.id.rv_n_product);
        ViewGroup slider = root.findViewById(R.id.home_ads_pager);
        TestHost.waitFor(() -> shortcuts.getChildCount() == 8 && partners.getChildCount() == 2
                && categories.getChildCount() == 2 && slider.getChildCount() > 0);
        // Starts made while the tab loaded are dropped, so started() sees only what each tap
        // starts.
        shadowOf(app).clearNextStartedActivities();

        tap(slider.getChildAt(0));
        assertTrue(started(Sloth2WebActivity.class).getStringExtra("url").contains("html/slider/"));
        tap(row(shortcuts, R.id.fast_function_item_txt, "天气"));
        started(WeatherActivity.class);
        tap(row(shortcuts, R.id.fast_function_item_txt, "活动"));
        assertEquals(78, started(GoodsShowActivity.class).getIntExtra("catid", 0));
        tap(row(shortcuts, R.id.fast_function_item_txt, "签到"));
        // Without a login, the sign-in shortcut opens LoginActivity.
        started(LoginActivity.class);
        tap(row(shortcuts, R.id.fast_function_item_txt, "扫一扫"));
        assertEquals("扫一扫", started(QRCaptureActivity.class).getStringExtra("title"));
        // performItemClick drives the grid's item listener for position 0 directly.
        partners.performItemClick(partners.getChildAt(0), 0, 0);
        assertTrue(started(Sloth2WebActivity.class).getStringExtra("url").contains("html/content/"));
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        Intent group = started(Group2Activity.class);
        assertEquals(101, group.getIntExtra("catid", 0));
        assertEquals("东城区", group.getStringExtra("title"));

        tap(root.findViewById(R.id.tv_more_app));
        started(AllShortCutActivity.class);
        tap(root.findViewById(R.id.partner_more));
        started(PartnerActivity.class);
        tap(root.findViewById(R.id.tv_sh_profuct_more));
        assertEquals(78, started(HotNewsActivity.class).getIntExtra("catid", 0));
        tap(root.findViewById(R.id.tv_n_profuct_more));
        started(Group1Activity.class);
    }

    @Test
    public void allShortcutsListsEveryShortcutWithTheSameDispatch() {
        View root = open(0, MainFragment.class).getView();
        // Waits for all 12 shortcuts in the model before the full list is opened.
        TestHost.waitFor(() -> ContentModel.get().getShortCutList().size() == 12);
        tap(root.findViewById(R.id.tv_more_app));
        AllShortCutActivity all = Robolectric.buildActivity(AllShortCutActivity.class,
                started(AllShortCutActivity.class)).setup().get();
        RecyclerView list = all.findViewById(R.id.fast_function_recycler);
        TestHost.waitFor(() -> list.getChildCount() == 12);
        assertTrue(AppConfig.getCustomerServiceUrl().endsWith("html/kf/"));
        tap(row(list, R.id.fast_function_item_txt, "敬请期待"));
        assertEquals("正在开发中，敬请期待!", ShadowToast.getTextOfLatestToast());
        tap(row(list, R.id.fast_function_item_txt, "农业资讯"));
        Intent web = started(Sloth2WebActivity.class);
        assertTrue(web.getStringExtra("url").endsWith("html/news/"));
        assertEquals("农业资讯", web.getStringExtra("title"));
    }

    @Test
    public void exploreListsCategory150PageByPageAndOpensARow() {
        ExploreFragment explore = open(1, ExploreFragment.class);
        RecyclerView list = explore.getView().findViewById(R.id.recycler_view);
        // The first page gives 11 items. Scrolling to position 10 makes the list load the next
        // page, bringing the count to 13.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(0);
        idle();
        // After scrolling back and running the looper, child 0 is the first row again.
        assertEquals("2025年12月18日", ((TextView) list.getChildAt(0).findViewById(R.id.explore_time)).getText().toString());
        ImageView marker = list.getChildAt(0).findViewById(R.id.explore_status);
        // getCreatedFromResId shows which drawable resource the status marker was made from.
        assertEquals(R.mipmap.ic_xiaoyuan, shadowOf(marker.getDrawable()).getCreatedFromResId());
        tap(list.getChildAt(0));
        assertTrue(started(Sloth2WebActivity.class).getStringExtra("url").endsWith("html/content/108"));

        explore.onRefresh();
        // a tap on a row while the refresh is pending: the emptied list no longer backs any row
        list.getChildAt(0).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        // The refresh then fills the first page again.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void messagesShowStoredPushesNewestFirstAfterThePushEvent() {
        InfoFragment info = open(2, InfoFragment.class);
        RecyclerView list = info.getView().findViewById(R.id.data_list);
        View empty = info.getView().findViewById(R.id.no_data);
        // Before any push is stored, the no-data view shows.
        assertEquals(View.VISIBLE, empty.getVisibility());
        // as JpushReceiver stores a pushed message and tells the app
        JpushMsg older = new JpushMsg("m1", "{\"title\":\"旧消息\",\"body\":\"一\",\"data\":{\"jump_url\":\"http://127.0.0.1/1\"}}");
        // Moving m1's time back by 60000 ms makes it older than m2 whatever the clock reads.
        older.time -= 60000;
        KJDB.getDefaultInstance().save(older);
        KJDB.getDefaultInstance().save(new JpushMsg("m2", "{\"title\":\"新消息\",\"body\":\"二\",\"data\":{\"jump_url\":\"http://127.0.0.1/2\"}}"));
        // The "jpush" event makes the fragment reload the messages from KJDB.
        RxBus.get().post("jpush", "m2");
        TestHost.waitFor(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("新消息", ((TextView) list.getChildAt(0).findViewById(R.id.msg_title)).getText().toString());
        tap(list.getChildAt(0));
        assertEquals("http://127.0.0.1/2", started(Sloth2WebActivity.class).getStringExtra("url"));

        // once the screen is gone, a later push reloads it no more
        controller.pause().stop().destroy();
        KJDB.getDefaultInstance().save(new JpushMsg("m3", "{\"title\":\"再一条\",\"body\":\"三\",\"data\":{\"jump_url\":\"http://127.0.0.1/3\"}}"));
        RxBus.get().post("jpush", "m3");
        // Anything posted is run first; the list still holds two entries, so the destroyed
        // fragment did not reload.
        idle();
        assertEquals(2, info.mJpushModels.size());
    }

    @Test
    public void mineAsksForLoginAndOpensAboutAndShare() {
        MineFragment mine = open(3, MineFragment.class);
        // Opening this tab without a login starts LoginActivity at once.
        started(LoginActivity.class);
        View root = mine.getView();
        RecyclerView grid = root.findViewById(R.id.mine_recycler);
        TestHost.waitFor(() -> grid.getChildCount() == 6);
        TabLayout tabs = root.findViewById(R.id.mine_tabLayout);
        // Four tabs, the first one "全部".
        assertEquals(4, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        tap(root.findViewById(R.id.jifen_layout));
        started(LoginActivity.class);
        tap(row(grid, R.id.fast_function_item_txt, "关注"));
        started(LoginActivity.class);
        tap(row(grid, R.id.fast_function_item_txt, "关于"));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started(AboutActivity.class)).setup().get();
        WebView page = about.findViewById(R.id.web_view);
        assertEquals(AppConfig.getAboutUrl(), shadowOf(page).getLastLoadedUrl());
        tap(row(grid, R.id.fast_function_item_txt, "分享"));
        // Sharing shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mineShowsTheProfileOpensCoinsAndSignAndClearsOnLogout() {
        // the second seeded user: no other test signs it in daily, which adds coins
        TestHost.login("13800000002", "654321");
        View root = open(3, MineFragment.class).getView();
        TextView name = root.findViewById(R.id.tv_mine_name);
        TestHost.waitFor(() -> "农友小李".contentEquals(name.getText()));
        // Once logged in, the sign layout opens SignActivity directly.
        tap(root.findViewById(R.id.sign_layout));
        started(SignActivity.class);
        tap(root.findViewById(R.id.jifen_layout));
        CoinsActivity coins = Robolectric.buildActivity(CoinsActivity.class, started(CoinsActivity.class)).setup().get();
        TextView total = coins.findViewById(R.id.coins_total);
        // This user's total is 36 and today's gain is 0.
        TestHost.waitFor(() -> "36".contentEquals(total.getText()));
        assertEquals("0", ((TextView) coins.findViewById(R.id.coins_today)).getText().toString());

        // After logout and a looper run, the name is empty and the avatar is back to the default
        // image.
        AccountManager.get().logout();
        idle();
        assertEquals("", name.getText().toString());
        ImageView avatar = root.findViewById(R.id.mine_head_badge_Img);
        assertEquals(R.mipmap.ic_default_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void barcodeDialogShowsTheScannedGoods() {
        open(0, MainFragment.class);
        BarCodeInfo info = new BarCodeInfo();
        info.setBarcode("6901234567892");
        info.setBrand("喜农");
        info.setName("红富士苹果");
        info.setType("5kg");
        BarCodeInfoDialog dialog = new BarCodeInfoDialog();
        dialog.setBrandinfo(info);
        // Shown through the activity's platform FragmentManager; the idle that follows runs the
        // transaction, so getView returns the dialog's view.
        dialog.show(main.getFragmentManager(), "barcode");
        idle();
        View v = dialog.getView();
        // Each field is shown behind its label prefix.
        assertEquals("商品条码:6901234567892", ((TextView) v.findViewById(R.id.tv_goods_barcode)).getText().toString());
        assertEquals("名称：红富士苹果", ((TextView) v.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("规格型号：5kg", ((TextView) v.findViewById(R.id.tv_goods_type)).getText().toString());
    }
}
