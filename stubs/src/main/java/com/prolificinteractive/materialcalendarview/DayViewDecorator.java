// Stand-in for material-calendarview 2.x's DayViewDecorator (com.prolificinteractive.materialcalendarview), which the registry doesn't serve.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
