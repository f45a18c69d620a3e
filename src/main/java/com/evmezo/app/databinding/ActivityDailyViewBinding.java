/*
 * Gives typed access to the views of the activity_daily_view layout: a back button and text, a
 * date label with previous and next arrows, a recycler for the day's items, a save button and a
 * help button, all under a ConstraintLayout root. The static inflate methods create the views and
 * the binding in one step, and bind attaches a binding to views that already exist. Both routes go
 * through ViewDataBinding with the layout id. The fields are final and set once in the
 * constructor, which a subclass calls with views found in the layout.
 */
package com.evmezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evmezo.app.R;

public abstract class ActivityDailyViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton dailyActivityBackButton;

  @NonNull
  public final TextView dailyActivityBackText;

  @NonNull
  public final TextView dailyDateText;

  @NonNull
  public final RecyclerView dailyItemsRecycler;

  @NonNull
  public final ImageView dailyNextButton;

  @NonNull
  public final ImageView dailyPreviousButton;

  @NonNull
  public final AppCompatButton dailySaveButton;

  @NonNull
  public final Button dailySubsctiptionHelpButton;

  @NonNull
  public final ConstraintLayout dailyViewRoot;

  protected ActivityDailyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton dailyActivityBackButton, TextView dailyActivityBackText, TextView dailyDateText,
      RecyclerView dailyItemsRecycler, ImageView dailyNextButton, ImageView dailyPreviousButton,
      AppCompatButton dailySaveButton, Button dailySubsctiptionHelpButton,
      ConstraintLayout dailyViewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyActivityBackButton = dailyActivityBackButton;
    this.dailyActivityBackText = dailyActivityBackText;
    this.dailyDateText = dailyDateText;
    this.dailyItemsRecycler = dailyItemsRecycler;
    this.dailyNextButton = dailyNextButton;
    this.dailyPreviousButton = dailyPreviousButton;
    this.dailySaveButton = dailySaveButton;
    this.dailySubsctiptionHelpButton = dailySubsctiptionHelpButton;
    this.dailyViewRoot = dailyViewRoot;
  }

  @NonNull
  public static ActivityDailyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDailyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDailyViewBinding>inflateInternal(inflater, R.layout.activity_daily_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDailyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout parameters are applied and the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDailyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDailyViewBinding>inflateInternal(inflater, R.layout.activity_daily_view, null, false, component);
  }

  public static ActivityDailyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDailyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_daily_view, since the lookup is keyed
    // by that layout id.
    return (ActivityDailyViewBinding)bind(component, view, R.layout.activity_daily_view);
  }
}
