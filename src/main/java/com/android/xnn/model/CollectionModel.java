/*
 * Holds one JSON response of collections: the data items, the next_id value in nextid, and a total
 * count.
 */
package com.android.xnn.model;

import com.android.xnn.entity.Collection;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionModel {
    @SerializedName("data")
    public List<Collection> data ;
    @SerializedName("next_id")
    public int nextid;
    @SerializedName("total")
    public int total;

}
