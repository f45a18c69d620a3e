/*
 * Declares the five views of the subscription screen as final public fields and offers static
 * factories that inflate or bind R.layout.activity_subscription through ViewDataBinding. Each
 * factory without a component argument forwards to its deprecated overload with the default
 * component. That overload then passes the component to inflateInternal or bind, which build the
 * concrete class through the app's mapper.
 */
package com.evmezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmezo.app.R;

/**
 * Binding for R.layout.activity_subscription. The root is subscriptionRoot, which stays hidden
 * until the activity finds no active subscription.
 */
public abstract class ActivitySubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final Button subscriptionRestoreButton;

  @NonNull
  public final TextView subscriptionPromptText;

  @NonNull
  public final LinearLayout subscriptionRoot;

  @NonNull
  public final Button subsctiptionAnnualButton;

  @NonNull
  public final Button subsctiptionMonthlyButton;

  /**
   * Views arrive in this class's field order, not in slot order; the concrete class does the
   * reordering.
   */
  protected ActivitySubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button subscriptionRestoreButton, TextView subscriptionPromptText,
      LinearLayout subscriptionRoot, Button subsctiptionAnnualButton,
      Button subsctiptionMonthlyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscriptionRestoreButton = subscriptionRestoreButton;
    this.subscriptionPromptText = subscriptionPromptText;
    this.subscriptionRoot = subscriptionRoot;
    this.subsctiptionAnnualButton = subsctiptionAnnualButton;
    this.subsctiptionMonthlyButton = subsctiptionMonthlyButton;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubscriptionBinding>inflateInternal(inflater, R.layout.activity_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, forwarding to the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflate(inflater, null, false, component): no parent supplies layout params.
    return ViewDataBinding.<ActivitySubscriptionBinding>inflateInternal(inflater, R.layout.activity_subscription, null, false, component);
  }

  public static ActivitySubscriptionBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_subscription, since the library picks
    // the binding class by layout id.
    return (ActivitySubscriptionBinding)bind(component, view, R.layout.activity_subscription);
  }
}
