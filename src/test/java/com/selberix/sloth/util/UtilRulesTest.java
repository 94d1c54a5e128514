/*
 * Checks three helpers from the util package under Robolectric. It covers the argument order of
 * DateUtils.before, and that a parsed date formats back to the same text and survives end-of-day
 * followed by start-of-day. It also checks that SPUtils stores an object and reads it back by
 * class, giving null for a key never stored.
 */
package com.selberix.sloth.util;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules that the date pickers and the cached settings rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilRulesTest {

    /** Same shape as the cached main-interface config. */
    static class Config {
        /**
         * Plain package-private fields with no accessors. The round trip reads them directly, so
         * the stored form has to carry such fields.
         */
        String name;
        int count;
    }

    @Test
    public void beforeIsTrueWhenSecondDateIsEarlier() {
        Date early = new Date(1000L);
        Date late = new Date(2000L);
        // before(a, b) is true when b is earlier than a, which is the reverse of Date.before: 2000
        // ms against 1000 ms gives true.
        assertTrue(DateUtils.before(late, early));
        assertFalse(DateUtils.before(early, late));
    }

    @Test
    public void dateFormatRoundTripsThroughParse() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Date day = DateUtils.parseStringToDate(context, "2016-02-29");
        assertEquals("2016-02-29", DateUtils.getDateFormatYYYYMMDD(context, day));
        // End of day followed by start of day equals the parsed value, so parsing must give the
        // same instant that startOfDate produces.
        assertEquals(day, DateUtils.startOfDate(DateUtils.endOfDate(day)));
    }

    @Test
    public void spUtilsStoresObjectsAsJson() {
        Context context = RuntimeEnvironment.getApplication();
        Config config = new Config();
        config.name = "main";
        config.count = 3;
        SPUtils.getInstance(context).put("config", config);
        Config read = SPUtils.getInstance(context).get("config", Config.class);
        assertEquals("main", read.name);
        assertEquals(3, read.count);
        // A key never written reads back as null, not as an empty object.
        assertNull(SPUtils.getInstance(context).get("missing", Config.class));
    }
}
