/*
 * Gives typed access to the three views of the metrics_field_layout row (an icon, a LinearLayout
 * root and a text) and the static factories that inflate or attach a binding for it. Each factory
 * ends in a ViewDataBinding call keyed by R.layout.metrics_field_layout, and the concrete subclass
 * that call builds passes the found views to the protected constructor.
 */
package com.evmezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmezo.app.R;

public abstract class MetricsFieldLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView metricsFieldIcon;

  @NonNull
  public final LinearLayout metricsFieldRoot;

  @NonNull
  public final TextView metricsFieldText;

  /**
   * The views arrive already found in the inflated layout and are stored once in the final fields,
   * so each field keeps the same view for the life of the binding.
   */
  protected MetricsFieldLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView metricsFieldIcon, LinearLayout metricsFieldRoot, TextView metricsFieldText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.metricsFieldIcon = metricsFieldIcon;
    this.metricsFieldRoot = metricsFieldRoot;
    this.metricsFieldText = metricsFieldText;
  }

  @NonNull
  public static MetricsFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through the four-argument overload with the default component, so both entry points
    // inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MetricsFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.metrics_field_layout into root, attaching only when
    // attachToRoot is true, and returns the binding made for it.
    return ViewDataBinding.<MetricsFieldLayoutBinding>inflateInternal(inflater, R.layout.metrics_field_layout, root, attachToRoot, component);
  }

  public static MetricsFieldLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MetricsFieldLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for view under R.layout.metrics_field_layout; the cast
    // holds because that layout's binding extends this class.
    return (MetricsFieldLayoutBinding)bind(component, view, R.layout.metrics_field_layout);
  }
}
