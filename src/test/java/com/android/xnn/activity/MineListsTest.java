/*
 * Exercises the lists reached from the Mine grid: the paged favourites list and its search in
 * CollectionActivity, the following list in FollowActivity, and the service rows in
 * ServiceActivity. The Lists helpers lay each RecyclerView out tall enough to show every row,
 * which binds the load-more footer and fetches the next page. Replies arrive asynchronously, so
 * checks poll with TestHost.waitFor until the expected row count, with no footer left, is laid
 * out.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.android.xnn.AppConfig;
import com.android.xnn.R;
import com.android.xnn.TestHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.android.xnn.activity.Lists.ended;
import static com.android.xnn.activity.Lists.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine grid's favourites and following lists, and the services shortcut.
 */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

    @BeforeClass
    public static void server() {
        // Called once before the class's tests. Every list here is filled from this backend.
        TestHost.backend();
    }

    @Test
    public void favouritesPageToTheEndAndSearchStartsOver() {
        // Favourites belong to a logged-in account. This account has 12, shown as a first page of
        // 10, then a second page of 2 that the tall layout's footer requests. ended(rv, 12) waits
        // until both pages are loaded and no footer is left.
        TestHost.login("13800000001", "123456");
        CollectionActivity a = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.data_list);
        TestHost.waitFor(() -> ended(rv, 12));
        assertEquals("今日推荐：有机蔬菜", Lists.text(rv, 0, R.id.collection_title));
        assertEquals("绿色种植", Lists.text(rv, 0, R.id.collection_overview));

        // a search shows page 1 once, not after the rows already held
        ((EditText) a.findViewById(R.id.search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting for exactly 10 rows first proves the search reset the list to page 1. If the
        // page were appended to the 12 rows already held, the list would show 22.
        TestHost.waitFor(() -> rows(rv) == 10);
        TestHost.waitFor(() -> ended(rv, 12));
        // Row 11 is the last of the 12 favourites once page 2 has loaded again.
        assertTrue(Lists.open(a, rv, 11).endsWith("html/content/1"));

        // the typed text is searched for; a row tapped before the reply opens nothing
        EditText input = a.findViewById(R.id.search_input);
        input.setText("蔬菜");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The tap comes before the query's reply, so no screen is started and Lists.open returns
        // null.
        assertNull(Lists.open(a, rv, 0));
        // The typed query matches 2 favourites, so the list ends at 2 rows with no footer.
        TestHost.waitFor(() -> ended(rv, 2));
        assertEquals("今日推荐：有机蔬菜", Lists.text(rv, 0, R.id.collection_title));
        assertTrue(Lists.open(a, rv, 1).endsWith("html/content/1"));
    }

    @Test
    public void followingOpensEmpty() {
        FollowActivity a = Robolectric.buildActivity(FollowActivity.class).setup().get();
        assertEquals("我的关注", a.getTitle().toString());
        // The list is checked straight after setup with no waiting and no login, and it holds zero
        // rows.
        assertEquals(0, rows(a.findViewById(R.id.data_list)));
    }

    @Test
    public void customerServiceRowOpensItsPage() {
        ServiceActivity a = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.service_list);
        // The service list has two rows. Only the second starts a screen, the customer service
        // page, with its url and title passed as extras.
        assertEquals(2, rows(rv));
        assertEquals("周边服务", Lists.text(rv, 0, R.id.service_name));
        rv.getChildAt(0).performClick();
        // Nothing is recorded after the first row's click, so that row starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        rv.getChildAt(1).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(AppConfig.getCustomerServiceUrl(), web.getStringExtra("url"));
        assertEquals("客服", web.getStringExtra("title"));
    }
}
