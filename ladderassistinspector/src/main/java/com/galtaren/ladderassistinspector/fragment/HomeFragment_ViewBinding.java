/*
 * Connects five views in the fragment's layout to click handlers that call the matching navigation
 * methods on HomeFragment. Each view is kept so that unbind can later detach its listener. The
 * constructor does all the binding, and unbind must then be called exactly once.
 */
package com.galtaren.ladderassistinspector.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.claimmate.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewClaimList;
  private View viewCalendar;
  private View viewMaps;
  private View viewReports;
  private View viewNewClaims;

  /**
   * Utils.findRequiredView fails if an id is absent from source. The quoted string names the
   * handler for that error message.
   */
  public HomeFragment_ViewBinding(HomeFragment fragment, View source) {
    this.target = fragment;

    View view;
    view = Utils.findRequiredView(source, R.id.rlt_claim_list, "method 'gotoClaimList'");
    viewClaimList = view;
    // The debouncing listener ignores rapid repeat clicks, so one fast double tap triggers only
    // one navigation call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler captures the fragment parameter, not the target field, so clearing target in
        // unbind does not stop it.
        fragment.gotoClaimList();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_calendar, "method 'gotoCalendar'");
    viewCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.gotoCalendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_maps, "method 'gotoMap'");
    viewMaps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.gotoMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_reports, "method 'gotoReport'");
    viewReports = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.gotoReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_new_claims, "method 'gotoNewClaims'");
    viewNewClaims = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.gotoNewClaims();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the handler's hold on the fragment, so views that outlive it do
    // not keep it reachable.
    viewClaimList.setOnClickListener(null);
    viewClaimList = null;
    viewCalendar.setOnClickListener(null);
    viewCalendar = null;
    viewMaps.setOnClickListener(null);
    viewMaps = null;
    viewReports.setOnClickListener(null);
    viewReports = null;
    viewNewClaims.setOnClickListener(null);
    viewNewClaims = null;
  }
}
