package com.android.xnn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.android.xnn.R;
import com.android.xnn.TestHost;
import com.android.xnn.network.Api;
import com.selberix.sloth.widget.edittext.IconEditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.android.xnn.activity.Lists.ended;
import static com.android.xnn.activity.Lists.rows;
import static com.android.xnn.activity.Lists.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Search from the home toolbar: the stand-in matches title and description.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void server() {
        TestHost.backend();
    }

    @Test
    public void newQueryStartsAtItsFirstPageAndRowOpensWebPage() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.show_recycler);
        IconEditText input = a.findViewById(R.id.search_input);
        assertEquals("搜索", a.getTitle().toString());

        // an empty text matches everything: page 1 of 20 and a load-more footer (not reached yet)
        a.findViewById(R.id.search_btn).performClick();
        TestHost.waitFor(() -> rv.getAdapter().getItemCount() == 21);

        // a second query starts at its own first page, not at the cursor of the first
        input.setText("特色产品");
        a.findViewById(R.id.search_btn).performClick();
        TestHost.waitFor(() -> ended(rv, 12));
        assertEquals("枸杞", Lists.text(rv, 0, R.id.tv_search_title));

        // the keyboard's search key runs a new query from its own first page
        input.setText("红富士");
        ((EditText) ((ViewGroup) input).getChildAt(1)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestHost.waitFor(() -> ended(rv, 2));
        assertEquals("红富士苹果 5 斤装", Lists.text(rv, 0, R.id.tv_search_title));
        assertEquals("脆甜多汁", Lists.text(rv, 0, R.id.tv_search_description));
        assertTrue(Lists.open(a, rv, 1).endsWith("html/content/8"));
    }

    @Test
    public void chipWithoutMatchesShowsEmptyViewAndBackClosesSuggestionsFirst() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.show_recycler);
        ViewGroup frame = a.findViewById(R.id.load_ind_frame);

        // back: the keyboard first, then the suggestions, then the screen
        for (int i = 0; i < 3 && !a.isFinishing(); i++) {
            a.findViewById(R.id.custom_toolbar_back).performClick();
        }
        assertFalse(shown(a.findViewById(R.id.promote_layout)));
        assertTrue(a.isFinishing());

        a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        rv = a.findViewById(R.id.show_recycler);
        frame = a.findViewById(R.id.load_ind_frame);
        ViewGroup chips = a.findViewById(R.id.promote_search);
        ((ViewGroup) chips.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("aaa", ((IconEditText) a.findViewById(R.id.search_input)).getText());
        ViewGroup f = frame;
        TestHost.waitFor(() -> f.getChildCount() > 2 && shown(f.getChildAt(2)));
        assertFalse(shown(a.findViewById(R.id.show_refresh)));
        assertEquals(0, rows(rv));

        // a tap on the empty view asks again
        frame.performClick();
        assertTrue(shown(frame.getChildAt(1)));
        TestHost.waitFor(() -> shown(f.getChildAt(2)));

        // a search that gets no reply ends its loading view too
        Api.setBaseApi("http://127.0.0.1:9/");
        try {
            a.findViewById(R.id.search_btn).performClick();
            assertTrue(shown(frame.getChildAt(1)));
            TestHost.waitFor(() -> !shown(f.getChildAt(1)));
        } finally {
            Api.setBaseApi(Api.SERVER);
        }
        assertTrue(shown(a.findViewById(R.id.show_refresh)));
    }
}
