/*
 * Declares the typed handle for the activity_main layout: 23 public final view references, set
 * once through the constructor, plus static factories that inflate the layout or bind an already
 * inflated view. ActivityMainBindingImpl supplies the views. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_main, and the non-deprecated
 * overloads fill in DataBindingUtil.getDefaultComponent() as the component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmezo.app.R;

@SuppressWarnings("unchecked")
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView glowMoonPhaseImage;

  @NonNull
  public final LinearLayout mainAboveHeadTextLayout;

  @NonNull
  public final TextView mainAffirmationText;

  @NonNull
  public final ImageView mainArchetypeBottom;

  @NonNull
  public final ImageView mainArchetypeTop;

  @NonNull
  public final ImageView mainChakraWoman;

  @NonNull
  public final LinearLayout mainCycleDayLayout;

  @NonNull
  public final TextView mainCycleDayNumber;

  @NonNull
  public final TextView mainCycleDayText;

  @NonNull
  public final AppCompatButton mainDailyButton;

  @NonNull
  public final TextView mainDateText;

  @NonNull
  public final TextView mainFlowDateDate;

  @NonNull
  public final LinearLayout mainFlowDateLayout;

  @NonNull
  public final TextView mainFlowDateText;

  @NonNull
  public final Guideline mainLeftGuideline;

  @NonNull
  public final AppCompatButton mainMonthlyButton;

  @NonNull
  public final ImageView mainMoonPhaseImage;

  @NonNull
  public final TextView mainMoonPhaseText;

  @NonNull
  public final ImageView mainNextButton;

  @NonNull
  public final ImageView mainOvulationPearl;

  @NonNull
  public final ImageView mainPreviousButton;

  @NonNull
  public final Guideline mainRightGuideline;

  @NonNull
  public final ConstraintLayout mainSwipeLayout;

  /**
   * The views arrive in alphabetical field order, and a subclass must pass them in exactly this
   * order. Types repeat, with eight ImageView parameters, so a swapped pair would still compile.
   * _localFieldCount tells the base class how many observable slots to reserve.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView glowMoonPhaseImage, LinearLayout mainAboveHeadTextLayout, TextView mainAffirmationText,
      ImageView mainArchetypeBottom, ImageView mainArchetypeTop, ImageView mainChakraWoman,
      LinearLayout mainCycleDayLayout, TextView mainCycleDayNumber, TextView mainCycleDayText,
      AppCompatButton mainDailyButton, TextView mainDateText, TextView mainFlowDateDate,
      LinearLayout mainFlowDateLayout, TextView mainFlowDateText, Guideline mainLeftGuideline,
      AppCompatButton mainMonthlyButton, ImageView mainMoonPhaseImage, TextView mainMoonPhaseText,
      ImageView mainNextButton, ImageView mainOvulationPearl, ImageView mainPreviousButton,
      Guideline mainRightGuideline, ConstraintLayout mainSwipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glowMoonPhaseImage = glowMoonPhaseImage;
    this.mainAboveHeadTextLayout = mainAboveHeadTextLayout;
    this.mainAffirmationText = mainAffirmationText;
    this.mainArchetypeBottom = mainArchetypeBottom;
    this.mainArchetypeTop = mainArchetypeTop;
    this.mainChakraWoman = mainChakraWoman;
    this.mainCycleDayLayout = mainCycleDayLayout;
    this.mainCycleDayNumber = mainCycleDayNumber;
    this.mainCycleDayText = mainCycleDayText;
    this.mainDailyButton = mainDailyButton;
    this.mainDateText = mainDateText;
    this.mainFlowDateDate = mainFlowDateDate;
    this.mainFlowDateLayout = mainFlowDateLayout;
    this.mainFlowDateText = mainFlowDateText;
    this.mainLeftGuideline = mainLeftGuideline;
    this.mainMonthlyButton = mainMonthlyButton;
    this.mainMoonPhaseImage = mainMoonPhaseImage;
    this.mainMoonPhaseText = mainMoonPhaseText;
    this.mainNextButton = mainNextButton;
    this.mainOvulationPearl = mainOvulationPearl;
    this.mainPreviousButton = mainPreviousButton;
    this.mainRightGuideline = mainRightGuideline;
    this.mainSwipeLayout = mainSwipeLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: true adds the inflated tree to root, and false
    // uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.activity_main ties this factory to its layout, and the component is forwarded as a
    // plain Object.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must place the binding's root
    // view into a hierarchy itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_main instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_main; the layout id tells the base class which
    // binding to build.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
