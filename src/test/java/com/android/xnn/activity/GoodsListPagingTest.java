package com.android.xnn.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.xnn.R;
import com.android.xnn.TestHost;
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
 * The goods list of a category: rows come in pages of 10 through the list's load-more row, a tapped row
 * opens its page, and an empty category shows the empty view, whose tap loads again.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListPagingTest {

    @BeforeClass
    public static void server() {
        TestHost.backend();
    }

    private static GoodsShowActivity open(int catid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsShowActivity.class);
        intent.putExtra("catid", catid);
        intent.putExtra("title", "商品");
        return Robolectric.buildActivity(GoodsShowActivity.class, intent).setup().get();
    }

    /** Scrolls to the list's end and lays it out, as a user reaching the bottom does. */
    private static void showEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    @Test
    public void pagesLoadAtTheEndAndRowsOpen() {
        GoodsShowActivity activity = open(79);
        RecyclerView list = activity.findViewById(R.id.show_recycler);
        TestHost.waitFor(() -> activity.mAdapter.getItemCount() >= 10);
        assertFalse(activity.mLoadIndicatorFrame.isLoading());

        // 12 goods: a second page of 2, then the load-more row goes away.
        TestHost.waitFor(() -> {
            showEnd(list);
            return activity.total == 12 && activity.mAdapter.getItemCount() == 12;
        });

        showEnd(list);
        list.findViewHolderForAdapterPosition(11).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Sloth2WebActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("url").endsWith("html/content/10"));
    }

    @Test
    public void emptyCategoryShowsEmptyViewAndTapLoadsAgain() {
        GoodsShowActivity activity = open(9999);
        TestHost.waitFor(() -> !activity.mLoadIndicatorFrame.isLoading());
        assertEquals(0, activity.mAdapter.getItemCount());
        assertTrue(activity.mLoadIndicatorFrame.getChildAt(0).getVisibility() != View.VISIBLE);

        activity.mLoadIndicatorFrame.performClick();
        assertTrue(activity.mLoadIndicatorFrame.isLoading());
        TestHost.waitFor(() -> !activity.mLoadIndicatorFrame.isLoading());
    }
}
