/*
 * Connects NoteActivity to its layout for ButterKnife. The constructor fills toolbar from the
 * given root view and routes taps on the new-note button to newNote through a
 * DebouncingOnClickListener, which drops rapid repeat taps. unbind reverses this by clearing the
 * toolbar field and the button's listener; a second call throws IllegalStateException because
 * target is already null.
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

public class NoteActivity_ViewBinding implements Unbinder {
  private NoteActivity target;

  private View view_fab_new_note;

  @UiThread
  public NoteActivity_ViewBinding(NoteActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteActivity_ViewBinding(final NoteActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.fab_new_note, "method 'newNote'");
    view_fab_new_note = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newNote();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    view_fab_new_note.setOnClickListener(null);
    view_fab_new_note = null;
  }
}
