/*
 * Starts AutoScrollViewPager on a two-slide SimpleLoopPagerAdapter with a 6000 ms interval. It
 * then advances the main looper's clock in steps and checks when the current item changes.
 */
package com.selberix.sloth.widget.autoscrollviewpager;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.selberix.sloth.widget.viewpager.SimpleLoopPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoScrollViewPagerTest {

    /** The home slider moves on every interval and from the last slide back to the first. */
    @Test
    public void advancesEachIntervalAndWraps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<View> views = new ArrayList<>();
        views.add(new View(activity));
        views.add(new View(activity));
        SimpleLoopPagerAdapter adapter = new SimpleLoopPagerAdapter();
        adapter.setListViews(views);
        AutoScrollViewPager pager = new AutoScrollViewPager(activity);
        pager.setAdapter(adapter);
        activity.setContentView(pager);
        // The interval is in milliseconds: after 5 s nothing has moved, and at 6 s the pager is on
        // item 1.
        pager.setInterval(6000);
        pager.startAutoScroll();

        // Idling only 5 of the 6 seconds shows the first move is not posted at once or early.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(0, pager.getCurrentItem());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        // A further full interval from item 1, the last of the two, goes back to 0 instead of
        // stopping.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(0, pager.getCurrentItem());
    }
}
