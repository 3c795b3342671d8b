/*
 * Binds MessageDetailActivity's toolbar, title, scroll view, chat container and input field, and
 * routes btn_send taps to sendMessage. The taps go through a debouncing listener, so a quick
 * double tap sends once. Each required lookup throws when its id is missing or its view has the
 * wrong type. unbind nulls the fields, detaches the listener and may run only once.
 */
package com.galtaren.ladderassistinspector.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.claimmate.R;
import androidx.appcompat.widget.Toolbar;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View view_btn_send;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txv_title = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txv_title'", TextView.class);
    target.scv_chat = Utils.findRequiredViewAsType(source, R.id.scv_chat, "field 'scv_chat'", ScrollView.class);
    target.lin_chat = Utils.findRequiredViewAsType(source, R.id.lin_chat, "field 'lin_chat'", LinearLayout.class);
    target.edt_message = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edt_message'", EditText.class);
    // btn_send has no field, so the description names only the method. It appears in the exception
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'sendMessage'");
    view_btn_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // A second unbind throws here, since the line below clears target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txv_title = null;
    target.scv_chat = null;
    target.lin_chat = null;
    target.edt_message = null;

    // Detaching the listener stops the button from keeping the activity reachable.
    view_btn_send.setOnClickListener(null);
    view_btn_send = null;
  }
}
