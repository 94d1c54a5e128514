package com.android.xnn.model;

/**
 * The extras JSON of a push message: title, body and the page it opens. time (seconds) is set from
 * the stored message.
 */
public class JpushModel {
    public String title;
    public String body;
    public long time;
    public Data data;

    public static class Data {
        public String jump_url;
    }
}
