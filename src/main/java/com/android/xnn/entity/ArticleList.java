/*
 * Wraps one page of articles for Gson. It holds the items, a cursor for the next page and a total
 * count.
 */
package com.android.xnn.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleList {
    @SerializedName("data")
    private List<ArticleData> data;

    public List<ArticleData> getData() {
        return data;
    }

    public void setData(List<ArticleData> data) {
        this.data = data;
    }

    /**
     * nextId and total are boxed and stay null when the response leaves them out.
     */
    @SerializedName("next_id")
    private Integer nextId;

    public Integer getNextId() {
        return nextId;
    }

    public void setNextId(Integer nextId) {
        this.nextId = nextId;
    }

    @SerializedName("total")
    private Integer total;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
