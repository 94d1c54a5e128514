package com.android.xnn.entity;

/**
 * A grid entry of the Mine screen: title and image resource.
 */
public class FastFuntionItem {
    String title;
    int sourceId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }
}
