/*
 * Connects ClaimDetailsActivity's annotated fields and click handlers to views in its layout, and
 * undoes that on request. The constructor looks up each view by id in the given root, stores it in
 * the activity's field, and for clickable views installs a debouncing listener that calls one
 * activity method. Views that only carry a handler are kept in this object's own fields so unbind
 * can later detach their listeners. unbind nulls every activity field and listener and may run
 * only once per binding. Construction must follow setContentView, since a missing id or a wrong
 * view type throws during lookup.
 */
package com.galtaren.ladderassistinspector.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.utils.MultiSelectSpinner;

/**
 * Holds the activity until unbind; a null target marks the bindings as already cleared.
 */
public class ClaimDetailsActivity_ViewBinding implements Unbinder {
  private ClaimDetailsActivity target;

  /**
   * Each of these View fields keeps a view whose listener this object set, so unbind can remove
   * it; they stay non-null from construction until unbind.
   */
  private View txvDateView;

  private View txvTimeView;

  private View imvSaveView;

  private View imvMapView;

  private View btnReportView;

  private View btnCameraView;

  private View imvPhoneView;

  private View imvTextView;

  private View imvEmailView;

  private View imvInspectionView;

  private View imvNoteView;

  private View imvHistoryView;

  private View imvHelpView;

  private View imvTrackingView;

  private View imvMapsView;

