/*
 * Binds ForgotPasswordActivity's email, reset layout, PIN and password fields to their views and
 * wires btn_send to sendPin and btn_reset to resetPassword. unbind clears the four fields,
 * detaches both listeners and drops the saved buttons. ButterKnife.bind(activity) creates this
 * binder.
 */
package com.galtaren.ladderassistinspector.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.claimmate.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same button it was set on.
   */
  private View view_btn_send;

  private View view_btn_reset;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type.
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.lyt_reset = Utils.findRequiredViewAsType(source, R.id.lyt_reset, "field 'lyt_reset'", LinearLayout.class);
    target.edt_pin = Utils.findRequiredViewAsType(source, R.id.edt_pin, "field 'edt_pin'", EditText.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'sendPin'");
    view_btn_send = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click, so one tap sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'resetPassword'");
    view_btn_reset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_email = null;
    target.lyt_reset = null;
    target.edt_pin = null;
    target.edt_password = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    view_btn_send.setOnClickListener(null);
    view_btn_send = null;
    view_btn_reset.setOnClickListener(null);
    view_btn_reset = null;
  }
}
