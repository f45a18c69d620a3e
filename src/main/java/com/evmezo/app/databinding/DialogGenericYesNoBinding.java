/*
 * Abstract binding for R.layout.dialog_generic_yes_no that holds a title, a message and three
 * buttons: cancel, keepBoth and overwrite. The inflate and bind factories pass that layout id to
 * ViewDataBinding, which builds the concrete class through the app's mapper. The overloads without
 * a component use the default one.
 */
package com.evmezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmezo.app.R;

public abstract class DialogGenericYesNoBinding extends ViewDataBinding {
  @NonNull
  public final Button cancel;

  @NonNull
  public final Button keepBoth;

  @NonNull
  public final Button overwrite;

  @NonNull
  public final TextView requestText;

  @NonNull
  public final TextView requestTitle;

  /**
   * Buttons come first, then the two text views, in this class's field order; the concrete class
   * maps slots onto this order.
   */
  protected DialogGenericYesNoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancel, Button keepBoth, Button overwrite, TextView requestText,
      TextView requestTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.keepBoth = keepBoth;
    this.overwrite = overwrite;
    this.requestText = requestText;
    this.requestTitle = requestTitle;
  }

  @NonNull
  public static DialogGenericYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGenericYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a parent, if given, only supplies layout params, and the caller
    // must add the root itself.
    return ViewDataBinding.<DialogGenericYesNoBinding>inflateInternal(inflater, R.layout.dialog_generic_yes_no, root, attachToRoot, component);
  }

  public static DialogGenericYesNoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGenericYesNoBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view tagged as inflated from dialog_generic_yes_no.
    return (DialogGenericYesNoBinding)bind(component, view, R.layout.dialog_generic_yes_no);
  }
}
