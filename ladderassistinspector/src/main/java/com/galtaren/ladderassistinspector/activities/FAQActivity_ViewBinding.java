/*
 * Binds FAQActivity's list and toolbar fields to their views and clears both in unbind. No click
 * handlers are wired. ButterKnife.bind(activity) creates this binder.
 */
package com.galtaren.ladderassistinspector.activities;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtaren.claimmate.R;
import androidx.appcompat.widget.Toolbar;

public class FAQActivity_ViewBinding implements Unbinder {
  private FAQActivity target;

  @UiThread
  public FAQActivity_ViewBinding(FAQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FAQActivity_ViewBinding(final FAQActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, so the layout must
    // contain both ids.
    target.lst_faq = Utils.findRequiredViewAsType(source, R.id.lst_faq, "field 'lst_faq'", ListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQActivity target = this.target;
    // A second unbind throws, because the target reference is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_faq = null;
    target.toolbar = null;
  }
}
