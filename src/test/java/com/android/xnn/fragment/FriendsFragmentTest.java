package com.android.xnn.fragment;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * FriendsFragment, which no screen shows yet, shown in a plain host: one tab per category under "500",
 * each page listing its articles, also after the fragment's view or the host is made again.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsFragmentTest {

    @BeforeClass
    public static void server() {
        TestHost.backend();
    }

    @Test
    public void tabsOfCategory500ListTheirArticlesAlsoAfterLeavingAndRotation() {
        TestHost.waitFor(() -> ContentModel.get().getCategoryList("500") != null);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentManager fm = host.get().getSupportFragmentManager();
        FriendsFragment friends = new FriendsFragment();
        fm.beginTransaction().add(android.R.id.content, friends, "friends").commitNow();
        ViewPager pager = friends.getView().findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("种植", pager.getAdapter().getPageTitle(0).toString());

        // until its rows come, a page shows the empty placeholder in the list's place
        TestHost.waitFor(() -> pager.getChildCount() == 2);
        ListView empty = pager.getChildAt(0).findViewById(R.id.list_view);
        assertTrue(empty.getEmptyView().isShown());
        ListView list = refreshedPage501(friends);
        assertFalse(list.getEmptyView().isShown());
        TextView title = list.getChildAt(0).findViewById(R.id.article_title_top);
        assertEquals("水稻插秧进行中", title.getText().toString());
        list.getChildAt(0).performClick();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Sloth2WebActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // to another screen and back: the pages show in the new view
        fm.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        fm.executePendingTransactions();
        fm.popBackStackImmediate();
        refreshedPage501(friends);

        // a rotation makes the host and its fragments again from the saved state
        host.recreate();
        refreshedPage501((FriendsFragment) host.get().getSupportFragmentManager().findFragmentByTag("friends"));
    }

    /**
     * Pulls the pages to refresh (the host's clock is left still: the pull animation would not end)
     * and returns the list of 501 once it shows its three articles.
     */
    private static ListView refreshedPage501(FriendsFragment friends) {
        ViewPager pager = friends.getView().findViewById(R.id.pager);
        TestHost.waitFor(() -> pager.getChildCount() == 2);
        for (Fragment f : friends.getChildFragmentManager().getFragments()) {
            ((SelectionFragment) f).onRefresh();
        }
        ListView[] list = new ListView[1];
        TestHost.waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                ListView l = pager.getChildAt(i).findViewById(R.id.list_view);
                if (l.getChildCount() == 3) {
                    list[0] = l;
                }
            }
            return list[0] != null;
        });
        return list[0];
    }
}
