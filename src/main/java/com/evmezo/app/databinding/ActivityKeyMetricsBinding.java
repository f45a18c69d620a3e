/*
 * Gives typed access to activity_key_metrics: a logo, prompt text, a save button and a
 * LinearLayout holding six included metrics-field layouts, each exposed as its own
 * MetricsFieldLayoutBinding. The constructor stores every view and registers each nested binding
 * as contained in this one, tying the six to this binding. The static inflate and bind methods
 * build or attach the binding through ViewDataBinding with the layout id, and the shorter
 * overloads fill in the default binding component.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmezo.app.R;

public abstract class ActivityKeyMetricsBinding extends ViewDataBinding {
  @NonNull
  public final MetricsFieldLayoutBinding metricsFieldFive;

  @NonNull
  public final MetricsFieldLayoutBinding metricsFieldFour;

  @NonNull
  public final MetricsFieldLayoutBinding metricsFieldOne;

  @NonNull
  public final MetricsFieldLayoutBinding metricsFieldSix;

  @NonNull
  public final MetricsFieldLayoutBinding metricsFieldThree;

  @NonNull
  public final MetricsFieldLayoutBinding metricsFieldTwo;

  @NonNull
  public final LinearLayout metricsFieldsContainer;

  @NonNull
  public final ImageView metricsPageLogo;

  @NonNull
  public final TextView metricsPromptText;

  @NonNull
  public final AppCompatButton metricsSaveButton;

  /**
   * The six nested bindings arrive already built, so the included layouts must be mapped before
   * this constructor runs.
   */
  protected ActivityKeyMetricsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MetricsFieldLayoutBinding metricsFieldFive, MetricsFieldLayoutBinding metricsFieldFour,
      MetricsFieldLayoutBinding metricsFieldOne, MetricsFieldLayoutBinding metricsFieldSix,
      MetricsFieldLayoutBinding metricsFieldThree, MetricsFieldLayoutBinding metricsFieldTwo,
      LinearLayout metricsFieldsContainer, ImageView metricsPageLogo,
      TextView metricsPromptText, AppCompatButton metricsSaveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.metricsFieldFive = metricsFieldFive;
    // Registers the nested binding with this one as its parent, so a rebind the nested binding
    // requests is routed through this binding; each of the six fields gets the same call.
    setContainedBinding(this.metricsFieldFive);
    this.metricsFieldFour = metricsFieldFour;
    setContainedBinding(this.metricsFieldFour);
    this.metricsFieldOne = metricsFieldOne;
    setContainedBinding(this.metricsFieldOne);
    this.metricsFieldSix = metricsFieldSix;
    setContainedBinding(this.metricsFieldSix);
    this.metricsFieldThree = metricsFieldThree;
    setContainedBinding(this.metricsFieldThree);
    this.metricsFieldTwo = metricsFieldTwo;
    setContainedBinding(this.metricsFieldTwo);
    // Plain views need no registration, unlike the nested bindings above.
    this.metricsFieldsContainer = metricsFieldsContainer;
    this.metricsPageLogo = metricsPageLogo;
    this.metricsPromptText = metricsPromptText;
    this.metricsSaveButton = metricsSaveButton;
  }

  @NonNull
  public static ActivityKeyMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKeyMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityKeyMetricsBinding>inflateInternal(inflater, R.layout.activity_key_metrics, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKeyMetricsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout parameters are applied and the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKeyMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityKeyMetricsBinding>inflateInternal(inflater, R.layout.activity_key_metrics, null, false, component);
  }

  public static ActivityKeyMetricsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKeyMetricsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_key_metrics, since the lookup is keyed
    // by that layout id.
    return (ActivityKeyMetricsBinding)bind(component, view, R.layout.activity_key_metrics);
  }
}
