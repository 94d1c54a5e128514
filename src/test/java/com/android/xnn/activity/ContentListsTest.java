/*
 * Opens the category list screens under Robolectric against the backend that TestHost starts, and
 * checks their titles, rows, paging, refresh and empty states through the Lists helpers. Each
 * screen is built with setup() and polled with TestHost.waitFor, since rows arrive only after the
 * backend replies.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.xnn.R;
import com.android.xnn.TestHost;
import com.android.xnn.network.Api;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.android.xnn.activity.Lists.ended;
import static com.android.xnn.activity.Lists.rows;
import static com.android.xnn.activity.Lists.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Category content lists from the home "more" links and shortcuts, paged by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentListsTest {

    @BeforeClass
    public static void server() {
        TestHost.backend();
    }

    /**
     * catid picks the category the screen requests and title sets its toolbar. Both travel as
     * intent extras.
     */
    private static Intent intent(Class<?> screen, int catid, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("catid", catid).putExtra("title", title);
    }

    @Test
    public void hotNewsShowsCategoryRefreshesAndOpensRow() {
        HotNewsActivity a = Robolectric.buildActivity(HotNewsActivity.class, intent(HotNewsActivity.class, 151, "热点头条")).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals("热点头条", ((TextView) a.findViewById(R.id.custom_toolbar_title)).getText().toString());
        // Polls Lists.ended with the row count expected for category 151.
        TestHost.waitFor(() -> ended(rv, 3));
        assertEquals("农村电商助力增收", Lists.text(rv, 0, R.id.partner_name));
        // a row tapped while the refresh runs opens nothing
        a.onRefresh();
        assertNull(Lists.open(a, rv, 0));
        TestHost.waitFor(() -> ended(rv, 3));
        // Row 2 leads to a content page whose path ends in id 301.
        assertTrue(Lists.open(a, rv, 2).endsWith("html/content/301"));
    }

    @Test
    public void headlineListAndPartnerGridOpen() {
        HeadlineListActivity h = Robolectric.buildActivity(HeadlineListActivity.class).setup().get();
        assertEquals("资讯头条", ((TextView) h.findViewById(R.id.custom_toolbar_title)).getText().toString());
        // Checked right after setup, without a wait.
        assertEquals(0, rows(h.findViewById(R.id.recycler_view)));

        PartnerActivity a = Robolectric.buildActivity(PartnerActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // Partners are laid out two per row.
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        TestHost.waitFor(() -> ended(rv, 2));
        assertEquals("丰收农资", Lists.text(rv, 0, R.id.partner_name));
        a.onRefresh();
        assertNull(Lists.open(a, rv, 0));
        TestHost.waitFor(() -> ended(rv, 2));
        assertTrue(Lists.open(a, rv, 1).endsWith("html/content/6"));
    }

    @Test
    public void goodsPageTenAtATimeToTheEnd() {
        GoodsShowActivity a = Robolectric.buildActivity(GoodsShowActivity.class, intent(GoodsShowActivity.class, 79, "特色产品")).setup().get();
        RecyclerView rv = a.findViewById(R.id.show_recycler);
        // Twelve rows means the second page was loaded too, ten per page: 10 + 2.
        TestHost.waitFor(() -> ended(rv, 12));
        assertEquals("枸杞", Lists.text(rv, 0, R.id.tv_search_title));
        assertEquals("农家土蜂蜜", Lists.text(rv, 11, R.id.tv_search_title));
        assertTrue(Lists.open(a, rv, 0).endsWith("html/content/316"));
    }

    @Test
    public void emptyCategoryShowsEmptyViewThatReloads() {
        GoodsShowActivity a = Robolectric.buildActivity(GoodsShowActivity.class, intent(GoodsShowActivity.class, 4040, "空")).setup().get();
        ViewGroup frame = a.findViewById(R.id.load_ind_frame);
        // Child 2 is checked as the empty view and child 1 as the loading view. getChildCount() >
        // 2 guards getChildAt(2) before the frame has its children.
        TestHost.waitFor(() -> frame.getChildCount() > 2 && shown(frame.getChildAt(2)));
        assertEquals(0, rows(a.findViewById(R.id.show_recycler)));
        // A click on the frame reloads. The loading view shows at once, then the empty view
        // returns.
        frame.performClick();
        assertTrue(shown(frame.getChildAt(1)));
        TestHost.waitFor(() -> shown(frame.getChildAt(2)));

        // a reload that gets no reply ends its loading view too
        Api.setBaseApi("http://127.0.0.1:9/");
        try {
            frame.performClick();
            assertTrue(shown(frame.getChildAt(1)));
            TestHost.waitFor(() -> !shown(frame.getChildAt(1)));
        } finally {
            // Restored in finally, so a failed assertion cannot leave later tests on the dead
            // address.
            Api.setBaseApi(Api.SERVER);
        }
        // After the failed reload, the refresh view is shown.
        assertTrue(shown(a.findViewById(R.id.show_refresh)));
    }
}
