/*
 * Links MainActivity's annotated fields to views found under a root view and gives the four
 * clickable views listeners that call the matching activity methods. The one-argument constructor
 * uses the window's decor view as that root. unbind undoes the links: it nulls every field and
 * detaches the listeners, and it may run only once, since a second call throws.
 */
package com.galtaren.ladderassistinspector.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.utils.MultiSelectSpinner;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null value is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * These four views are kept only so unbind can detach their click listeners.
   */
  private View imvPickupView;

  private View txvPlusView;

  private View imvProfileView;

  private View imvSettingsView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is not found under the root or has the wrong type;
    // the quoted text names the field for that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNav'", BottomNavigationView.class);
    target.txv_title = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txv_title'", TextView.class);
    // For views that also take a click handler, the view is found once and then cast, so the same
    // reference serves both the field and the listener, and the message names both.
    view = Utils.findRequiredView(source, R.id.imv_pickup, "field 'imv_pickup' and method 'gotoPickUps'");
    target.imv_pickup = Utils.castView(view, R.id.imv_pickup, "field 'imv_pickup'", ImageView.class);
    imvPickupView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one double
    // tap opens one pickup screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPickUps();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_plus, "field 'txv_plus' and method 'gotoCreateClaim'");
    target.txv_plus = Utils.castView(view, R.id.txv_plus, "field 'txv_plus'", TextView.class);
    txvPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCreateClaim();
      }
    });
    target.frm_filter = Utils.findRequiredViewAsType(source, R.id.frm_filter, "field 'frm_filter'", FrameLayout.class);
    target.imv_home = Utils.findRequiredViewAsType(source, R.id.imv_home, "field 'imv_home'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imv_profile, "field 'imv_profile' and method 'gotoProfile'");
    target.imv_profile = Utils.castView(view, R.id.imv_profile, "field 'imv_profile'", ImageView.class);
    imvProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_settings, "field 'imv_settings' and method 'gotoSettings'");
    target.imv_settings = Utils.castView(view, R.id.imv_settings, "field 'imv_settings'", ImageView.class);
    imvSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSettings();
      }
    });
    target.spinner_damage_type = Utils.findRequiredViewAsType(source, R.id.spinner_damage_type, "field 'spinner_damage_type'", MultiSelectSpinner.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.bottomNav = null;
    target.txv_title = null;
    target.imv_pickup = null;
    target.txv_plus = null;
    target.frm_filter = null;
    target.imv_home = null;
    target.imv_profile = null;
    target.imv_settings = null;
    target.spinner_damage_type = null;

    // Detaching the listeners drops their hold on the activity, whose methods they call.
    imvPickupView.setOnClickListener(null);
    imvPickupView = null;
    txvPlusView.setOnClickListener(null);
    txvPlusView = null;
    imvProfileView.setOnClickListener(null);
    imvProfileView = null;
    imvSettingsView.setOnClickListener(null);
    imvSettingsView = null;
  }
}
