/*
 * Abstract binding for R.layout.activity_monthly_view that holds the month screen's buttons,
 * texts, calendar grid and two included metrics field bindings as final public fields. The
 * subclass constructor fills these fields once. The static inflate and bind methods hand the
 * layout id to the ViewDataBinding machinery, which builds the concrete class through the app's
 * mapper and returns it cast to this type. The layout declares no variables, so callers use the
 * binding only to reach its views.
 */
package com.evmezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmezo.app.R;

public abstract class ActivityMonthlyViewBinding extends ViewDataBinding {
  @NonNull
  public final MetricsFieldLayoutBinding actualEndField;

  @NonNull
  public final MetricsFieldLayoutBinding actualStartField;

  @NonNull
  public final GridView calendarGrid;

  @NonNull
  public final TextView currentSelectedDateText;

  @NonNull
  public final TextView journalPreviewText;

  @NonNull
  public final Button monthlyActivityBackButton;

  @NonNull
  public final TextView monthlyActualText;

  @NonNull
  public final TextView monthlyDateText;

  @NonNull
  public final Button monthlyDetailButton;

  @NonNull
  public final TextView monthlyExpectedText;

  @NonNull
  public final Button monthlyNextButton;

  @NonNull
  public final TextView monthlyOvulationText;

  @NonNull
  public final Button monthlyPreviousButton;

  @NonNull
  public final Button monthlySubsctiptionHelpButton;

  @NonNull
  public final ConstraintLayout monthlyViewRoot;

  @NonNull
  public final TextView moodPreviewText;

  @NonNull
  public final TextView stressPreviewText;

  /**
   * Receives each view that mapBindings already found. The two included layouts arrive as bindings
   * of their own rather than as views.
   */
  protected ActivityMonthlyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MetricsFieldLayoutBinding actualEndField, MetricsFieldLayoutBinding actualStartField,
      GridView calendarGrid, TextView currentSelectedDateText, TextView journalPreviewText,
      Button monthlyActivityBackButton, TextView monthlyActualText, TextView monthlyDateText,
      Button monthlyDetailButton, TextView monthlyExpectedText, Button monthlyNextButton,
      TextView monthlyOvulationText, Button monthlyPreviousButton,
      Button monthlySubsctiptionHelpButton, ConstraintLayout monthlyViewRoot,
      TextView moodPreviewText, TextView stressPreviewText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actualEndField = actualEndField;
    // Registers the included binding as contained by this one, so the data binding library treats
    // it as part of this binding and not as a separate root. The same is done for actualStartField
    // below.
    setContainedBinding(this.actualEndField);
    this.actualStartField = actualStartField;
    setContainedBinding(this.actualStartField);
    this.calendarGrid = calendarGrid;
    this.currentSelectedDateText = currentSelectedDateText;
    this.journalPreviewText = journalPreviewText;
    this.monthlyActivityBackButton = monthlyActivityBackButton;
    this.monthlyActualText = monthlyActualText;
    this.monthlyDateText = monthlyDateText;
    this.monthlyDetailButton = monthlyDetailButton;
    this.monthlyExpectedText = monthlyExpectedText;
    this.monthlyNextButton = monthlyNextButton;
    this.monthlyOvulationText = monthlyOvulationText;
    this.monthlyPreviousButton = monthlyPreviousButton;
    this.monthlySubsctiptionHelpButton = monthlySubsctiptionHelpButton;
    this.monthlyViewRoot = monthlyViewRoot;
    this.moodPreviewText = moodPreviewText;
    this.stressPreviewText = stressPreviewText;
  }

  @NonNull
  public static ActivityMonthlyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. DataBindingComponent declares no members here, so
    // nothing in this layout needs it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMonthlyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id, binds it and returns the concrete subclass. With
    // attachToRoot false, the parent is only used for layout params.
    return ViewDataBinding.<ActivityMonthlyViewBinding>inflateInternal(inflater, R.layout.activity_monthly_view, root, attachToRoot, component);
  }

  public static ActivityMonthlyViewBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_monthly_view. The library matches the view's
    // layout tag against this layout id to pick the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMonthlyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is chosen by R.layout.activity_monthly_view, whose
    // concrete class extends this one.
    return (ActivityMonthlyViewBinding)bind(component, view, R.layout.activity_monthly_view);
  }
}
