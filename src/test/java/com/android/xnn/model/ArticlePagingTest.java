/*
 * Drives ContentModel's article list for one category through three loads against the backend that
 * TestHost starts once for the class: a refresh, then a load-more, then a second refresh. Each
 * load waits for its callback and fails the test with the response's error message unless the code
 * is a success. The test keeps the ArticleList it reads after the first load and checks it again
 * after the later loads, so it relies on the model updating that one object.
 */
package com.android.xnn.model;

import com.android.xnn.TestHost;
import com.android.xnn.entity.ArticleData;
import com.android.xnn.entity.ArticleList;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.rsp.BaseResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A category's article list: load-more continues from next_id to the end, a refresh starts over.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlePagingTest {

    private static final String CATEGORY = "501";

    @BeforeClass
    public static void server() {
        TestHost.backend();
    }

    @Test
    public void loadMoreFollowsNextIdAndRefreshStartsOver() {
        load(true);
        ArticleList list = ContentModel.get().getArticalList(CATEGORY);
        assertEquals(2, list.getData().size());
        int total = list.getTotal();
        // With a page size of 2, the first page holds two items. A total of 3 or 4 therefore fits
        // in one more page; a larger total would leave a next id after the single load-more below.
        assertTrue(total > 2 && total <= 4);

        load(false);
        assertEquals(total, list.getData().size());
        assertNull(list.getNextId());
        Set<String> titles = new HashSet<>();
        for (ArticleData a : list.getData()) {
            titles.add(a.getTitle());
        }
        // The distinct titles number the same as the total, so the second page appended new
        // articles instead of repeating the first ones.
        assertEquals(total, titles.size());

        load(true);
        assertEquals(2, list.getData().size());
    }

    private static void load(boolean refresh) {
        BaseResponse[] got = new BaseResponse[1];
        ContentModel.get().getArticleList(CATEGORY, 2, refresh, rsp -> got[0] = rsp);
        // Blocks until the callback has run. The one-slot array lets the lambda write the response
        // back.
        TestHost.waitFor(() -> got[0] != null);
        assertTrue(got[0].error_msg, ErrorCode.isSuccess(got[0].error_code));
    }
}
