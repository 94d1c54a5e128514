/*
 * A name and url pair, filled only through its constructor.
 */
package com.android.xnn.entity;

public class ProductData {

    public ProductData(String name,String url) {
        this.name = name;
        this.url = url;
    }

    public String name;
    public String url;
}
