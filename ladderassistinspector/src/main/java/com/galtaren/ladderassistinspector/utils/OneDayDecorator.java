/*
 * Marks a single calendar day in a MaterialCalendarView by making its label bold and 1.4 times
 * larger. The marked day starts as today and can be moved with setDate; shouldDecorate matches
 * only days equal to it.
 */
package com.galtaren.ladderassistinspector.utils;

import android.graphics.Typeface;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import org.threeten.bp.LocalDate;

public class OneDayDecorator implements DayViewDecorator {

    private CalendarDay date;

    public OneDayDecorator() {
        date = CalendarDay.today();
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return date != null && day.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        view.addSpan(new RelativeSizeSpan(1.4f));
    }

    public void setDate(LocalDate date) {
        // setDate only replaces the stored day and triggers no redraw itself.
        this.date = CalendarDay.from(date);
    }
}