  /**
   * Uses the window's decor view as the search root, which reaches the activity's content layout;
   * calling this before setContentView makes the first required lookup throw.
   */
  public ClaimDetailsActivity_ViewBinding(ClaimDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root that contains the layout ids; target is final so each anonymous listener
   * below can call back into it.
   */
  public ClaimDetailsActivity_ViewBinding(final ClaimDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the quoted field if the id is absent,
    // and the typed lookup throws if the view is not the expected class, so a layout change fails
    // here rather than as a later NullPointerException.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // also kept in this object for its listener.
    view = Utils.findRequiredView(source, R.id.txv_date, "field 'txv_date' and method 'selectDate'");
    target.txv_date = Utils.castView(view, R.id.txv_date, "field 'txv_date'", TextView.class);
    txvDateView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click is
    // re-enabled on the next frame, so a quick double tap, or taps on two of these views at once,
    // runs only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_time, "field 'txv_time' and method 'selectTime'");
    target.txv_time = Utils.castView(view, R.id.txv_time, "field 'txv_time'", TextView.class);
    txvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", AutoCompleteTextView.class);
    target.edt_city = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edt_city'", EditText.class);
    target.edt_state = Utils.findRequiredViewAsType(source, R.id.edt_state, "field 'edt_state'", EditText.class);
    target.edt_zip_code = Utils.findRequiredViewAsType(source, R.id.edt_zip_code, "field 'edt_zip_code'", EditText.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_claim_number = Utils.findRequiredViewAsType(source, R.id.edt_claim_number, "field 'edt_claim_number'", EditText.class);
    target.edt_insurance_company = Utils.findRequiredViewAsType(source, R.id.edt_insurance_company, "field 'edt_insurance_company'", EditText.class);
    // Field names and layout ids differ here: edt_insured_info reads edt_insured_contact and
    // edt_insured_info1 reads edt_insured_contact1.
    target.edt_insured_info = Utils.findRequiredViewAsType(source, R.id.edt_insured_contact, "field 'edt_insured_info'", EditText.class);
    target.edt_insured_info1 = Utils.findRequiredViewAsType(source, R.id.edt_insured_contact1, "field 'edt_insured_info1'", EditText.class);
    // The three multi-select spinners are bound as MultiSelectSpinner, so the layout must declare
    // that class for these ids, not a plain spinner.
    target.spinner_service_type = Utils.findRequiredViewAsType(source, R.id.spinner_service_type, "field 'spinner_service_type'", MultiSelectSpinner.class);
    target.spinner_damage_type = Utils.findRequiredViewAsType(source, R.id.spinner_damage_type, "field 'spinner_damage_type'", MultiSelectSpinner.class);
    target.spinner_damage_reported = Utils.findRequiredViewAsType(source, R.id.spinner_damage_reported, "field 'spinner_damage_reported'", MultiSelectSpinner.class);
    target.edt_pitch = Utils.findRequiredViewAsType(source, R.id.edt_pitch, "field 'edt_pitch'", EditText.class);
    target.edt_height = Utils.findRequiredViewAsType(source, R.id.edt_height, "field 'edt_height'", EditText.class);
    target.edt_note = Utils.findRequiredViewAsType(source, R.id.edt_note, "field 'edt_note'", EditText.class);
    target.lyt_pickup = Utils.findRequiredViewAsType(source, R.id.lyt_pickup, "field 'lyt_pickup'", LinearLayout.class);
    target.lyt_report = Utils.findRequiredViewAsType(source, R.id.lyt_report, "field 'lyt_report'", LinearLayout.class);
    target.lin_icons = Utils.findRequiredViewAsType(source, R.id.lin_icons, "field 'lin_icons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_save, "field 'imv_save' and method 'update'");
    target.imv_save = Utils.castView(view, R.id.imv_save, "field 'imv_save'", ImageView.class);
    imvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    target.spinner_filter = Utils.findRequiredViewAsType(source, R.id.spinner_filter, "field 'spinner_filter'", AppCompatSpinner.class);
    target.spinner_template = Utils.findRequiredViewAsType(source, R.id.spinner_template, "field 'spinner_template'", AppCompatSpinner.class);
    // From here on, views carry only a click method and no activity field; the stored View is what
    // unbind later uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.imv_map, "method 'showMap'");
    imvMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "method 'openReportApp'");
    btnReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openReportApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'openCameraApp'");
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCameraApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_phone, "method 'phoneClick'");
    imvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_text, "method 'textClick'");
    imvTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_email, "method 'emailClick'");
    imvEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_inspection, "method 'inspectionClick'");
    imvInspectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inspectionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_note, "method 'noteClick'");
    imvNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_history, "method 'historyClick'");
    imvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.historyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_help, "method 'helpClick'");
    imvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_tracking, "method 'trackingClick'");
    imvTrackingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_maps, "method 'mapsClick'");
    imvMapsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapsClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field first makes a second unbind call throw
    // instead of clearing fields again.
    ClaimDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the activity drop its view references; any access to them
    // after unbind sees null.
    target.toolbar = null;
    target.txv_date = null;
    target.txv_time = null;
    target.edt_address = null;
    target.edt_city = null;
    target.edt_state = null;
    target.edt_zip_code = null;
    target.edt_phone = null;
    target.edt_claim_number = null;
    target.edt_insurance_company = null;
    target.edt_insured_info = null;
    target.edt_insured_info1 = null;
    target.spinner_service_type = null;
    target.spinner_damage_type = null;
    target.spinner_damage_reported = null;
    target.edt_pitch = null;
    target.edt_height = null;
    target.edt_note = null;
    target.lyt_pickup = null;
    target.lyt_report = null;
    target.lin_icons = null;
    target.imv_save = null;
    target.spinner_filter = null;
    target.spinner_template = null;

    // Removing listeners matters because each anonymous listener holds the activity; every view
    // stored in the constructor is cleared here, so adding a click binding needs a matching pair
    // of lines in both places.
    txvDateView.setOnClickListener(null);
    txvDateView = null;
    txvTimeView.setOnClickListener(null);
    txvTimeView = null;
    imvSaveView.setOnClickListener(null);
    imvSaveView = null;
    imvMapView.setOnClickListener(null);
    imvMapView = null;
    btnReportView.setOnClickListener(null);
    btnReportView = null;
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
    imvPhoneView.setOnClickListener(null);
    imvPhoneView = null;
    imvTextView.setOnClickListener(null);
    imvTextView = null;
    imvEmailView.setOnClickListener(null);
    imvEmailView = null;
    imvInspectionView.setOnClickListener(null);
    imvInspectionView = null;
    imvNoteView.setOnClickListener(null);
    imvNoteView = null;
    imvHistoryView.setOnClickListener(null);
    imvHistoryView = null;
    imvHelpView.setOnClickListener(null);
    imvHelpView = null;
    imvTrackingView.setOnClickListener(null);
    imvTrackingView = null;
    imvMapsView.setOnClickListener(null);
    imvMapsView = null;
  }
}
