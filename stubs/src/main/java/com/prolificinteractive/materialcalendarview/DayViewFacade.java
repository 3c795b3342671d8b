// Stand-in for material-calendarview 2.x's DayViewFacade (com.prolificinteractive.materialcalendarview), which the registry doesn't serve: what decorators put on a day.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {
    final List<Object> spans = new ArrayList<>();
    Drawable background;

    DayViewFacade() {
    }

    /** A span laid over the day's number. */
    public void addSpan(Object span) {
        spans.add(span);
    }

    public void setBackgroundDrawable(Drawable drawable) {
        background = drawable;
    }
}
