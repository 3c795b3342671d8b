/*
 * Wires NotificationsActivity to its layout for ButterKnife. The two-argument constructor looks up
 * the toolbar and the three SwitchMaterial fields, and fails with an exception naming the field if
 * a view is missing or has another type. Taps on btn_save reach save through a debouncing
 * listener. unbind nulls those four fields and removes the click listener. It clears target first,
 * so any second unbind throws IllegalStateException.
 */
package com.galtaren.claimmate.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.claimmate.R;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  private View view_btn_save;

  @UiThread
  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationsActivity_ViewBinding(final NotificationsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.switch_enable_noti = Utils.findRequiredViewAsType(source, R.id.switch_enable_noti, "field 'switch_enable_noti'", SwitchMaterial.class);
    target.switch_sms_noti = Utils.findRequiredViewAsType(source, R.id.switch_sms_noti, "field 'switch_sms_noti'", SwitchMaterial.class);
    target.switch_email_noti = Utils.findRequiredViewAsType(source, R.id.switch_email_noti, "field 'switch_email_noti'", SwitchMaterial.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    view_btn_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.switch_enable_noti = null;
    target.switch_sms_noti = null;
    target.switch_email_noti = null;

    view_btn_save.setOnClickListener(null);
    view_btn_save = null;
  }
}
