package com.android.xnn.entity.rx;

/**
 * Bus event: the article list of a category code changed.
 */
public class RxArticleList {
    String category;

    public RxArticleList(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }
}
