// Stand-in for SwipeMenuListView's SwipeMenuCreator (com.baoyz.swipemenulistview), which the registry doesn't serve.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    /** Fills the menu for a row; menu.getViewType() is the row's adapter view type. */
    void create(SwipeMenu menu);
}
