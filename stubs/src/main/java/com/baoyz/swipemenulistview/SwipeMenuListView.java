// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which the registry doesn't serve: a ListView whose row, swiped left or opened with smoothOpenMenu, shows the creator's menu buttons over its end.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Each row of the app's adapter is wrapped in a frame that lays the menu buttons over the row's
 * end. The menu opens and closes at once with no animation. In the library, by contrast, the row
 * content slides aside to reveal the menu.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** Return false to close the menu after the click. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;
    private OnMenuStateChangeListener menuStateChangeListener;
    private RowAdapter rowAdapter;
    private int openPosition = INVALID_POSITION;
    private int downPosition = INVALID_POSITION;
    private float downX, downY;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.swipeListener = listener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        this.menuStateChangeListener = listener;
    }

    /** Menus open and close without animation here, so the interpolators are not used. */
    public void setOpenInterpolator(Interpolator interpolator) {
    }

    public void setCloseInterpolator(Interpolator interpolator) {
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (rowAdapter != null) rowAdapter.inner.unregisterDataSetObserver(rowAdapter.observer);
        openPosition = INVALID_POSITION;
        rowAdapter = adapter == null ? null : new RowAdapter(adapter);
        super.setAdapter(rowAdapter);
    }

    /** Shows the menu buttons of the row at position (closing any other open menu). */
    public void smoothOpenMenu(int position) {
        closeMenu();
        openPosition = position;
        refreshRows();
        if (menuStateChangeListener != null) menuStateChangeListener.onMenuOpen(position);
    }

    private void closeMenu() {
        if (openPosition == INVALID_POSITION) return;
        int closed = openPosition;
        openPosition = INVALID_POSITION;
        refreshRows();
        if (menuStateChangeListener != null) menuStateChangeListener.onMenuClose(closed);
    }

    private void refreshRows() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Row) ((Row) getChildAt(i)).showMenu();
        }
    }

    /** A horizontal swipe over a row opens (to the left) or closes (to the right) its menu instead of clicking it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downPosition = pointToPosition((int) downX, (int) downY);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downPosition != INVALID_POSITION) {
            float dx = ev.getX() - downX;
            // A swipe is judged only when the finger lifts. It must travel more than 40 dp
            // sideways and over twice its vertical travel: 60 dp left and 20 dp down on a
            // density-1 screen opens the menu. In the library the row follows the finger and
            // onSwipeStart fires when the move begins. Here the row stays put until lift, and
            // onSwipeStart and onSwipeEnd arrive back to back.
            if (Math.abs(dx) > 40 * getResources().getDisplayMetrics().density
                    && Math.abs(dx) > 2 * Math.abs(ev.getY() - downY)) {
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(ev);
                if (swipeListener != null) swipeListener.onSwipeStart(downPosition);
                if (dx < 0) smoothOpenMenu(downPosition);
                else closeMenu();
                if (swipeListener != null) swipeListener.onSwipeEnd(downPosition);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A row: the app's own row view with the menu buttons laid over its end while open. */
    private class Row extends FrameLayout {
        View content;
        int position;
        final LinearLayout menuLayout;

        Row(Context context) {
            super(context);
            menuLayout = new LinearLayout(context);
            menuLayout.setOrientation(LinearLayout.HORIZONTAL);
            menuLayout.setVisibility(GONE);
            addView(menuLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void setContent(View view) {
            if (content != null) removeView(content);
            content = view;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void showMenu() {
            menuLayout.removeAllViews();
            menuLayout.setVisibility(GONE);
            if (position != openPosition || menuCreator == null) return;
            final SwipeMenu menu = new SwipeMenu(rowAdapter.inner.getItemViewType(position));
            menuCreator.create(menu);
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                if (item.background != 0) button.setBackgroundResource(item.background);
                if (item.icon != 0) button.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
                if (item.title != null) button.setText(item.title);
                final int index = i;
                final int rowPosition = position;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuItemClickListener == null || !menuItemClickListener.onMenuItemClick(rowPosition, menu, index)) {
                            closeMenu();
                        }
                    }
                });
                menuLayout.addView(button, new LinearLayout.LayoutParams(
                        item.width > 0 ? item.width : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            menuLayout.setVisibility(menu.items.isEmpty() ? GONE : VISIBLE);
        }
    }

    /** Wraps the app's adapter so that each row view sits in a Row. */
    private class RowAdapter extends BaseAdapter {
        final ListAdapter inner;
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                openPosition = INVALID_POSITION;
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                openPosition = INVALID_POSITION;
                notifyDataSetInvalidated();
            }
        };

        RowAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(parent.getContext());
            View content = inner.getView(position, row.content, row);
            if (content != row.content) row.setContent(content);
            row.position = position;
            row.showMenu();
            return row;
        }
    }
}
