/*
 * Binds NewClaimActivity's layout views to the activity's fields and attaches its click handlers,
 * then undoes all of it in unbind. The constructor looks up every view in the given root, stores
 * it in a field on the target, and keeps its own references to the four clickable views. unbind
 * clears the target's fields and those four listeners, and it may succeed only once. The
 * activity's content view must already be set before construction, because each lookup is
 * required.
 */
package com.galtaren.claimmate.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.claimmate.R;
import com.galtaren.claimmate.utils.MultiSelectSpinner;

/**
 * Holds the binding state for one activity instance, from construction until unbind is called.
 */
public class NewClaimActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and unbind uses that to detect a second call.
   */
  private NewClaimActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener later; imv_map and
   * bt_submit have no field on the activity, so these are the only references to them.
   */
  private View txvDateView;
  private View txvTimeView;
  private View imvMapView;
  private View btSubmitView;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must already have run;
   * otherwise every required lookup fails.
   */
  public NewClaimActivity_ViewBinding(NewClaimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws if the id is absent from source,
   * and the quoted description appears in that error, so a missing view stops binding at the first
   * failure.
   */
  public NewClaimActivity_ViewBinding(final NewClaimActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A single lookup serves both the field and the click handler; castView then checks the found
    // view is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.txv_date, "field 'txv_date' and method 'selectDate'");
    target.txv_date = Utils.castView(view, R.id.txv_date, "field 'txv_date'", TextView.class);
    txvDateView = view;
    // The debouncing listener filters out rapid repeat taps before doClick runs, so selectDate is
    // not started twice by a double tap.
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
    // The field named edt_insured_info is filled from the view with id edt_insured_contact, and
    // edt_insured_info1 from edt_insured_contact1; a rename on either side must keep this pairing.
    target.edt_insured_info = Utils.findRequiredViewAsType(source, R.id.edt_insured_contact, "field 'edt_insured_info'", EditText.class);
    target.edt_insured_info1 = Utils.findRequiredViewAsType(source, R.id.edt_insured_contact1, "field 'edt_insured_info1'", EditText.class);
    target.spinner_service_type = Utils.findRequiredViewAsType(source, R.id.spinner_service_type, "field 'spinner_service_type'", MultiSelectSpinner.class);
    target.spinner_damage_type = Utils.findRequiredViewAsType(source, R.id.spinner_damage_type, "field 'spinner_damage_type'", MultiSelectSpinner.class);
    target.spinner_damage_reported = Utils.findRequiredViewAsType(source, R.id.spinner_damage_reported, "field 'spinner_damage_reported'", MultiSelectSpinner.class);
    target.edt_pitch = Utils.findRequiredViewAsType(source, R.id.edt_pitch, "field 'edt_pitch'", EditText.class);
    target.edt_height = Utils.findRequiredViewAsType(source, R.id.edt_height, "field 'edt_height'", EditText.class);
    target.edt_note = Utils.findRequiredViewAsType(source, R.id.edt_note, "field 'edt_note'", EditText.class);
    target.check_photos_pdf = Utils.findRequiredViewAsType(source, R.id.check_photos_pdf, "field 'check_photos_pdf'", CheckBox.class);
    target.check_photos_esx = Utils.findRequiredViewAsType(source, R.id.check_photos_esx, "field 'check_photos_esx'", CheckBox.class);
    target.check_photos_web = Utils.findRequiredViewAsType(source, R.id.check_photos_web, "field 'check_photos_web'", CheckBox.class);
    target.check_measurement_pdf = Utils.findRequiredViewAsType(source, R.id.check_measurement_pdf, "field 'check_measurement_pdf'", CheckBox.class);
    target.check_measurement_esx = Utils.findRequiredViewAsType(source, R.id.check_measurement_esx, "field 'check_measurement_esx'", CheckBox.class);
    target.check_measurement_web = Utils.findRequiredViewAsType(source, R.id.check_measurement_web, "field 'check_measurement_web'", CheckBox.class);
    target.check_sketch_pdf = Utils.findRequiredViewAsType(source, R.id.check_sketch_pdf, "field 'check_sketch_pdf'", CheckBox.class);
    target.check_sketch_esx = Utils.findRequiredViewAsType(source, R.id.check_sketch_esx, "field 'check_sketch_esx'", CheckBox.class);
    target.check_sketch_web = Utils.findRequiredViewAsType(source, R.id.check_sketch_web, "field 'check_sketch_web'", CheckBox.class);
    target.check_report_pdf = Utils.findRequiredViewAsType(source, R.id.check_report_pdf, "field 'check_report_pdf'", CheckBox.class);
    target.check_report_esx = Utils.findRequiredViewAsType(source, R.id.check_report_esx, "field 'check_report_esx'", CheckBox.class);
    target.check_report_web = Utils.findRequiredViewAsType(source, R.id.check_report_web, "field 'check_report_web'", CheckBox.class);
    // The description names only a method, because this view is used for its click alone and is
    // never stored on the activity.
    view = Utils.findRequiredView(source, R.id.imv_map, "method 'showMap'");
    imvMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMap();
      }
    });
    // The submit tap goes through the same debouncing as the other handlers, which limits repeated
    // submissions from a quick double tap.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'submit'");
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work, so a second
    // unbind fails at the check instead of clearing things twice.
    NewClaimActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the activity reads null, so activity code that runs
    // after unbind must not touch these views.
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
    target.check_photos_pdf = null;
    target.check_photos_esx = null;
    target.check_photos_web = null;
    target.check_measurement_pdf = null;
    target.check_measurement_esx = null;
    target.check_measurement_web = null;
    target.check_sketch_pdf = null;
    target.check_sketch_esx = null;
    target.check_sketch_web = null;
    target.check_report_pdf = null;
    target.check_report_esx = null;
    target.check_report_web = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // the activity, before the stored view reference is cleared.
    txvDateView.setOnClickListener(null);
    txvDateView = null;
    txvTimeView.setOnClickListener(null);
    txvTimeView = null;
    imvMapView.setOnClickListener(null);
    imvMapView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
