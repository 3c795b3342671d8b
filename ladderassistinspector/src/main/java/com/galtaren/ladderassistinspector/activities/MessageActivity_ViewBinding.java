/*
 * Binds MessageActivity's toolbar field and routes btn_new taps to newMessage through a debouncing
 * listener. unbind clears both and may run only once.
 */
package com.galtaren.ladderassistinspector.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.claimmate.R;
import androidx.appcompat.widget.Toolbar;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View view_btn_new;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names only the method because btn_new has no field. It appears in the
    // exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_new, "method 'newMessage'");
    view_btn_new = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field is nulled, so a second unbind fails at the check above.
    this.target = null;

    target.toolbar = null;

    view_btn_new.setOnClickListener(null);
    view_btn_new = null;
  }
}
