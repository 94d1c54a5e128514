/*
 * Fills a FilterView with two entries, taps the cells of its first row, and reads getSelected
 * along with the show flags passed to the click listener. In the default mode, a second cell
 * replaces the first, and tapping the chosen cell again clears the selection. After
 * setNotNull(true), tapping the chosen cell again leaves it selected.
 */
package com.selberix.sloth.widget.filterview;

import android.app.Application;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterViewTest {

    /** Single select keeps one choice, as PostGoodsActivity reads index 0; notNull keeps the last. */
    @Test
    public void singleSelectReplacesAndNotNullKeepsLast() {
        FilterView view = new FilterView(RuntimeEnvironment.getApplication());
        List<FilterData> data = new ArrayList<>();
        data.add(new FilterData("a", "1"));
        data.add(new FilterData("b", "2"));
        view.initData(data, null);
        final List<Boolean> shows = new ArrayList<>();
        view.setOnItemClick(new FilterView.OnItemClick() {
            @Override
            public void onClick(boolean show, FilterData d) {
                shows.add(show);
            }
        });
        // Cells are reached as children of the view's first child, so both entries sit in one row
        // here.
        ViewGroup row = (ViewGroup) view.getChildAt(0);

        row.getChildAt(0).performClick();
        row.getChildAt(1).performClick();
        assertEquals(1, view.getSelected().size());
        // Tapping cell 0 and then cell 1 leaves only value 2, so single select drops the earlier
        // choice.
        assertEquals("2", view.getSelected().get(0).getValue());

        row.getChildAt(1).performClick();
        assertTrue(view.getSelected().isEmpty());
        // The third click is the deselection, and its show flag is false.
        assertFalse(shows.get(2));

        view.setNotNull(true);
        row.getChildAt(0).performClick();
        // After setNotNull(true), the first tap selects cell 0. The second tap would clear it
        // without notNull, yet value 1 stays selected.
        row.getChildAt(0).performClick();
        assertEquals("1", view.getSelected().get(0).getValue());
    }
}
