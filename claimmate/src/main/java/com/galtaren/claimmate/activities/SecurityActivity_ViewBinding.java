/*
 * Binds SecurityActivity's toolbar and password field to the views in its layout and sends clicks
 * on the save button to save(), with rapid repeat taps debounced. The one-argument constructor
 * searches the window's decor view. unbind() nulls the fields and detaches the listener, and it
 * may run only once: a second call throws IllegalStateException.
 */
package com.galtaren.claimmate.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.claimmate.R;
import androidx.appcompat.widget.Toolbar;

public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  private View view_btn_save;

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all three views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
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
    SecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edt_password = null;

    view_btn_save.setOnClickListener(null);
    view_btn_save = null;
  }
}
