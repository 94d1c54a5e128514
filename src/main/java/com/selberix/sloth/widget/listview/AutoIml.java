/*
 * Pair of callbacks that AutoLoadHelper forwards refresh and load-more requests to.
 */
package com.selberix.sloth.widget.listview;

public interface AutoIml {

    void onRefresh();
    void onLoadMore();


}
