/*
 * Click and long-click callbacks passing an item's position, model and view.
 */
package com.galtaren.claimmate.utils;

import android.view.View;

public interface Adapter_ClickListener {
    void On_Item_Click(int position, Object model, View view);

    void On_Long_Item_Click(int position, Object model, View view);
}
