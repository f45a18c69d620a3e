/*
 * Gives typed access to the three views of the onboarding page layout: an image, a logo and a text
 * view, held in final fields once a subclass constructor receives them. The static inflate methods
 * build the view tree from R.layout.onboarding_page_layout, and the bind methods wrap a view that
 * already exists. The shorter overloads pass DataBindingUtil's default component to the longer
 * ones, which are marked deprecated.
 */
package com.evmezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmezo.app.R;

public abstract class OnboardingPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView onboardingPageImage;

  @NonNull
  public final ImageView onboardingPageLogo;

  @NonNull
  public final TextView onboardingPageText;

  /**
   * The three views arrive already found in the inflated tree, and _localFieldCount is passed on
   * to ViewDataBinding unchanged.
   */
  protected OnboardingPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView onboardingPageImage, ImageView onboardingPageLogo, TextView onboardingPageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingPageImage = onboardingPageImage;
    this.onboardingPageLogo = onboardingPageLogo;
    this.onboardingPageText = onboardingPageText;
  }

  @NonNull
  public static OnboardingPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardingPageLayoutBinding>inflateInternal(inflater, R.layout.onboarding_page_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, this form inflates with a null root and attachToRoot false, so the
    // caller must add the root view to a container itself.
    return ViewDataBinding.<OnboardingPageLayoutBinding>inflateInternal(inflater, R.layout.onboarding_page_layout, null, false, component);
  }

  public static OnboardingPageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingPageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (OnboardingPageLayoutBinding)bind(component, view, R.layout.onboarding_page_layout);
  }
}
