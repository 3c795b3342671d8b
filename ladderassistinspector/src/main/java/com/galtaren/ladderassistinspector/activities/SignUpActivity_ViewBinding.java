/*
 * Binds the sign-up screen's views to fields of a SignUpActivity, routes their clicks to its
 * methods, and later undoes both. The constructor looks up each view by id under the source view,
 * failing if one is absent, and keeps the four clickable views in fields. It gives each of them a
 * debouncing listener that calls checkTerms, gotoBack or continueLogin. unbind nulls the
 * activity's fields and detaches those listeners; it works once per binding, since a second call
 * finds target null and throws.
 */
package com.galtaren.ladderassistinspector.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.claimmate.R;

/**
 * @file SignUpActivity_ViewBinding.java
 * @brief View binding of SignUpActivity
 */

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners later.
   */
  private View txvTermsView;

  private View txvPolicyView;

  private View txvSignInView;

  private View btnContinueView;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // With no explicit source, lookups search the activity window's decor view, the root of its
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.edt_first_name = Utils.findRequiredViewAsType(source, R.id.edt_first_name, "field 'edt_first_name'", EditText.class);
    target.edt_last_name = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'edt_last_name'", EditText.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    target.spinner_companies = Utils.findRequiredViewAsType(source, R.id.spinner_companies, "field 'spinner_companies'", AppCompatSpinner.class);
    // The description names both the field and the method, so an error for a missing id says which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.txv_terms, "field 'txv_terms' and method 'checkTerms'");
    target.txv_terms = Utils.castView(view, R.id.txv_terms, "field 'txv_terms'", TextView.class);
    txvTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkTerms();
      }
    });
    // Clicking the policy text also calls checkTerms, just as the terms text does.
    view = Utils.findRequiredView(source, R.id.txv_policy, "field 'txv_policy' and method 'checkTerms'");
    target.txv_policy = Utils.castView(view, R.id.txv_policy, "field 'txv_policy'", TextView.class);
    txvPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkTerms();
      }
    });
    target.checkbox_terms = Utils.findRequiredViewAsType(source, R.id.checkbox_terms, "field 'checkbox_terms'", CheckBox.class);
    // Sign-in and continue views only get listeners; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.txv_signIn, "method 'gotoBack'");
    txvSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'continueLogin'");
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueLogin();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of repeating the work.
    this.target = null;

    target.edt_first_name = null;
    target.edt_last_name = null;
    target.edt_email = null;
    target.edt_password = null;
    target.spinner_companies = null;
    target.txv_terms = null;
    target.txv_policy = null;
    target.checkbox_terms = null;

    // Removing listeners drops the anonymous listeners' references to the activity.
    txvTermsView.setOnClickListener(null);
    txvTermsView = null;
    txvPolicyView.setOnClickListener(null);
    txvPolicyView = null;
    txvSignInView.setOnClickListener(null);
    txvSignInView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
