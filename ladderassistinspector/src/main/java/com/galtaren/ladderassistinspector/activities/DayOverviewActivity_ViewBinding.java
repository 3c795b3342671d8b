/*
 * Binds DayOverviewActivity's list field and back button to its layout: the constructor finds
 * lst_overview and hooks imv_back to gotoBack through a debouncing listener, and unbind clears
 * both once, throwing if called again.
 */
package com.galtaren.ladderassistinspector.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.claimmate.R;

public class DayOverviewActivity_ViewBinding implements Unbinder {
  private DayOverviewActivity target;

  private View imvBackView;

  public DayOverviewActivity_ViewBinding(DayOverviewActivity target) {
    // Searching the decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public DayOverviewActivity_ViewBinding(final DayOverviewActivity target, View source) {
    this.target = target;

    View view;
    target.lst_overview = Utils.findRequiredViewAsType(source, R.id.lst_overview, "field 'lst_overview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'gotoBack'");
    // The back view is kept only so unbind can remove its listener, which holds the activity.
    imvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBack();
      }
    });
  }

  @Override
  public void unbind() {
    DayOverviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_overview = null;

    imvBackView.setOnClickListener(null);
    imvBackView = null;
  }
}
