/*
 * Shows a month calendar that marks each day holding one of the current user's claims and opens a
 * day overview when a tapped day has claims. onCreateView binds the views, sets up the calendar
 * and starts getDates. The server callback in getDates stores the claim list and decorates the
 * matching days on the UI thread. onDateSelected later filters that same list by comparing
 * formatted date strings, so the stored claim dates and the "MM/dd/yyyy" pattern must agree.
 */
package com.galtaren.claimmate.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtaren.claimmate.R;
import com.galtaren.claimmate.activities.DayOverviewActivity;
import com.galtaren.claimmate.activities.MainActivity;
import com.galtaren.claimmate.common.Commons;
import com.galtaren.claimmate.model.ClaimModel;
import com.galtaren.claimmate.network.ApiManager;
import com.galtaren.claimmate.network.ICallback;
import com.galtaren.claimmate.utils.EventDecorator;
import com.galtaren.claimmate.utils.OneDayDecorator;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;
import org.threeten.bp.format.DateTimeFormatter;

public class CalendarFragment extends Fragment implements OnDateSelectedListener {

    View view;
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;

    /**
     * Set in onAttach; the cast ties this fragment to MainActivity.
     */
    MainActivity activity;
    /**
     * Starts empty in getDates and is replaced by the server result, so taps made before the
     * response arrives find no claims.
     */
    ArrayList<ClaimModel> claimList;
    /**
     * Used by onDateSelected to turn a tapped day into the exact text stored on claims, with month
     * and day zero-padded to two digits.
     */
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private final OneDayDecorator oneDayDecorator = new OneDayDecorator();
    AVLoadingIndicatorView progressBar;
    public static CalendarFragment newInstance() {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_calendar, container, false);
        progressBar       = view.findViewById(R.id.loading_bar);
        // ButterKnife must bind before loadLayout, which uses calendarView; progressBar is looked
        // up by hand before that.
        ButterKnife.bind(this, view);
        loadLayout();
        // Needs onAttach to have set activity and Commons.thisUser to be non-null, because
        // getDates uses both.
        getDates();
        return view;
    }

    void loadLayout(){
        // Registers this fragment so that onDateSelected runs when a day is tapped.
        calendarView.setOnDateChangedListener(this);
        calendarView.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
        final LocalDate instance = LocalDate.now();
        // Pre-selects today when the view is created.
        calendarView.setSelectedDate(instance);

        calendarView.setSelectionColor(getResources().getColor(R.color.colorPrimary));
        final LocalDate min = LocalDate.of(instance.getYear(), Month.JANUARY, 1);
        final LocalDate max = LocalDate.of(instance.getYear(), Month.DECEMBER, 31);
    }
    void getDates() {
        progressBar.setVisibility(View.VISIBLE);
        claimList = new ArrayList<>();
        ApiManager.getRequest(Commons.thisUser.getId(), new ICallback() {
            @Override
            public void onCompletion(RESULT result, final Object resultParam) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
                switch (result) {
                    case SUCCESS:
                        // The unchecked cast relies on ApiManager handing back an ArrayList of
                        // ClaimModel on SUCCESS.
                        claimList = (ArrayList<ClaimModel>) resultParam;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setClaimsOnCalendar(claimList);
                            }
                        });
                        break;

                    case FAILURE:
                        activity.showToast(getString(R.string.error));
                        break;
                }
            }
        });
    }
    private void setClaimsOnCalendar(ArrayList<ClaimModel> claimDates) {

        // Same pattern as the FORMATTER field, so parsing here and formatting in onDateSelected
        // line up.
        final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        ArrayList<CalendarDay> dates = new ArrayList<>();

        for (ClaimModel claim : claimDates) {
            // Empty dates are skipped. Any other text must match MM/dd/yyyy exactly, or
            // LocalDate.parse throws DateTimeParseException and the remaining days are never
            // marked.
            if (claim.getDate().equals("")) {
                continue;
            }
            LocalDate localDate = LocalDate.parse(claim.getDate(), FORMATTER);
            CalendarDay day = CalendarDay.from(localDate);
            dates.add(day);
        }

        // Adds one decorator per call; a second call adds another one instead of replacing the
        // first.
        calendarView.addDecorator(new EventDecorator(getResources().getColor(R.color.colorPrimaryDark), dates));

    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Compares each claim's stored date string with the formatted tapped day, collecting
        // matches in list order.
        ArrayList<ClaimModel> claimModels = new ArrayList<>();
        for (ClaimModel claim : claimList) {
            if (claim.getDate().equals(FORMATTER.format(date.getDate())))
                claimModels.add(claim);
        }
        // Starts the overview only when at least one claim matches. The list travels as a
        // Serializable extra under key_claim_list, so ClaimModel must be serializable.
        if (claimModels.size() > 0)
            startActivity(new Intent(activity, DayOverviewActivity.class).putExtra("key_claim_list",claimModels));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not MainActivity.
        activity = (MainActivity) context;
    }
}
