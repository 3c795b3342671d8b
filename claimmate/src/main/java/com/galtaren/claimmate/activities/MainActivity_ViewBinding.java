/*
 * Binding for MainActivity: the two-argument constructor does the work, assigning thirteen view
 * fields on the activity and wiring six of them to its navigation methods, and unbind undoes
 * exactly those assignments. The constructor must run after the layout is inflated and before the
 * activity reads any bound field. Once unbind has run, those fields are null and the six clickable
 * views no longer call back into the activity.
 */
package com.galtaren.claimmate.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.claimmate.R;
import com.galtaren.claimmate.utils.MultiSelectSpinner;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Finds MainActivity's annotated views, attaches click handlers, and clears both on unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can null the activity's fields; unbind sets it to null, and that null
   * marks the binding as already cleared.
   */
  private MainActivity target;

  /**
   * The six clickable views, one per handler, are kept here so unbind can remove their listeners
   * without looking them up again.
   */
  private View pickUpsView;
  private View createClaimView;
  private View cancelView;
  private View deleteView;
  private View profileView;
  private View settingsView;

  /**
   * Searches the whole window from the decor view, so setContentView must already have run.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that every id is searched under. Fields are assigned in order, so a missing
   * view stops the constructor partway and the fields before it stay set.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type; the quoted text names the field
    // in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNav'", BottomNavigationView.class);
    target.txv_title = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txv_title'", TextView.class);
    // Clickable views are kept in fields so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.imv_pickup, "field 'imv_pickup' and method 'gotoPickUps'");
    target.imv_pickup = Utils.castView(view, R.id.imv_pickup, "field 'imv_pickup'", ImageView.class);
    pickUpsView = view;
    // Collapses rapid repeat clicks into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is ignored because the handler takes no argument; the same holds for the other five
        // listeners.
        target.gotoPickUps();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_plus, "field 'txv_plus' and method 'gotoCreateClaim'");
    target.txv_plus = Utils.castView(view, R.id.txv_plus, "field 'txv_plus'", TextView.class);
    createClaimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCreateClaim();
      }
    });
    // frm_filter and txv_delete_num get no listener, so unbind only nulls their fields.
    target.frm_filter = Utils.findRequiredViewAsType(source, R.id.frm_filter, "field 'frm_filter'", FrameLayout.class);
    target.txv_delete_num = Utils.findRequiredViewAsType(source, R.id.txv_delete_num, "field 'txv_delete_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_cancel, "field 'imv_cancel' and method 'gotoCancel'");
    target.imv_cancel = Utils.castView(view, R.id.imv_cancel, "field 'imv_cancel'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_delete, "field 'imv_delete' and method 'gotoDelete'");
    target.imv_delete = Utils.castView(view, R.id.imv_delete, "field 'imv_delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDelete();
      }
    });
    // imv_home is bound but gets no click handler here, unlike the image views around it.
    target.imv_home = Utils.findRequiredViewAsType(source, R.id.imv_home, "field 'imv_home'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imv_profile, "field 'imv_profile' and method 'gotoProfile'");
    target.imv_profile = Utils.castView(view, R.id.imv_profile, "field 'imv_profile'", ImageView.class);
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_settings, "field 'imv_settings' and method 'gotoSettings'");
    target.imv_settings = Utils.castView(view, R.id.imv_settings, "field 'imv_settings'", ImageView.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSettings();
      }
    });
    // The type check only requires that the view at this id is a MultiSelectSpinner.
    target.spinner_damage_type = Utils.findRequiredViewAsType(source, R.id.spinner_damage_type, "field 'spinner_damage_type'", MultiSelectSpinner.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws; target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, including the six clickable ones whose
    // listeners are removed below.
    target.toolbar = null;
    target.bottomNav = null;
    target.txv_title = null;
    target.imv_pickup = null;
    target.txv_plus = null;
    target.frm_filter = null;
    target.txv_delete_num = null;
    target.imv_cancel = null;
    target.imv_delete = null;
    target.imv_home = null;
    target.imv_profile = null;
    target.imv_settings = null;
    target.spinner_damage_type = null;

    // Listeners are removed so the views no longer hold the activity.
    pickUpsView.setOnClickListener(null);
    // The binding's own reference is dropped too, so it keeps no view alive after unbind.
    pickUpsView = null;
    createClaimView.setOnClickListener(null);
    createClaimView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
