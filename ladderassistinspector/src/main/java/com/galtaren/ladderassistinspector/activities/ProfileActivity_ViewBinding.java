/*
 * Connects a ProfileActivity to the views of its layout through the Butter Knife Unbinder
 * contract, and later disconnects it. The constructor looks up each required view by id, checks
 * its type and stores it in the matching activity field. It then attaches debounced click
 * listeners that forward taps on the fourteen weekday time fields and three buttons to activity
 * methods. Every view that gets a listener is also kept in a field of this object, so unbind can
 * detach the listener. unbind may run only once: it nulls the activity's view fields, removes each
 * listener it set and drops its own references.
 */
package com.galtaren.ladderassistinspector.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.claimmate.R;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import com.galtaren.ladderassistinspector.utils.MultiSelectSpinner;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null state to detect a repeated call.
   */
  private ProfileActivity target;

  /**
   * Each time-field handle holds the same View written into the matching activity field. unbind
   * nulls the activity fields first, so it clears the listeners through these handles.
   */
  private View view_txv_time_start_monday;

  private View view_txv_time_end_monday;

  private View view_txv_time_start_thuesday;

  private View view_txv_time_end_thuesday;

  private View view_txv_time_start_wednesday;

  private View view_txv_time_end_wednesday;

  private View view_txv_time_start_thursday;

  private View view_txv_time_end_thursday;

  private View view_txv_time_start_friday;

  private View view_txv_time_end_friday;

  private View view_txv_time_start_saturday;

  private View view_txv_time_end_saturday;

  private View view_txv_time_start_sunday;

  private View view_txv_time_end_sunday;

  /**
   * The three button handles have no matching activity field. These are the only references unbind
   * can use to reach those buttons and clear their listeners.
   */
  private View view_btn_upload;

  private View view_btn_update_profile;

  private View view_btn_update_expenence;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: findRequiredView throws an IllegalStateException quoting the
   * description string when the id is not under source. The cast helpers throw when the view has
   * another type, so a layout that lacks any id fails here instead of leaving a null field.
   */
  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each lookup whose result also needs a listener or a handle.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imv_photo = Utils.findRequiredViewAsType(source, R.id.imv_photo, "field 'imv_photo'", ImageView.class);
    target.spinner_working_days = Utils.findRequiredViewAsType(source, R.id.spinner_working_days, "field 'spinner_working_days'", MultiSelectSpinner.class);
    target.edt_first_name = Utils.findRequiredViewAsType(source, R.id.edt_first_name, "field 'edt_first_name'", EditText.class);
    target.edt_last_name = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'edt_last_name'", EditText.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.edt_inspector_id = Utils.findRequiredViewAsType(source, R.id.edt_inspector_id, "field 'edt_inspector_id'", EditText.class);
    target.edt_description = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'edt_description'", EditText.class);
    target.spinner_companies = Utils.findRequiredViewAsType(source, R.id.spinner_companies, "field 'spinner_companies'", AppCompatSpinner.class);
    // The time fields use a separate find and cast instead of findRequiredViewAsType because the
    // raw View must also be saved in its handle. castView still checks that it is a TextView
    // before the activity field is set.
    view = Utils.findRequiredView(source, R.id.txv_time_start_monday, "field 'txv_time_start_monday'");
    target.txv_time_start_monday = Utils.castView(view, R.id.txv_time_start_monday, "field 'txv_time_start_monday'", TextView.class);
    view_txv_time_start_monday = view;
    view = Utils.findRequiredView(source, R.id.txv_time_end_monday, "field 'txv_time_end_monday'");
    target.txv_time_end_monday = Utils.castView(view, R.id.txv_time_end_monday, "field 'txv_time_end_monday'", TextView.class);
    view_txv_time_end_monday = view;
    view = Utils.findRequiredView(source, R.id.txv_time_start_thuesday, "field 'txv_time_start_thuesday'");
    target.txv_time_start_thuesday = Utils.castView(view, R.id.txv_time_start_thuesday, "field 'txv_time_start_thuesday'", TextView.class);
    view_txv_time_start_thuesday = view;
    view = Utils.findRequiredView(source, R.id.txv_time_end_thuesday, "field 'txv_time_end_thuesday'");
    target.txv_time_end_thuesday = Utils.castView(view, R.id.txv_time_end_thuesday, "field 'txv_time_end_thuesday'", TextView.class);
    view_txv_time_end_thuesday = view;
    view = Utils.findRequiredView(source, R.id.txv_time_start_wednesday, "field 'txv_time_start_wednesday'");
    target.txv_time_start_wednesday = Utils.castView(view, R.id.txv_time_start_wednesday, "field 'txv_time_start_wednesday'", TextView.class);
    view_txv_time_start_wednesday = view;
    view = Utils.findRequiredView(source, R.id.txv_time_end_wednesday, "field 'txv_time_end_wednesday'");
    target.txv_time_end_wednesday = Utils.castView(view, R.id.txv_time_end_wednesday, "field 'txv_time_end_wednesday'", TextView.class);
    view_txv_time_end_wednesday = view;
    view = Utils.findRequiredView(source, R.id.txv_time_start_thursday, "field 'txv_time_start_thursday'");
    target.txv_time_start_thursday = Utils.castView(view, R.id.txv_time_start_thursday, "field 'txv_time_start_thursday'", TextView.class);
    view_txv_time_start_thursday = view;
    view = Utils.findRequiredView(source, R.id.txv_time_end_thursday, "field 'txv_time_end_thursday'");
    target.txv_time_end_thursday = Utils.castView(view, R.id.txv_time_end_thursday, "field 'txv_time_end_thursday'", TextView.class);
    view_txv_time_end_thursday = view;
    view = Utils.findRequiredView(source, R.id.txv_time_start_friday, "field 'txv_time_start_friday'");
    target.txv_time_start_friday = Utils.castView(view, R.id.txv_time_start_friday, "field 'txv_time_start_friday'", TextView.class);
    view_txv_time_start_friday = view;
    view = Utils.findRequiredView(source, R.id.txv_time_end_friday, "field 'txv_time_end_friday'");
    target.txv_time_end_friday = Utils.castView(view, R.id.txv_time_end_friday, "field 'txv_time_end_friday'", TextView.class);
    view_txv_time_end_friday = view;
    view = Utils.findRequiredView(source, R.id.txv_time_start_saturday, "field 'txv_time_start_saturday'");
    target.txv_time_start_saturday = Utils.castView(view, R.id.txv_time_start_saturday, "field 'txv_time_start_saturday'", TextView.class);
    view_txv_time_start_saturday = view;
    view = Utils.findRequiredView(source, R.id.txv_time_end_saturday, "field 'txv_time_end_saturday'");
    target.txv_time_end_saturday = Utils.castView(view, R.id.txv_time_end_saturday, "field 'txv_time_end_saturday'", TextView.class);
    view_txv_time_end_saturday = view;
    view = Utils.findRequiredView(source, R.id.txv_time_start_sunday, "field 'txv_time_start_sunday'");
    target.txv_time_start_sunday = Utils.castView(view, R.id.txv_time_start_sunday, "field 'txv_time_start_sunday'", TextView.class);
    view_txv_time_start_sunday = view;
    view = Utils.findRequiredView(source, R.id.txv_time_end_sunday, "field 'txv_time_end_sunday'");
    target.txv_time_end_sunday = Utils.castView(view, R.id.txv_time_end_sunday, "field 'txv_time_end_sunday'", TextView.class);
    view_txv_time_end_sunday = view;
    // btn_driver_license is bound as a field but gets no listener here. No handle is kept for it,
    // and unbind only nulls the field.
    target.btn_driver_license = Utils.findRequiredViewAsType(source, R.id.btn_driver_license, "field 'btn_driver_license'", Button.class);
    target.edt_bank_account = Utils.findRequiredViewAsType(source, R.id.edt_bank_account, "field 'edt_bank_account'", EditText.class);
    target.edt_social_number = Utils.findRequiredViewAsType(source, R.id.edt_social_number, "field 'edt_social_number'", EditText.class);
    target.edt_routing_number = Utils.findRequiredViewAsType(source, R.id.edt_routing_number, "field 'edt_routing_number'", EditText.class);
    target.edt_account_type = Utils.findRequiredViewAsType(source, R.id.edt_account_type, "field 'edt_account_type'", EditText.class);
    target.edt_membership_type = Utils.findRequiredViewAsType(source, R.id.edt_membership_type, "field 'edt_membership_type'", EditText.class);
    target.edt_fire = Utils.findRequiredViewAsType(source, R.id.edt_fire, "field 'edt_fire'", EditText.class);
    target.edt_wind = Utils.findRequiredViewAsType(source, R.id.edt_wind, "field 'edt_wind'", EditText.class);
    target.edt_hail = Utils.findRequiredViewAsType(source, R.id.edt_hail, "field 'edt_hail'", EditText.class);
    target.edt_water = Utils.findRequiredViewAsType(source, R.id.edt_water, "field 'edt_water'", EditText.class);
    target.edt_structural = Utils.findRequiredViewAsType(source, R.id.edt_structural, "field 'edt_structural'", EditText.class);
    target.edt_vandalism = Utils.findRequiredViewAsType(source, R.id.edt_vandalism, "field 'edt_vandalism'", EditText.class);
    target.edt_theft = Utils.findRequiredViewAsType(source, R.id.edt_theft, "field 'edt_theft'", EditText.class);
    target.edt_flood = Utils.findRequiredViewAsType(source, R.id.edt_flood, "field 'edt_flood'", EditText.class);
    target.edt_adjusting = Utils.findRequiredViewAsType(source, R.id.edt_adjusting, "field 'edt_adjusting'", EditText.class);
    target.edt_relevant = Utils.findRequiredViewAsType(source, R.id.edt_relevant, "field 'edt_relevant'", EditText.class);
    target.edt_commercial = Utils.findRequiredViewAsType(source, R.id.edt_commercial, "field 'edt_commercial'", EditText.class);
    target.edt_worked = Utils.findRequiredViewAsType(source, R.id.edt_worked, "field 'edt_worked'", EditText.class);
    // Listeners go on only after all field lookups have succeeded, so a missing field id throws
    // before any listener is attached. Each block reads back the handle stored earlier instead of
    // searching the layout again.
    view = view_txv_time_start_monday;
    // DebouncingOnClickListener runs doClick only while its shared enabled flag is set. It clears
    // the flag on a click and re-enables it with a post to the main thread, so a second click
    // arriving before that post runs, on this or any other debounced view, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not this.target. The listener keeps
        // calling the activity, and keeps it reachable, until unbind removes the listener.
        target.selectTimeStartMonday();
      }
    });
    view = view_txv_time_end_monday;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeEndMonday();
      }
    });
    view = view_txv_time_start_thuesday;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeStartThuesday();
      }
    });
    view = view_txv_time_end_thuesday;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeEndThuesday();
      }
    });
    view = view_txv_time_start_wednesday;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeStartWednesday();
      }
    });
    view = view_txv_time_end_wednesday;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeEndWednesday();
      }
    });
    view = view_txv_time_start_thursday;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeStartThursday();
      }
    });
    view = view_txv_time_end_thursday;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeEndThursday();
      }
    });
    view = view_txv_time_start_friday;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeStartFriday();
      }
    });
    view = view_txv_time_end_friday;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeEndFriday();
      }
    });
    view = view_txv_time_start_saturday;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeStartSaturday();
      }
    });
    view = view_txv_time_end_saturday;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeEndSaturday();
      }
    });
    view = view_txv_time_start_sunday;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeStartSunday();
      }
    });
    // Last of the fourteen time-field listeners. Start and end fields of each day have separate
    // handlers, so the activity can tell which bound was tapped without inspecting the View
    // argument.
    view = view_txv_time_end_sunday;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeEndSunday();
      }
    });
    // The buttons are found with a "method" description because they are bound only for their
    // click handler. A missing id is reported by the handler name instead of a field name. If one
    // is missing, the time-field listeners above are already attached when the exception is
    // thrown.
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'uploadPhoto'");
    // Stored before the listener is set, so the handle and the listener always cover the same
    // view.
    view_btn_upload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadPhoto();
      }
    });
    // Same pattern as the upload button. The handler runs on the main thread under the shared
    // debounce flag.
    view = Utils.findRequiredView(source, R.id.btn_update_profile, "method 'updateProfile'");
    view_btn_update_profile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateProfile();
      }
    });
    // The lookup id and the handle use the spelling expenence, which must match the layout id. The
    // handler it calls, updateExperience, is named independently.
    view = Utils.findRequiredView(source, R.id.btn_update_expenence, "method 'updateExperience'");
    view_btn_update_expenence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateExperience();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second call, or any call after a previous unbind, fails here before touching any view.
    // Both the activity fields and the handles are then left exactly as the first unbind set them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any reset so the bindings count as released even if a later step throws. The
    // local copy keeps the activity reachable for the nulling below.
    this.target = null;

    // After this point every bound activity field reads null. Activity code that runs after
    // unbind, such as a delayed callback, must not rely on these views.
    target.toolbar = null;
    target.imv_photo = null;
    target.spinner_working_days = null;
    target.edt_first_name = null;
    target.edt_last_name = null;
    target.edt_phone = null;
    target.edt_email = null;
    target.edt_inspector_id = null;
    target.edt_description = null;
    target.spinner_companies = null;
    target.txv_time_start_monday = null;
    target.txv_time_end_monday = null;
    target.txv_time_start_thuesday = null;
    target.txv_time_end_thuesday = null;
    target.txv_time_start_wednesday = null;
    target.txv_time_end_wednesday = null;
    target.txv_time_start_thursday = null;
    target.txv_time_end_thursday = null;
    target.txv_time_start_friday = null;
    target.txv_time_end_friday = null;
    target.txv_time_start_saturday = null;
    target.txv_time_end_saturday = null;
    target.txv_time_start_sunday = null;
    target.txv_time_end_sunday = null;
    target.btn_driver_license = null;
    target.edt_bank_account = null;
    target.edt_social_number = null;
    target.edt_routing_number = null;
    target.edt_account_type = null;
    target.edt_membership_type = null;
    target.edt_fire = null;
    target.edt_wind = null;
    target.edt_hail = null;
    target.edt_water = null;
    target.edt_structural = null;
    target.edt_vandalism = null;
    target.edt_theft = null;
    target.edt_flood = null;
    target.edt_adjusting = null;
    target.edt_relevant = null;
    target.edt_commercial = null;
    target.edt_worked = null;

    // Each listener is removed before its handle is nulled, because the handle is the only
    // remaining path to the view. Removing it also drops the anonymous listener's captured
    // reference to the activity.
    view_txv_time_start_monday.setOnClickListener(null);
    view_txv_time_start_monday = null;
    view_txv_time_end_monday.setOnClickListener(null);
    view_txv_time_end_monday = null;
    view_txv_time_start_thuesday.setOnClickListener(null);
    view_txv_time_start_thuesday = null;
    view_txv_time_end_thuesday.setOnClickListener(null);
    view_txv_time_end_thuesday = null;
    view_txv_time_start_wednesday.setOnClickListener(null);
    view_txv_time_start_wednesday = null;
    view_txv_time_end_wednesday.setOnClickListener(null);
    view_txv_time_end_wednesday = null;
    view_txv_time_start_thursday.setOnClickListener(null);
    view_txv_time_start_thursday = null;
    view_txv_time_end_thursday.setOnClickListener(null);
    view_txv_time_end_thursday = null;
    view_txv_time_start_friday.setOnClickListener(null);
    view_txv_time_start_friday = null;
    view_txv_time_end_friday.setOnClickListener(null);
    view_txv_time_end_friday = null;
    view_txv_time_start_saturday.setOnClickListener(null);
    view_txv_time_start_saturday = null;
    view_txv_time_end_saturday.setOnClickListener(null);
    view_txv_time_end_saturday = null;
    view_txv_time_start_sunday.setOnClickListener(null);
    view_txv_time_start_sunday = null;
    view_txv_time_end_sunday.setOnClickListener(null);
    view_txv_time_end_sunday = null;
    // The three buttons are reached only through their handles, since the activity never held them
    // in fields.
    view_btn_upload.setOnClickListener(null);
    view_btn_upload = null;
    view_btn_update_profile.setOnClickListener(null);
    view_btn_update_profile = null;
    view_btn_update_expenence.setOnClickListener(null);
    view_btn_update_expenence = null;
  }
}
