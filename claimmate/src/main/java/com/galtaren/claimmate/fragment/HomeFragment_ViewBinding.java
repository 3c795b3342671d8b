/*
 * Connects five required views in the home fragment's layout to its navigation methods through
 * debounced click listeners, and undoes that wiring on unbind. The constructor keeps each
 * looked-up view in a field so that unbind can later remove its listener. Nulling target marks the
 * bindings as cleared.
 */
package com.galtaren.claimmate.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.claimmate.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View rltClaimList;

  private View rltCalendar;

  private View rltMaps;

  private View rltReports;

  private View rltNewClaims;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source, and the message names the method the
    // view was meant to trigger.
    view = Utils.findRequiredView(source, R.id.rlt_claim_list, "method 'gotoClaimList'");
    rltClaimList = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls gotoClaimList only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoClaimList();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_calendar, "method 'gotoCalendar'");
    rltCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCalendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_maps, "method 'gotoMap'");
    rltMaps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_reports, "method 'gotoReport'");
    rltReports = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_new_claims, "method 'gotoNewClaims'");
    rltNewClaims = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoNewClaims();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The listeners still hold the final target captured in the constructor, so nulling this field
    // alone is not enough and each listener is removed below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rltClaimList.setOnClickListener(null);
    rltClaimList = null;
    rltCalendar.setOnClickListener(null);
    rltCalendar = null;
    rltMaps.setOnClickListener(null);
    rltMaps = null;
    rltReports.setOnClickListener(null);
    rltReports = null;
    rltNewClaims.setOnClickListener(null);
    rltNewClaims = null;
  }
}
