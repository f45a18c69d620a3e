/*
 * Holds shared string keys and values, int values and product id strings for the app; every field
 * is public static and read directly, with no methods.
 */
package com.evmezo.app;

public class Constants {
    public static String COMPLETED_ONBOARDING_PREF_NAME = "onboarding_pref";
    public static String COMPLETED_METRICS_PREF_NAME = "metrics_pref";
    public static String COMPLETED_SUBSCRIPTION_PREF_NAME = "subscription_pref";
    public static String TO_DAILY_DATE_KEY = "date_in";
    public static String FROM_DAILY_DATE_KEY = "date_out";
    public static String USER_BIRTHDAY = "user_birthday";
    public static String CHECK_NEXT_YEAR = "check_year";

    //category types for list adapter
    public static String DAILY_ITEM_EDIT = "edit";
    public static String DAILY_ITEM_LARGE_EDIT = "small_edit";
    public static String DAILY_ITEM_SECTION_HEADER = "header";
    public static String DAILY_ITEM_SPINNER = "spinner";

    // keys for dialog fragments
    public static String DIALOG_TYPE = "dialog_type";
    /**
     * Read with DIALOG_TYPE as an int argument in ArchetypeDialog.onCreate.
     */
    public static String DIALOG_CATEGORY = "dialog_category";

    public static int ACTUAL_PRIME = 7;
    public static int EXPECTED_PRIME = 3;
    public static int OVULATION_PRIME = 5;

    /**
     * A key name followed by three value strings that share its MONTHLY_SOURCE prefix.
     */
    public static String MONTHLY_SOURCE_KEY = "source";
    public static String MONTHLY_SOURCE_VALUE_MAIN = "main";
    public static String MONTHLY_SOURCE_VALUE_DAILY = "daily";
    public static String MONTHLY_SOURCE_VALUE_MONTHLY = "monthly";

    /**
     * Two product id strings that differ only by the word annual.
     */
    public static String MONTHLY_SKU = "mmtsubscription_android";
    public static String ANNUAL_SKU = "mmtsubscriptionannual_android";

}
