// Stand-in for SwipeMenuListView's SwipeMenu (com.baoyz.swipemenulistview), which the registry doesn't serve: the items offered for one row.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();
    private final int viewType;

    SwipeMenu(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
