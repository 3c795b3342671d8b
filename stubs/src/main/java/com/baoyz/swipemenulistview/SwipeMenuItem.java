// Stand-in for SwipeMenuListView's SwipeMenuItem (com.baoyz.swipemenulistview), which the registry doesn't serve: one menu button's look.
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem {
    int width, icon, background;
    String title;

    public SwipeMenuItem(Context context) {
    }

    /** Width in pixels. */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setIcon(int iconRes) {
        this.icon = iconRes;
    }

    public void setBackground(int drawableRes) {
        this.background = drawableRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
