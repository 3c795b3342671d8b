/*
 * Shows a month calendar of the signed-in user's claims. onAttach stores the host MainActivity
 * before onCreateView runs. onCreateView inflates and binds the layout, sets up the calendar, then
 * fetches the claims through ApiManager. The callback stores the list, marks each claim date with
 * an EventDecorator, and tapping a date opens DayOverviewActivity with that day's claims.
 * claimList is shared by the network callback and the date listener.
 */
package com.galtaren.ladderassistinspector.fragment;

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
import com.galtaren.ladderassistinspector.activities.DayOverviewActivity;
import com.galtaren.ladderassistinspector.activities.MainActivity;
import com.galtaren.ladderassistinspector.common.Commons;
import com.galtaren.ladderassistinspector.model.ClaimModel;
import com.galtaren.ladderassistinspector.network.ApiManager;
import com.galtaren.ladderassistinspector.network.ICallback;
import com.galtaren.ladderassistinspector.utils.EventDecorator;
import com.galtaren.ladderassistinspector.utils.OneDayDecorator;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;
import org.threeten.bp.format.DateTimeFormatter;

public class CalendarFragment extends Fragment implements OnDateSelectedListener  {
  View view;
  /**
   * Filled in by ButterKnife.bind in onCreateView, so it is null before that call.
   */
  @BindView(R.id.calendarView) MaterialCalendarView calendarView;
  MainActivity activity;
  /**
   * Replaced by an empty list when a fetch starts, so tapping a date before the response arrives
   * finds no claims.
   */
  ArrayList<ClaimModel> claimList;
  AVLoadingIndicatorView progressBar;

  private final OneDayDecorator oneDayDecorator = new OneDayDecorator();
  /**
   * Turns a tapped CalendarDay into the same two-digit-month, two-digit-day, four-digit-year text
   * that claim dates are compared against.
   */
  private final static DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("MM/dd/yyyy");

  public CalendarFragment() {
    // Required empty public constructor
  }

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
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_calendar, container, false);
    // Looked up directly rather than through the binding class, which binds only calendarView.
    progressBar = view.findViewById(R.id.loading_bar);
    // Must run before loadLayout, which dereferences calendarView.
    ButterKnife.bind(this, view);
    loadLayout();
    getDates();
    return view;
  }

  void loadLayout() {
    // Routes taps on dates to onDateSelected in this fragment.
    calendarView.setOnDateChangedListener(this);
    calendarView.setShowOtherDates(MaterialCalendarView.SHOW_ALL);

    final LocalDate instance = LocalDate.now();
    calendarView.setSelectedDate(instance);

    calendarView.setSelectionColor(getResources().getColor(R.color.colorPrimary));

    final LocalDate min = LocalDate.of(instance.getYear(), Month.JANUARY, 1);
    final LocalDate max = LocalDate.of(instance.getYear(), Month.DECEMBER, 31);

  }

  void getDates(){
    progressBar.setVisibility(View.VISIBLE);
    claimList = new ArrayList<>();
    ApiManager.getRequest(Commons.thisUser.getId(), new ICallback() {
      @Override
      public void onCompletion(RESULT result, Object resultParam) {
        // The callback may run off the main thread, so every view change is posted to the UI
        // thread; the loading bar is hidden whatever the result.
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            progressBar.setVisibility(View.GONE);
          }
        });
        switch (result){
          case SUCCESS:
            // Unchecked cast: a successful result is expected to carry a list of ClaimModel.
            CalendarFragment.this.claimList = (ArrayList<ClaimModel>) resultParam;
            activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                // A fragment that left its activity meanwhile has no calendar to mark.
                if (isAdded()) setClaimsOnCalendar(CalendarFragment.this.claimList);
              }
            });

            break;
          case FAILURE:
            // A failed fetch leaves claimList empty, so no days are marked and taps open nothing.
            activity.showToast(activity.getString(R.string.error));
            break;
        }
      }
    });
  }

  /********************calendar work*********************/
  private void setClaimsOnCalendar(ArrayList<ClaimModel> claimDates){

    final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    ArrayList<CalendarDay> dates = new ArrayList<>();
    LocalDate localDate = null;
    CalendarDay day = null;
    for (ClaimModel claim: claimDates) {
      // Claims with an empty date string are skipped because LocalDate.parse would throw on them.
      if (claim.getDate().equals("")){
        continue;
      }
      // Any other date string that does not fit the pattern makes parse throw and stops the
      // marking loop.
      localDate = LocalDate.parse(claim.getDate(), formatter);
      day = CalendarDay.from(localDate);
      dates.add(day);
    }
    // One decorator marks all collected days in a single colour; duplicate days in the list just
    // mark the same cell.
    calendarView.addDecorator(new EventDecorator(getResources().getColor(R.color.colorPrimaryDark), dates));
  }

  @Override
  public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
    ArrayList<ClaimModel> claimModels = new ArrayList<>();
    for (ClaimModel claim:claimList) {
      // Matching is exact string equality, so stored dates must use the same zero-padded pattern
      // to be found.
      if (claim.getDate().equals(FORMATTER.format(date.getDate()))){
        claimModels.add(claim);
      }
    }
    // The day overview opens only when at least one claim falls on the tapped date; the claims
    // travel as the extra "key_claim_list".
    if (claimModels.size()>0){
      startActivity(new Intent(activity, DayOverviewActivity.class).putExtra("key_claim_list", claimModels));
    }
  }
  /********************calendar work end*********************/


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException if the host is not a MainActivity, and getDates relies on
    // this field being set.
    activity = (MainActivity)context;
  }
}
