/*
 * Abstract binding whose only view, dailyItemHeader, is supplied by the subclass constructor.
 */
package com.evmezo.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DailyItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView dailyItemHeader;

  protected DailyItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dailyItemHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyItemHeader = dailyItemHeader;
  }
}
