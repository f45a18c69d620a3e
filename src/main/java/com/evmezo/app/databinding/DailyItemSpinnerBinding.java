/*
 * Abstract binding that exposes a row's header TextView and its Spinner as final fields, filled by
 * the subclass constructor from the slots mapBindings found.
 */
package com.evmezo.app.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DailyItemSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final TextView dailyItemSpinnerHeader;

  @NonNull
  public final Spinner dailyItemSpinnerSpinner;

  protected DailyItemSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dailyItemSpinnerHeader,
      Spinner dailyItemSpinnerSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyItemSpinnerHeader = dailyItemSpinnerHeader;
    this.dailyItemSpinnerSpinner = dailyItemSpinnerSpinner;
  }
}
