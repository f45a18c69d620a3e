/*
 * Models one row of a daily entry form as a type constant, a header text and an optional list of
 * choices. getTempDailyItems builds the full form from app resources in a fixed order: a section
 * header, a large edit row for the journal, one spinner row per feel label, a second section
 * header, then one spinner row per cervical label. Each spinner's choices come from the string
 * array at the same index in a companion typed array of array resources.
 */
package com.evmezo.app.models;

import android.content.Context;
import android.content.res.TypedArray;

import com.evmezo.app.Constants;
import com.evmezo.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DailyItem {

    private String type;
    private String header;
    /**
     * Null for header and large edit rows.
     */
    private List<String> options;

    public DailyItem(String type, String header, List<String> options) {
        this.type = type;
        this.header = header;
        this.options = options;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHeader() {
        return this.header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public List<String> getOptions() {
        return this.options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public static List<DailyItem> getTempDailyItems(Context context) {

        List<DailyItem> dailyList = new ArrayList<>();

        dailyList.add(new DailyItem(Constants.DAILY_ITEM_SECTION_HEADER, context.getResources().getString(R.string.daily_feel), null));
        dailyList.add(new DailyItem(Constants.DAILY_ITEM_LARGE_EDIT, context.getResources().getString(R.string.journal), null));

        String[] dailyFeels = context.getResources().getStringArray(R.array.daily_feel_items);
        TypedArray obtainedArray = context.getResources().obtainTypedArray(R.array.array_of_feel_dropdowns);
        int length = obtainedArray.length();
        String[][] feelOptions = new String[length][];
        // getResourceId returns the default 0 when entry i is not a resource, which leaves
        // feelOptions[i] null.
        for (int i = 0; i < length; ++i) {
            int id = obtainedArray.getResourceId(i, 0);
            if (id > 0) {
                feelOptions[i] = context.getResources().getStringArray(id);
            }
        }
        // recycle hands the TypedArray back, so it must not be read afterwards; the variable is
        // reassigned from a fresh obtainTypedArray call below.
        obtainedArray.recycle(); // Important!

        int itemCounter = 0;
        // Labels pair with option arrays by index, so label i takes feelOptions[i]. More labels
        // than entries throws ArrayIndexOutOfBoundsException, and a null entry makes Arrays.asList
        // throw NullPointerException.
        for (String item : dailyFeels) {
            dailyList.add(new DailyItem(Constants.DAILY_ITEM_SPINNER, item, new ArrayList<String>(Arrays.asList(feelOptions[itemCounter]))));
            ++itemCounter;
        }

        dailyList.add(new DailyItem(Constants.DAILY_ITEM_SECTION_HEADER, context.getResources().getString(R.string.daily_cervical), null));

        String[] cervicalFeels = context.getResources().getStringArray(R.array.daily_cervical_items);
        obtainedArray = context.getResources().obtainTypedArray(R.array.array_of_cervical_dropdowns);
        length = obtainedArray.length();
        String[][] cervicalOptions = new String[length][];
        for (int i = 0; i < length; ++i) {
            int id = obtainedArray.getResourceId(i, 0);
            if (id > 0) {
                cervicalOptions[i] = context.getResources().getStringArray(id);
            }
        }
        obtainedArray.recycle(); // Important!

        itemCounter = 0;
        for (String item : cervicalFeels) {
            dailyList.add(new DailyItem(Constants.DAILY_ITEM_SPINNER, item, new ArrayList<String>(Arrays.asList(cervicalOptions[itemCounter]))));
            ++itemCounter;
        }

        return dailyList;
    }
}
