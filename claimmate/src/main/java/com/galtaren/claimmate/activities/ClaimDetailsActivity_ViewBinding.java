/*
 * Connects the views of ClaimDetailsActivity's layout to that activity's fields and click
 * handlers, and later disconnects them. The two-argument constructor looks up each view under a
 * root view, writes the typed views into the activity's fields, and gives each clickable view a
 * debouncing listener that calls one activity method. The one-argument constructor passes the
 * window's decor view as that root. Every view that gets a listener is also kept in a private
 * field here, so unbind can clear the activity's fields, detach those listeners and drop its own
 * references. Bound fields are valid only after the constructor returns, and unbind may run once.
 */
package com.galtaren.claimmate.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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
import com.galtaren.claimmate.utils.MultiSelectSpinner;

public class ClaimDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private ClaimDetailsActivity target;

  /**
   * Each private View field below holds one view that got a click listener in the constructor, so
   * unbind can remove that listener later. Views bound only as fields need no such reference,
   * because unbind reaches them through the activity.
   */
  private View view7f090489;

  private View view7f09049a;

  private View view7f09023f;

  private View view7f090242;

  private View view7f090232;

  private View view7f0900b4;

  private View view7f0900a0;

  private View view7f090239;

  private View view7f090244;

  private View view7f090228;

  private View view7f090231;

  private View view7f090235;

  private View view7f09022f;

  private View view7f09022e;

  private View view7f090245;

  private View view7f090233;

  public ClaimDetailsActivity_ViewBinding(ClaimDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ClaimDetailsActivity_ViewBinding(final ClaimDetailsActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that takes a click listener, before the view is stored
    // in its own private field.
    View view;
    // findRequiredViewAsType finds the view and casts it. If the id is absent or the view has
    // another class, it fails with an exception quoting the description string.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txv_title = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txv_title'", TextView.class);
    // A view that is both a field and a click target is found once, cast into the field, saved for
    // unbind, and then given its listener. The description names both uses, so a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.txv_date, "field 'txv_date' and method 'selectDate'");
    target.txv_date = Utils.castView(view, R.id.txv_date, "field 'txv_date'", TextView.class);
    view7f090489 = view;
    // DebouncingOnClickListener ignores a click that lands before the previous debounced click has
    // cleared, so a quick repeat does not call selectDate twice. The anonymous class captures
    // target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_time, "field 'txv_time' and method 'selectTime'");
    target.txv_time = Utils.castView(view, R.id.txv_time, "field 'txv_time'", TextView.class);
    view7f09049a = view;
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
    // The field edt_insured_info is filled from the view with id edt_insured_contact, and
    // edt_insured_info1 from edt_insured_contact1. The field names and layout ids differ, so a
    // rename has to change the id here, not the field name.
    target.edt_insured_info = Utils.findRequiredViewAsType(source, R.id.edt_insured_contact, "field 'edt_insured_info'", EditText.class);
    target.edt_insured_info1 = Utils.findRequiredViewAsType(source, R.id.edt_insured_contact1, "field 'edt_insured_info1'", EditText.class);
    // These three fields expect the app's MultiSelectSpinner class; if the layout declares any
    // other class there, the cast fails with an exception.
    target.spinner_service_type = Utils.findRequiredViewAsType(source, R.id.spinner_service_type, "field 'spinner_service_type'", MultiSelectSpinner.class);
    target.spinner_damage_type = Utils.findRequiredViewAsType(source, R.id.spinner_damage_type, "field 'spinner_damage_type'", MultiSelectSpinner.class);
    target.spinner_damage_reported = Utils.findRequiredViewAsType(source, R.id.spinner_damage_reported, "field 'spinner_damage_reported'", MultiSelectSpinner.class);
    target.edt_pitch = Utils.findRequiredViewAsType(source, R.id.edt_pitch, "field 'edt_pitch'", EditText.class);
    target.edt_height = Utils.findRequiredViewAsType(source, R.id.edt_height, "field 'edt_height'", EditText.class);
    target.edt_note = Utils.findRequiredViewAsType(source, R.id.edt_note, "field 'edt_note'", EditText.class);
    target.btn_add_update = Utils.findRequiredViewAsType(source, R.id.btn_add_update, "field 'btn_add_update'", Button.class);
    target.lyt_pickup = Utils.findRequiredViewAsType(source, R.id.lyt_pickup, "field 'lyt_pickup'", LinearLayout.class);
    target.lyt_report = Utils.findRequiredViewAsType(source, R.id.lyt_report, "field 'lyt_report'", LinearLayout.class);
    target.lin_icons = Utils.findRequiredViewAsType(source, R.id.lin_icons, "field 'lin_icons'", LinearLayout.class);
    // imv_save is both a field and the trigger for update, so it goes through the same find, cast,
    // save and listen sequence as txv_date.
    view = Utils.findRequiredView(source, R.id.imv_save, "field 'imv_save' and method 'update'");
    target.imv_save = Utils.castView(view, R.id.imv_save, "field 'imv_save'", ImageView.class);
    view7f09023f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    target.spinner_filter = Utils.findRequiredViewAsType(source, R.id.spinner_filter, "field 'spinner_filter'", AppCompatSpinner.class);
    target.spinner_template = Utils.findRequiredViewAsType(source, R.id.spinner_template, "field 'spinner_template'", AppCompatSpinner.class);
    target.spinner_category = Utils.findRequiredViewAsType(source, R.id.spinner_category, "field 'spinner_category'", AppCompatSpinner.class);
    // From here on, views are click targets only: the activity has no field for them, so the
    // private field here is the only reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.imv_settings, "method 'gotoSettingActivity'");
    view7f090242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSettingActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_map, "method 'showMap'");
    view7f090232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "method 'openReportApp'");
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openReportApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'openCameraApp'");
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCameraApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_phone, "method 'phoneClick'");
    view7f090239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_text, "method 'textClick'");
    view7f090244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_email, "method 'emailClick'");
    view7f090228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_inspection, "method 'inspectionClick'");
    view7f090231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inspectionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_note, "method 'noteClick'");
    view7f090235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_history, "method 'historyClick'");
    view7f09022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.historyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_help, "method 'helpClick'");
    view7f09022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_tracking, "method 'trackingClick'");
    view7f090245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_maps, "method 'mapsClick'");
    view7f090233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapsClick();
      }
    });
  }

  @Override
  public void unbind() {
    ClaimDetailsActivity target = this.target;
    // A second call, or any call after the bindings were cleared, throws instead of working on an
    // activity whose fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a later call to unbind hits the check above even if a
    // step below throws.
    this.target = null;

    // Nulls the activity's view fields so it no longer holds the layout's views. Code that reads
    // them after unbind gets null.
    target.toolbar = null;
    target.txv_title = null;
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
    target.btn_add_update = null;
    target.lyt_pickup = null;
    target.lyt_report = null;
    target.lin_icons = null;
    target.imv_save = null;
    target.spinner_filter = null;
    target.spinner_template = null;
    target.spinner_category = null;

    // Detach each listener before dropping the view reference. Every listener captures the
    // activity, so a listener left on a view would keep the activity reachable through that view.
    view7f090489.setOnClickListener(null);
    view7f090489 = null;
    view7f09049a.setOnClickListener(null);
    view7f09049a = null;
    view7f09023f.setOnClickListener(null);
    view7f09023f = null;
    view7f090242.setOnClickListener(null);
    view7f090242 = null;
    view7f090232.setOnClickListener(null);
    view7f090232 = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
    view7f090239.setOnClickListener(null);
    view7f090239 = null;
    view7f090244.setOnClickListener(null);
    view7f090244 = null;
    view7f090228.setOnClickListener(null);
    view7f090228 = null;
    view7f090231.setOnClickListener(null);
    view7f090231 = null;
    view7f090235.setOnClickListener(null);
    view7f090235 = null;
    view7f09022f.setOnClickListener(null);
    view7f09022f = null;
    view7f09022e.setOnClickListener(null);
    view7f09022e = null;
    view7f090245.setOnClickListener(null);
    view7f090245 = null;
    view7f090233.setOnClickListener(null);
    view7f090233 = null;
  }
}
