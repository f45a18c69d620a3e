/*
 * Abstract binding for a layout with no named views; it only passes the component, root and field
 * count up.
 */
package com.evmezo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DailyItemEditBinding extends ViewDataBinding {
  protected DailyItemEditBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
