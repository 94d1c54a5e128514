/*
 * Walks the category drill-down screens under Robolectric. Group1Activity's rows lead to
 * Group2Activity with a child catid, whose rows lead to GoodsShowActivity. GroupActivity's tabs
 * and second-level grid lead to the same goods category. Each step builds the next screen from the
 * intent the previous one started, read with getNextStartedActivity, so the extras are checked as
 * the screens pass them.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.android.xnn.R;
import com.android.xnn.TestHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.android.xnn.activity.Lists.ended;
import static com.android.xnn.activity.Lists.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Category drill-down: places (10) and products (11) to their children and on to the goods list.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {

    @BeforeClass
    public static void server() {
        TestHost.backend();
    }

    @Test
    public void group1ToGroup2ToGoods() {
        Group1Activity a = Robolectric.buildActivity(Group1Activity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.data_list);
        // Waits for the two top-level rows from the backend.
        TestHost.waitFor(() -> ended(rv, 2));
        assertFalse(shown(a.findViewById(R.id.no_data)));
        // Clicks the first laid-out row. Its started intent carries catid 101.
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The default of 0 would mean the extra was missing.
        assertEquals(101, next.getIntExtra("catid", 0));

        Group2Activity b = Robolectric.buildActivity(Group2Activity.class, next).setup().get();
        RecyclerView rv2 = b.findViewById(R.id.data_list);
        TestHost.waitFor(() -> ended(rv2, 1));
        // Rows of Group2 are the children of category 101.
        assertEquals("东城农场", Lists.text(rv2, 0, R.id.product_name));
        rv2.getChildAt(0).performClick();
        next = shadowOf(b).getNextStartedActivity();
        assertEquals(GoodsShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1011, next.getIntExtra("catid", 0));

        // a category without children says so
        Group2Activity c = Robolectric.buildActivity(Group2Activity.class, next).setup().get();
        TestHost.waitFor(() -> shown(c.findViewById(R.id.no_data)));
    }

    @Test
    public void groupTabsSubGridAndBack() {
        GroupActivity a = Robolectric.buildActivity(GroupActivity.class).setup().get();
        GridView products = a.findViewById(R.id.group_product);
        GridView places = a.findViewById(R.id.group_addr);
        // Both grids get adapters only after the backend replies.
        TestHost.waitFor(() -> products.getAdapter() != null && places.getAdapter() != null);
        assertEquals(2, products.getAdapter().getCount());
        assertTrue(shown(a.findViewById(R.id.product_layout)));
        // mGroupTab2 switches from the product layout to the place layout.
        a.mGroupTab2.performClick();
        assertTrue(shown(a.findViewById(R.id.addr_layout)));
        assertFalse(shown(a.findViewById(R.id.product_layout)));

        ListAdapter addr = places.getAdapter();
        // Builds the first place cell from the adapter and clicks it, then waits for the sub-grid
        // to show.
        addr.getView(0, null, places).performClick();
        GridView second = a.findViewById(R.id.sgv_second_content);
        TestHost.waitFor(() -> shown(a.findViewById(R.id.sc_second_content)));
        assertEquals(1, second.getAdapter().getCount());
        second.getAdapter().getView(0, null, second).performClick();
        // The sub-grid cell starts the goods screen for catid 1011.
        assertEquals(1011, shadowOf(a).getNextStartedActivity().getIntExtra("catid", 0));

        // back closes the sub-grid first and shows the tab that was open
        a.onBackPressed();
        assertFalse(shown(a.findViewById(R.id.sc_second_content)));
        assertTrue(shown(a.findViewById(R.id.addr_layout)));
        assertFalse(a.isFinishing());
        // The second back press, with no sub-grid open, finishes the screen.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
