/*
 * Parses a content listing: "extra" holds a page of Content items plus next_id and total, reached
 * through getExtra and then the Extra accessors.
 */
package com.android.xnn.network.rsp;

import com.android.xnn.entity.Content;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentResponse extends BaseResponse {

    @SerializedName("extra")
    Extra mExtra;

    public Extra getExtra() {
        return mExtra;
    }

    public void setExtra(Extra extra) {
        mExtra = extra;
    }

    /**
     * For {"extra":{"data":[...],"next_id":20,"total":57}}, getExtra().getNext_id() returns 20 and
     * getTotal() returns 57; a missing key leaves its Integer null, so check before unboxing.
     */
    public class Extra {
        @SerializedName("data")
        List<Content> mContentList;
        @SerializedName("next_id")
        Integer next_id;
        @SerializedName("total")
        Integer total;

        public List<Content> getContentList() {
            return mContentList;
        }

        public void setContentList(List<Content> contentList) {
            mContentList = contentList;
        }

        public Integer getNext_id() {
            return next_id;
        }

        public void setNext_id(Integer next_id) {
            this.next_id = next_id;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }
    }
}
