/*
 * Pairs a group title with its FilterData entries, both stored exactly as passed to the
 * constructor.
 */
package com.android.xnn.entity;

import com.selberix.sloth.widget.filterview.FilterData;

import java.util.List;

public class GroupAddrData {
    public GroupAddrData(String title, List<FilterData> data) {
        this.title = title;
        this.data = data;
    }

    public String title;
    public List<FilterData> data;

}
