/*
 * Exposes the onboarding screen's views (a ViewPager, three pager indicator views and a skip/next
 * button) as typed fields, with static inflate and bind factories for
 * R.layout.onboarding_container. Both factories go straight through DataBindingUtil, which chooses
 * the concrete binding for the layout.
 */
package com.evmezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evmezo.app.R;

public abstract class OnboardingContainerBinding extends ViewDataBinding {
  @NonNull
  public final View pagerIndiactorOne;

  @NonNull
  public final View pagerIndiactorThree;

  @NonNull
  public final View pagerIndiactorTwo;

  @NonNull
  public final Button skipNextButton;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The views are taken in field-name order, not layout order, and a subclass must pass them in
   * exactly this order.
   */
  protected OnboardingContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View pagerIndiactorOne, View pagerIndiactorThree, View pagerIndiactorTwo,
      Button skipNextButton, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagerIndiactorOne = pagerIndiactorOne;
    this.pagerIndiactorThree = pagerIndiactorThree;
    this.pagerIndiactorTwo = pagerIndiactorTwo;
    this.skipNextButton = skipNextButton;
    this.viewpager = viewpager;
  }

  @NonNull
  public static OnboardingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.onboarding_container, root, attachToRoot);
  }

  public static OnboardingContainerBinding bind(@NonNull View view) {
    // DataBindingUtil.bind works out the layout from the view itself; the generic result is
    // inferred as this type.
    return DataBindingUtil.bind(view);
  }
}
