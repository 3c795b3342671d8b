/*
 * Binds a SignInActivity to its layout. The constructor assigns the two EditText fields directly
 * on the activity and hooks three clickable views to progressSignIn, gotoSignUp and forgotPassword
 * through debouncing listeners. unbind, allowed once, nulls the activity's fields, removes the
 * listeners and drops the stored views.
 */
package com.galtaren.ladderassistinspector.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.claimmate.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how a second unbind is detected.
   */
  private SignInActivity target;

  private View view_btn_signIn;

  private View view_txv_signUp;

  private View view_txv_forgotPassword;

  /**
   * Without a source view, every lookup searches the activity's window decor view.
   */
  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // The activity's fields are package-private, so this class in the same package can assign
    // them; findRequiredViewAsType fails if the id is missing or the view is not an EditText.
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_signIn, "method 'progressSignIn'");
    view_btn_signIn = view;
    // The debouncing listener makes a rapid double tap on sign-in start a single login, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.progressSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_signUp, "method 'gotoSignUp'");
    view_txv_signUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_forgotPassword, "method 'forgotPassword'");
    view_txv_forgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // Throws on a second call, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the activity's edt_email and edt_password are null, so touching them then
    // would throw.
    target.edt_email = null;
    target.edt_password = null;

    // Removing each listener drops its reference to the activity held through the anonymous class.
    view_btn_signIn.setOnClickListener(null);
    view_btn_signIn = null;
    view_txv_signUp.setOnClickListener(null);
    view_txv_signUp = null;
    view_txv_forgotPassword.setOnClickListener(null);
    view_txv_forgotPassword = null;
  }
}
