/*
 * Abstract binding that exposes a layout's EditText and its header TextView as final fields. The
 * subclass constructor supplies both from the slots mapBindings found.
 */
package com.evmezo.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DailyItemLargeEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText dailyItemLargeEdit;

  @NonNull
  public final TextView dailyItemLargeEditHeader;

  protected DailyItemLargeEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText dailyItemLargeEdit,
      TextView dailyItemLargeEditHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyItemLargeEdit = dailyItemLargeEdit;
    this.dailyItemLargeEditHeader = dailyItemLargeEditHeader;
  }
}
