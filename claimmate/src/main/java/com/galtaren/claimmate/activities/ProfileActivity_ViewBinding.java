/*
 * Binds the ProfileActivity layout to the activity's view fields and click handlers through
 * ButterKnife, and undoes that binding later. The constructor looks up each view by id under a
 * root view, casts it to the field's declared type and stores it in the activity. For each
 * clickable view it also installs a DebouncingOnClickListener that calls the matching no-argument
 * method on the activity. Views that carry a listener are also kept in this object's private
 * fields, because unbind needs them to detach those listeners. The activity's content view must
 * already be set when the binding is built, and unbind may be called only once.
 */
package com.galtaren.claimmate.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.claimmate.R;
import com.galtaren.claimmate.utils.MultiSelectSpinner;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, which treats a null here as
   * proof that the bindings were already cleared.
   */
  private ProfileActivity target;

  /**
   * Each View field from here down keeps one clicked view so unbind can clear its listener. The
   * anonymous listeners capture target, so a view that still held one would keep the activity
   * reachable.
   */
  private View txvTimeStartMondayView;

  private View txvTimeEndMondayView;

  private View txvTimeStartThuesdayView;

  private View txvTimeEndThuesdayView;

  private View txvTimeStartWednesdayView;

  private View txvTimeEndWednesdayView;

  private View txvTimeStartThursdayView;

  private View txvTimeEndThursdayView;

  private View txvTimeStartFridayView;

  private View txvTimeEndFridayView;

  private View txvTimeStartSaturdayView;

  private View txvTimeEndSaturdayView;

  private View txvTimeStartSundayView;

  private View txvTimeEndSundayView;

  private View imvPhotoView;

  /**
   * btn_update and btn_update_experience have no activity field, so this field and the next are
   * the only handles unbind has on those two buttons.
   */
  private View btnUpdateView;

  private View btnUpdateExperienceView;

  /**
   * Searches from the window's decor view, so an id anywhere in the activity's window is found.
   * This works only after setContentView has inflated the layout; otherwise the first required
   * lookup throws.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id, or a view that is not of the expected class,
   * makes ButterKnife throw at once, and the error names the field or method from the description
   * string. A layout edit that drops or retypes one of these ids therefore fails as soon as the
   * binding is built, not on first use.
   */
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view. The view is fetched once as a plain View
    // so that the same object can be cast into the activity field, kept in this binding and given
    // a listener.
    View view;
    // Plain field bindings like this one set the activity field and attach no listener, so unbind
    // only has to null them.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // MultiSelectSpinner is the app's own class. The layout's spinner_working_days view must be
    // that class or a subclass, or the type check throws.
    target.spinner_working_days = Utils.findRequiredViewAsType(source, R.id.spinner_working_days, "field 'spinner_working_days'", MultiSelectSpinner.class);
    target.edt_first_name = Utils.findRequiredViewAsType(source, R.id.edt_first_name, "field 'edt_first_name'", EditText.class);
    target.edt_last_name = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'edt_last_name'", EditText.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.edt_inspector_id = Utils.findRequiredViewAsType(source, R.id.edt_inspector_id, "field 'edt_inspector_id'", EditText.class);
    target.edt_description = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'edt_description'", EditText.class);
    target.btn_driver_license = Utils.findRequiredViewAsType(source, R.id.btn_driver_license, "field 'btn_driver_license'", Button.class);
    target.edt_bank_account = Utils.findRequiredViewAsType(source, R.id.edt_bank_account, "field 'edt_bank_account'", EditText.class);
    target.edt_social_number = Utils.findRequiredViewAsType(source, R.id.edt_social_number, "field 'edt_social_number'", EditText.class);
    target.edt_routing_number = Utils.findRequiredViewAsType(source, R.id.edt_routing_number, "field 'edt_routing_number'", EditText.class);
    target.edt_account_type = Utils.findRequiredViewAsType(source, R.id.edt_account_type, "field 'edt_account_type'", EditText.class);
    target.edt_membership_type = Utils.findRequiredViewAsType(source, R.id.edt_membership_type, "field 'edt_membership_type'", EditText.class);
    // Clickable fields use two steps, findRequiredView and then castView, because the raw View is
    // also stored here and given a listener. The description names both the field and the method
    // that a tap triggers.
    view = Utils.findRequiredView(source, R.id.txv_time_start_monday, "field 'txv_time_start_monday' and method 'selectTimeStartMonday'");
    target.txv_time_start_monday = Utils.castView(view, R.id.txv_time_start_monday, "field 'txv_time_start_monday'", TextView.class);
    txvTimeStartMondayView = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread. ButterKnife shares that gate across all its debouncing
    // listeners, so a fast second tap on this view or on another bound view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on; each select method on the activity takes no
        // arguments.
        target.selectTimeStartMonday();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_time_end_monday, "field 'txv_time_end_monday' and method 'selectTimeEndMonday'");
    target.txv_time_end_monday = Utils.castView(view, R.id.txv_time_end_monday, "field 'txv_time_end_monday'", TextView.class);
    txvTimeEndMondayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeEndMonday();
      }
    });
    // The thuesday id, field and method names must match the spelling that ProfileActivity and the
    // layout use. If either one is renamed and the others are not, the bind throws.
    view = Utils.findRequiredView(source, R.id.txv_time_start_thuesday, "field 'txv_time_start_thuesday' and method 'selectTimeStartThuesday'");
    target.txv_time_start_thuesday = Utils.castView(view, R.id.txv_time_start_thuesday, "field 'txv_time_start_thuesday'", TextView.class);
    txvTimeStartThuesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeStartThuesday();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_time_end_thuesday, "field 'txv_time_end_thuesday' and method 'selectTimeEndThuesday'");
    target.txv_time_end_thuesday = Utils.castView(view, R.id.txv_time_end_thuesday, "field 'txv_time_end_thuesday'", TextView.class);
    txvTimeEndThuesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeEndThuesday();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_time_start_wednesday, "field 'txv_time_start_wednesday' and method 'selectTimeStartWednesday'");
    target.txv_time_start_wednesday = Utils.castView(view, R.id.txv_time_start_wednesday, "field 'txv_time_start_wednesday'", TextView.class);
    txvTimeStartWednesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeStartWednesday();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_time_end_wednesday, "field 'txv_time_end_wednesday' and method 'selectTimeEndWednesday'");
    target.txv_time_end_wednesday = Utils.castView(view, R.id.txv_time_end_wednesday, "field 'txv_time_end_wednesday'", TextView.class);
    txvTimeEndWednesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeEndWednesday();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_time_start_thursday, "field 'txv_time_start_thursday' and method 'selectTimeStartThursday'");
    target.txv_time_start_thursday = Utils.castView(view, R.id.txv_time_start_thursday, "field 'txv_time_start_thursday'", TextView.class);
    txvTimeStartThursdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeStartThursday();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_time_end_thursday, "field 'txv_time_end_thursday' and method 'selectTimeEndThursday'");
    target.txv_time_end_thursday = Utils.castView(view, R.id.txv_time_end_thursday, "field 'txv_time_end_thursday'", TextView.class);
    txvTimeEndThursdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeEndThursday();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_time_start_friday, "field 'txv_time_start_friday' and method 'selectTimeStartFriday'");
    target.txv_time_start_friday = Utils.castView(view, R.id.txv_time_start_friday, "field 'txv_time_start_friday'", TextView.class);
    txvTimeStartFridayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeStartFriday();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_time_end_friday, "field 'txv_time_end_friday' and method 'selectTimeEndFriday'");
    target.txv_time_end_friday = Utils.castView(view, R.id.txv_time_end_friday, "field 'txv_time_end_friday'", TextView.class);
    txvTimeEndFridayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeEndFriday();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_time_start_saturday, "field 'txv_time_start_saturday' and method 'selectTimeStartSaturday'");
    target.txv_time_start_saturday = Utils.castView(view, R.id.txv_time_start_saturday, "field 'txv_time_start_saturday'", TextView.class);
    txvTimeStartSaturdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeStartSaturday();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_time_end_saturday, "field 'txv_time_end_saturday' and method 'selectTimeEndSaturday'");
    target.txv_time_end_saturday = Utils.castView(view, R.id.txv_time_end_saturday, "field 'txv_time_end_saturday'", TextView.class);
    txvTimeEndSaturdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeEndSaturday();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_time_start_sunday, "field 'txv_time_start_sunday' and method 'selectTimeStartSunday'");
    target.txv_time_start_sunday = Utils.castView(view, R.id.txv_time_start_sunday, "field 'txv_time_start_sunday'", TextView.class);
    txvTimeStartSundayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeStartSunday();
      }
    });
    // Sunday's end view completes the fourteen time views: seven days, each with one start view
    // and one end view, and each view wired to its own handler.
    view = Utils.findRequiredView(source, R.id.txv_time_end_sunday, "field 'txv_time_end_sunday' and method 'selectTimeEndSunday'");
    target.txv_time_end_sunday = Utils.castView(view, R.id.txv_time_end_sunday, "field 'txv_time_end_sunday'", TextView.class);
    txvTimeEndSundayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeEndSunday();
      }
    });
    // spinner_companies gets no listener here, so it has no entry among the listeners that unbind
    // clears.
    target.spinner_companies = Utils.findRequiredViewAsType(source, R.id.spinner_companies, "field 'spinner_companies'", AppCompatSpinner.class);
    // imv_photo is both a field and a click target; a tap calls uploadPhoto on the activity.
    view = Utils.findRequiredView(source, R.id.imv_photo, "field 'imv_photo' and method 'uploadPhoto'");
    target.imv_photo = Utils.castView(view, R.id.imv_photo, "field 'imv_photo'", ImageView.class);
    imvPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadPhoto();
      }
    });
    // The twelve EditTexts from edt_fire through edt_worked are plain field bindings with no
    // listeners.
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
    // The description names only the method, because no activity field receives this button.
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'updateProfile'");
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateProfile();
      }
    });
    // Last lookup. If every id before it was found, the activity now has all 42 view fields set
    // and 17 listeners are installed.
    view = Utils.findRequiredView(source, R.id.btn_update_experience, "method 'updateExperience'");
    btnUpdateExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateExperience();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local so the field can be nulled first, which marks the binding as
    // cleared, while the activity's fields are still reset through the local.
    ProfileActivity target = this.target;
    // A second unbind finds target already null and throws, rather than passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the 42 activity view fields that the constructor set, so the activity no
    // longer refers to the inflated views after unbind.
    target.toolbar = null;
    target.spinner_working_days = null;
    target.edt_first_name = null;
    target.edt_last_name = null;
    target.edt_phone = null;
    target.edt_email = null;
    target.edt_inspector_id = null;
    target.edt_description = null;
    target.btn_driver_license = null;
    target.edt_bank_account = null;
    target.edt_social_number = null;
    target.edt_routing_number = null;
    target.edt_account_type = null;
    target.edt_membership_type = null;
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
    target.spinner_companies = null;
    target.imv_photo = null;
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

    // Each kept view has its listener removed before the reference is dropped. This breaks the
    // chain from view to listener to activity, even if something else still holds the view.
    txvTimeStartMondayView.setOnClickListener(null);
    txvTimeStartMondayView = null;
    txvTimeEndMondayView.setOnClickListener(null);
    txvTimeEndMondayView = null;
    txvTimeStartThuesdayView.setOnClickListener(null);
    txvTimeStartThuesdayView = null;
    txvTimeEndThuesdayView.setOnClickListener(null);
    txvTimeEndThuesdayView = null;
    txvTimeStartWednesdayView.setOnClickListener(null);
    txvTimeStartWednesdayView = null;
    txvTimeEndWednesdayView.setOnClickListener(null);
    txvTimeEndWednesdayView = null;
    txvTimeStartThursdayView.setOnClickListener(null);
    txvTimeStartThursdayView = null;
    txvTimeEndThursdayView.setOnClickListener(null);
    txvTimeEndThursdayView = null;
    txvTimeStartFridayView.setOnClickListener(null);
    txvTimeStartFridayView = null;
    txvTimeEndFridayView.setOnClickListener(null);
    txvTimeEndFridayView = null;
    txvTimeStartSaturdayView.setOnClickListener(null);
    txvTimeStartSaturdayView = null;
    txvTimeEndSaturdayView.setOnClickListener(null);
    txvTimeEndSaturdayView = null;
    txvTimeStartSundayView.setOnClickListener(null);
    txvTimeStartSundayView = null;
    txvTimeEndSundayView.setOnClickListener(null);
    txvTimeEndSundayView = null;
    imvPhotoView.setOnClickListener(null);
    imvPhotoView = null;
    // The two buttons that have no activity field are detached here in the same way.
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnUpdateExperienceView.setOnClickListener(null);
    btnUpdateExperienceView = null;
  }
}
