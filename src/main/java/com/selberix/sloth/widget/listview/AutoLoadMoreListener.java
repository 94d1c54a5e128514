/*
 * Load-more start callback; AutoLoadHelper registers itself on its list view.
 */
package com.selberix.sloth.widget.listview;

public interface AutoLoadMoreListener {

    void onLoadMoreBegin(AutoLoadMoreListView listView);

}
