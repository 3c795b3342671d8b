/*
 * Binds DayOverviewActivity's lst_overview list and makes the imv_back view call gotoBack through
 * a debouncing click listener, looking both up under the decor view or a given root. unbind clears
 * the field, detaches the listener and throws if called twice.
 */
package com.galtaren.claimmate.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtaren.claimmate.R;

public class DayOverviewActivity_ViewBinding implements Unbinder {
  private DayOverviewActivity target;

  private View view7f090220;

  public DayOverviewActivity_ViewBinding(DayOverviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DayOverviewActivity_ViewBinding(final DayOverviewActivity target, View source) {
    this.target = target;

    View view;
    target.lst_overview = Utils.findRequiredViewAsType(source, R.id.lst_overview, "field 'lst_overview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'gotoBack'");
    // Kept only so unbind can remove the listener, since the activity has no field for this view.
    view7f090220 = view;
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

    view7f090220.setOnClickListener(null);
    view7f090220 = null;
  }
}
