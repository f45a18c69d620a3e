/*
 * Turns a layout resource id and the tag on its inflated root view into the matching binding
 * object, and turns tags and binding property ids back into ids and names.
 * INTERNAL_LAYOUT_ID_LOOKUP first maps each of thirteen R.layout ids to a local number from 1 to
 * 13. getDataBinder switches on that number and then checks the root view's tag string to pick the
 * binding class. InnerLayoutIdLookup runs the other way, from tag string to R.layout id, and
 * InnerBrLookup from property id to name. collectDependencies adds one mapper from the AndroidX
 * base adapters library.
 */
package com.evmezo.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evmezo.app.databinding.ActivityDailyViewBindingImpl;
import com.evmezo.app.databinding.ActivityKeyMetricsBindingH650dpImpl;
import com.evmezo.app.databinding.ActivityKeyMetricsBindingImpl;
import com.evmezo.app.databinding.ActivityMainBindingImpl;
import com.evmezo.app.databinding.ActivityMonthlyViewBindingImpl;
import com.evmezo.app.databinding.ActivitySubscriptionBindingImpl;
import com.evmezo.app.databinding.DailyItemEditBindingImpl;
import com.evmezo.app.databinding.DailyItemHeaderBindingImpl;
import com.evmezo.app.databinding.DailyItemLargeEditBindingImpl;
import com.evmezo.app.databinding.DailyItemSpinnerBindingImpl;
import com.evmezo.app.databinding.DialogGenericYesNoBindingImpl;
import com.evmezo.app.databinding.MetricsFieldLayoutBindingImpl;
import com.evmezo.app.databinding.OnboardingContainerBindingImpl;
import com.evmezo.app.databinding.OnboardingPageLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Sized for the thirteen layouts the static block below puts into it; keys are R.layout ids and
   * values are the LAYOUT_ constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats a value that is not above 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYDAILYVIEW = 1;

  private static final int LAYOUT_ACTIVITYKEYMETRICS = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYMONTHLYVIEW = 4;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTION = 5;

  private static final int LAYOUT_DAILYITEMEDIT = 6;

  private static final int LAYOUT_DAILYITEMHEADER = 7;

  private static final int LAYOUT_DAILYITEMLARGEEDIT = 8;

  private static final int LAYOUT_DAILYITEMSPINNER = 9;

  private static final int LAYOUT_DIALOGGENERICYESNO = 10;

  private static final int LAYOUT_METRICSFIELDLAYOUT = 11;

  private static final int LAYOUT_ONBOARDINGCONTAINER = 12;

  private static final int LAYOUT_ONBOARDINGPAGELAYOUT = 13;

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmezo.app.R.layout.activity_daily_view, LAYOUT_ACTIVITYDAILYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmezo.app.R.layout.activity_key_metrics, LAYOUT_ACTIVITYKEYMETRICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmezo.app.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmezo.app.R.layout.activity_monthly_view, LAYOUT_ACTIVITYMONTHLYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmezo.app.R.layout.activity_subscription, LAYOUT_ACTIVITYSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmezo.app.R.layout.daily_item_edit, LAYOUT_DAILYITEMEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmezo.app.R.layout.daily_item_header, LAYOUT_DAILYITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmezo.app.R.layout.daily_item_large_edit, LAYOUT_DAILYITEMLARGEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmezo.app.R.layout.daily_item_spinner, LAYOUT_DAILYITEMSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmezo.app.R.layout.dialog_generic_yes_no, LAYOUT_DIALOGGENERICYESNO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmezo.app.R.layout.metrics_field_layout, LAYOUT_METRICSFIELDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmezo.app.R.layout.onboarding_container, LAYOUT_ONBOARDINGCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evmezo.app.R.layout.onboarding_page_layout, LAYOUT_ONBOARDINGPAGELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id never put into the table this yields 0, so the switch is skipped and null is
    // returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag fails with RuntimeException before any binding
      // class is chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDAILYVIEW: {
          // Each case compares the tag with equals, so a tag that differs in any character ends in
          // the IllegalArgumentException, which names the layout and the tag it received.
          if ("layout/activity_daily_view_0".equals(tag)) {
            return new ActivityDailyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_daily_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEYMETRICS: {
          // activity_key_metrics has two root tags: the one from the layout-h650dp folder, checked
          // first and mapped to the H650dp binding, and the default one. For example, tag
          // "layout/activity_key_metrics_0" fails the first test and builds
          // ActivityKeyMetricsBindingImpl.
          if ("layout-h650dp/activity_key_metrics_0".equals(tag)) {
            return new ActivityKeyMetricsBindingH650dpImpl(component, view);
          }
          if ("layout/activity_key_metrics_0".equals(tag)) {
            return new ActivityKeyMetricsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_key_metrics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONTHLYVIEW: {
          if ("layout/activity_monthly_view_0".equals(tag)) {
            return new ActivityMonthlyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_monthly_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTION: {
          if ("layout/activity_subscription_0".equals(tag)) {
            return new ActivitySubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_DAILYITEMEDIT: {
          if ("layout/daily_item_edit_0".equals(tag)) {
            return new DailyItemEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for daily_item_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DAILYITEMHEADER: {
          if ("layout/daily_item_header_0".equals(tag)) {
            return new DailyItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for daily_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_DAILYITEMLARGEEDIT: {
          if ("layout/daily_item_large_edit_0".equals(tag)) {
            return new DailyItemLargeEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for daily_item_large_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DAILYITEMSPINNER: {
          if ("layout/daily_item_spinner_0".equals(tag)) {
            return new DailyItemSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for daily_item_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGENERICYESNO: {
          if ("layout/dialog_generic_yes_no_0".equals(tag)) {
            return new DialogGenericYesNoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_generic_yes_no is invalid. Received: " + tag);
        }
        case  LAYOUT_METRICSFIELDLAYOUT: {
          if ("layout/metrics_field_layout_0".equals(tag)) {
            return new MetricsFieldLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for metrics_field_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGCONTAINER: {
          if ("layout/onboarding_container_0".equals(tag)) {
            return new OnboardingContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGPAGELAYOUT: {
          if ("layout/onboarding_page_layout_0".equals(tag)) {
            return new OnboardingPageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_page_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, since every case in the switch either
    // returns or throws.
    return null;
  }

  /**
   * The multi-view overload builds no binding for any layout here. For a known layout it still
   * requires the first view to carry a tag and throws RuntimeException without one; otherwise it
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same value as an unknown tag, so the result alone does not tell the
    // two cases apart.
    if (tag == null) {
      return 0;
    }
    // The lookup is exact. For example, "layout-h650dp/activity_key_metrics_0" and
    // "layout/activity_key_metrics_0" both give R.layout.activity_key_metrics, while any other
    // string gives null, which the next line turns into 0.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, giving "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Each call creates a new instance of the library's base adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class, its table is built when the class is first used, on the first
   * convertBrIdToString call, rather than when this mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Built on first use in the same way, on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Fourteen tags map to thirteen layouts because activity_key_metrics appears under both of its
     * resource folders.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_daily_view_0", com.evmezo.app.R.layout.activity_daily_view);
      sKeys.put("layout-h650dp/activity_key_metrics_0", com.evmezo.app.R.layout.activity_key_metrics);
      sKeys.put("layout/activity_key_metrics_0", com.evmezo.app.R.layout.activity_key_metrics);
      sKeys.put("layout/activity_main_0", com.evmezo.app.R.layout.activity_main);
      sKeys.put("layout/activity_monthly_view_0", com.evmezo.app.R.layout.activity_monthly_view);
      sKeys.put("layout/activity_subscription_0", com.evmezo.app.R.layout.activity_subscription);
      sKeys.put("layout/daily_item_edit_0", com.evmezo.app.R.layout.daily_item_edit);
      sKeys.put("layout/daily_item_header_0", com.evmezo.app.R.layout.daily_item_header);
      sKeys.put("layout/daily_item_large_edit_0", com.evmezo.app.R.layout.daily_item_large_edit);
      sKeys.put("layout/daily_item_spinner_0", com.evmezo.app.R.layout.daily_item_spinner);
      sKeys.put("layout/dialog_generic_yes_no_0", com.evmezo.app.R.layout.dialog_generic_yes_no);
      sKeys.put("layout/metrics_field_layout_0", com.evmezo.app.R.layout.metrics_field_layout);
      sKeys.put("layout/onboarding_container_0", com.evmezo.app.R.layout.onboarding_container);
      sKeys.put("layout/onboarding_page_layout_0", com.evmezo.app.R.layout.onboarding_page_layout);
    }
  }
}
