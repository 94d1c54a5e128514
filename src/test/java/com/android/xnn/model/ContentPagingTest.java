package com.android.xnn.model;

import com.android.xnn.TestHost;
import com.android.xnn.entity.Content;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.rsp.ContentResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Pages of a category's contents follow next_id until it is null, without repeats.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentPagingTest {

    @BeforeClass
    public static void server() {
        TestHost.backend();
    }

    @Test
    public void pagesFollowNextIdToTheEnd() {
        List<Content> all = new ArrayList<>();
        ContentResponse[] last = new ContentResponse[1];
        Integer next = null;
        do {
            last[0] = null;
            ContentModel.get().getContent(150, next, 2, rsp -> last[0] = rsp);
            TestHost.waitFor(() -> last[0] != null);
            assertTrue(last[0].error_msg, ErrorCode.isSuccess(last[0].error_code));
            all.addAll(last[0].getExtra().getContentList());
            next = last[0].getExtra().getNext_id();
        } while (next != null && all.size() < 100);
        assertNull(next);
        int total = last[0].getExtra().getTotal();
        assertTrue(total > 2);
        assertEquals(total, all.size());
        HashSet<Integer> ids = new HashSet<>();
        for (Content c : all) {
            ids.add(c.getId());
        }
        assertEquals(total, ids.size());
    }
}
