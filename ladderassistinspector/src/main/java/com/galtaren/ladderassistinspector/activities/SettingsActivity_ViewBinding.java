/*
 * Connects a SettingsActivity to its layout. The constructor finds four required views by id and
 * gives each a debouncing click listener that calls the matching activity method. It keeps those
 * views so unbind can later detach the listeners. unbind may run only once; it clears the target
 * and every stored view.
 */
package com.galtaren.ladderassistinspector.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.claimmate.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null after it, which is how a repeated unbind is detected.
   */
  private SettingsActivity target;

  private View view_lyt_notifications;

  private View view_lyt_faq;

  private View view_lyt_logout;

  private View view_imv_back;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Without a source view, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source; the text names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.lyt_notifications, "method 'gotoNoti'");
    view_lyt_notifications = view;
    // The debouncing listener lets a rapid double tap run gotoNoti once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoNoti();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_faq, "method 'gotoFaq'");
    view_lyt_faq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFaq();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_logout, "method 'gotoLogout'");
    view_lyt_logout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'gotoBack'");
    view_imv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops that anonymous class's reference to target, so the views no
    // longer hold on to the activity.
    view_lyt_notifications.setOnClickListener(null);
    view_lyt_notifications = null;
    view_lyt_faq.setOnClickListener(null);
    view_lyt_faq = null;
    view_lyt_logout.setOnClickListener(null);
    view_lyt_logout = null;
    view_imv_back.setOnClickListener(null);
    view_imv_back = null;
  }
}
