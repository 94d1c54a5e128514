package com.android.xnn.fragment;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.xnn.R;
import com.android.xnn.TestHost;
import com.android.xnn.model.ContentModel;
import com.selberix.sloth.app.ui.Sloth2WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * FriendsFragment, which no screen shows yet, shown in a plain host: one tab per category under "500",
 * each page listing its articles.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsFragmentTest {

    @BeforeClass
    public static void server() {
        TestHost.backend();
    }

    @Test
    public void tabsOfCategory500ListTheirArticles() {
        TestHost.waitFor(() -> ContentModel.get().getCategoryList("500") != null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendsFragment friends = new FriendsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, friends).commitNow();
        ViewPager pager = friends.getView().findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("种植", pager.getAdapter().getPageTitle(0).toString());

        // the page's pull-to-refresh (the host's clock is left still: the pull animation would not end)
        SelectionFragment[] page = new SelectionFragment[1];
        TestHost.waitFor(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof SelectionFragment && "501".equals(((SelectionFragment) f).categoryData.getCategoryCode())) {
                    page[0] = (SelectionFragment) f;
                }
            }
            return page[0] != null && page[0].getView() != null;
        });
        // until its rows come, the page shows the empty placeholder in the list's place
        ListView list = page[0].getView().findViewById(R.id.list_view);
        assertTrue(list.getEmptyView().isShown());
        page[0].onRefresh();
        TestHost.waitFor(() -> list.getChildCount() == 3);
        assertFalse(list.getEmptyView().isShown());
        TextView title = list.getChildAt(0).findViewById(R.id.article_title_top);
        assertEquals("水稻插秧进行中", title.getText().toString());
        list.getChildAt(0).performClick();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Sloth2WebActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
