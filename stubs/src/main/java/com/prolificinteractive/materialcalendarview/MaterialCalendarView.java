// Stand-in for material-calendarview 2.x's MaterialCalendarView (com.prolificinteractive.materialcalendarview), which the registry doesn't serve: a month grid that asks each decorator about each shown day and reports the tapped day.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The grid always starts its weeks on Sunday, whatever the locale, and always shows six weeks;
 * material-calendarview 2.x takes the first day of the week from the locale or from
 * setFirstDayOfWeek.
 */
public class MaterialCalendarView extends LinearLayout {
    /** Also shows the days of the months before and after in the grid. */
    public static final int SHOW_ALL = 1;

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final TextView title;
    private final TextView[] cells = new TextView[42];
    private OnDateSelectedListener listener;
    private CalendarDay selected;
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private boolean showOtherDates;
    private int selectionColor = Color.GRAY;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout header = row();
        TextView previous = cell("<", (int) (44 * dp));
        previous.setOnClickListener(v -> showMonth(month.minusMonths(1)));
        title = cell("", (int) (44 * dp));
        TextView next = cell(">", (int) (44 * dp));
        next.setOnClickListener(v -> showMonth(month.plusMonths(1)));
        header.addView(previous, new LayoutParams(0, (int) (44 * dp), 1));
        header.addView(title, new LayoutParams(0, (int) (44 * dp), 5));
        header.addView(next, new LayoutParams(0, (int) (44 * dp), 1));
        LinearLayout weekdays = row();
        for (int i = 0; i < 7; i++) {
            DayOfWeek day = DayOfWeek.SUNDAY.plus(i);
            weekdays.addView(cell(day.getDisplayName(TextStyle.SHORT, Locale.getDefault()), (int) (32 * dp)),
                    new LayoutParams(0, (int) (32 * dp), 1));
        }
        for (int r = 0; r < 6; r++) {
            LinearLayout week = row();
            for (int c = 0; c < 7; c++) {
                TextView day = cell("", (int) (44 * dp));
                day.setPadding(0, 0, 0, (int) (8 * dp));
                day.setOnClickListener(this::onDayClick);
                cells[r * 7 + c] = day;
                week.addView(day, new LayoutParams(0, (int) (44 * dp), 1));
            }
        }
        render();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text, int height) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setHeight(height);
        return view;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * SHOW_ALL is 1 here, and only that exact value turns on other months' days, so any other flag
     * value hides them; in material-calendarview, SHOW_ALL is 7, a mix of flag bits, and each bit
     * counts on its own.
     */
    public void setShowOtherDates(int showOtherDates) {
        this.showOtherDates = showOtherDates == SHOW_ALL;
        render();
    }

    /** Selects the day and shows its month. */
    public void setSelectedDate(LocalDate date) {
        selected = CalendarDay.from(date);
        showMonth(date.withDayOfMonth(1));
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        render();
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    private void showMonth(LocalDate first) {
        month = first;
        render();
    }

    private void onDayClick(View cell) {
        LocalDate date = (LocalDate) cell.getTag();
        if (date == null) return;
        setSelectedDate(date);
        if (listener != null) listener.onDateSelected(this, selected, true);
    }

    /** Lays out the shown month from Sunday to Saturday, each day's look coming from the decorators that want it. */
    private void render() {
        title.setText(month.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())));
        LocalDate first = month.minusDays(month.getDayOfWeek().getValue() % 7);
        for (int i = 0; i < cells.length; i++) {
            LocalDate date = first.plusDays(i);
            TextView cell = cells[i];
            boolean inMonth = date.getMonth() == month.getMonth();
            if (!inMonth && !showOtherDates) {
                cell.setTag(null);
                cell.setText("");
                cell.setContentDescription(null);
                cell.setBackground(null);
                continue;
            }
            CalendarDay day = CalendarDay.from(date);
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) decorator.decorate(facade);
            }
            SpannableString text = new SpannableString(String.valueOf(date.getDayOfMonth()));
            for (Object span : facade.spans) text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cell.setTag(date);
            cell.setText(text);
            cell.setContentDescription(date.toString());
            Drawable background = facade.background == null || facade.background.getConstantState() == null
                    ? facade.background : facade.background.getConstantState().newDrawable();
            if (day.equals(selected)) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(selectionColor);
                background = background == null ? circle : new LayerDrawable(new Drawable[]{background, circle});
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setTextColor(inMonth ? Color.BLACK : Color.GRAY);
            }
            cell.setBackground(background);
        }
    }
}
