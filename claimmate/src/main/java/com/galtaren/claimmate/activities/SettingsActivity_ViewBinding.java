/*
 * Connects each settings row and the back icon to its handler in SettingsActivity, and disconnects
 * them again. The constructor finds each required view under the root, keeps it and installs a
 * DebouncingOnClickListener that calls the matching method. It sets no activity fields, so unbind
 * only has to clear listeners. unbind may run once; a second call throws IllegalStateException.
 */
package com.galtaren.claimmate.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.claimmate.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, whose null check uses it as the already-cleared
   * flag.
   */
  private SettingsActivity target;

  /**
   * The seven View fields from here down hold the clickable views so unbind can remove their
   * listeners, each of which captures the activity.
   */
  private View lytDefaultView;

  private View lytOptionsView;

  private View lytNotificationsView;

  private View lytSecurityView;

  private View lytFaqView;

  private View lytLogoutView;

  private View imvBackView;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches the window's decor view, so it must run after setContentView, as
    // SettingsActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Method-only binding: the description names just the handler, and a missing lyt_default id
    // throws when the binding is built.
    view = Utils.findRequiredView(source, R.id.lyt_default, "method 'gotoDefaults'");
    lytDefaultView = view;
    // Rapid repeat taps are dropped by the debouncing listener, so one tap opens at most one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDefaults();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_options, "method 'gotoOptions'");
    lytOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoOptions();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_notifications, "method 'gotoNoti'");
    lytNotificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoNoti();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_security, "method 'gotoSecurity'");
    lytSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSecurity();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_faq, "method 'gotoFaq'");
    lytFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFaq();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_logout, "method 'gotoLogout'");
    lytLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'gotoBack'");
    imvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBack();
      }
    });
  }

  @Override
  public void unbind() {
    // No activity fields need nulling here, because the constructor only registered listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its view reference is dropped, releasing the activity that
    // the anonymous listeners capture.
    lytDefaultView.setOnClickListener(null);
    lytDefaultView = null;
    lytOptionsView.setOnClickListener(null);
    lytOptionsView = null;
    lytNotificationsView.setOnClickListener(null);
    lytNotificationsView = null;
    lytSecurityView.setOnClickListener(null);
    lytSecurityView = null;
    lytFaqView.setOnClickListener(null);
    lytFaqView = null;
    lytLogoutView.setOnClickListener(null);
    lytLogoutView = null;
    imvBackView.setOnClickListener(null);
    imvBackView = null;
  }
}
