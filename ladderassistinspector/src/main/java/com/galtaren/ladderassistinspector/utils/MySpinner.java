package com.galtaren.ladderassistinspector.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A spinner that tells its listener again when the item already shown is picked once more, so
 * a filter such as "Date" can be chosen twice in a row.
 */
public class MySpinner extends Spinner {

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position) {
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position);
        if (same)
            reselected(position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (same)
            reselected(position);
    }

    void reselected(int position) {
        if (getOnItemSelectedListener() != null)
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
    }
}
