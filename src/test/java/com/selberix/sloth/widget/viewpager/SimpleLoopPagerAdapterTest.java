/*
 * Puts SimpleLoopPagerAdapter behind a plain ViewPager with two views, then removes one from the
 * same list and notifies the adapter. The count follows the list size. getItemPosition answers
 * POSITION_NONE, so the pager drops and rebuilds its pages on each change. After a measure pass,
 * the removed view is detached and the remaining one is a child of the pager.
 */
package com.selberix.sloth.widget.viewpager;

import android.app.Application;
import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimpleLoopPagerAdapterTest {

    /** Pages follow the kept list, as WeatherActivity adds and deletes city pages. */
    @Test
    public void countFollowsListAndPagesAreRebuilt() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        List<View> views = new ArrayList<>();
        views.add(new View(context));
        views.add(new View(context));
        SimpleLoopPagerAdapter adapter = new SimpleLoopPagerAdapter();
        // The test later removes from this same list without calling setListViews again, so it
        // relies on the adapter reading the list it was given.
        adapter.setListViews(views);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(adapter);
        context.setContentView(pager);
        // ViewPager builds its pages during measure. An exact 100 by 100 pass stands in for a real
        // layout, which the test never runs.
        measure(pager);
        assertEquals(2, adapter.getCount());
        // POSITION_NONE for a shown page tells ViewPager to destroy and re-create it on each
        // notify.
        assertEquals(PagerAdapter.POSITION_NONE, adapter.getItemPosition(views.get(0)));

        View first = views.remove(0);
        adapter.notifyDataSetChanged();
        measure(pager);
        assertEquals(1, adapter.getCount());
        // The rebuild took the removed view out of the pager, while the view left in the list was
        // added back.
        assertEquals(null, first.getParent());
        assertEquals(pager, views.get(0).getParent());
    }

    private static void measure(View pager) {
        int spec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        pager.measure(spec, spec);
    }
}
