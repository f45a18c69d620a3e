/*
 * Holds one day's form answers as a map from each label to its entered text, plus a date string.
 */
package com.evmezo.app.models;

import android.content.Context;

import com.evmezo.app.R;

import java.util.HashMap;

public class UserDaily {

    private String date;
    private HashMap<String, String> inputMap;

    /**
     * Leaves date and inputMap null.
     */
    public UserDaily() {
    }

    /**
     * Seeds the map with the journal label and every feel and cervical label, each set to "!"; a
     * label repeated across the arrays keeps a single key.
     */
    public UserDaily(Context context) {

        this.inputMap = new HashMap<>();

        // Grab labels for daily items
        String dailyJournal = context.getResources().getString(R.string.journal);
        String dailyFeels[] = context.getResources().getStringArray(R.array.daily_feel_items);
        String dailyCervical[] = context.getResources().getStringArray(R.array.daily_cervical_items);

        String currentDailyItem = "!";
        inputMap.put(dailyJournal, currentDailyItem);
        for(String dailyItem: dailyFeels) {
            this.inputMap.put(dailyItem, currentDailyItem);
        }
        for(String dailyItem: dailyCervical) {
            this.inputMap.put(dailyItem, currentDailyItem);
        }
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public HashMap<String, String> getInputMap() {
        return this.inputMap;
    }

    public void setInputMap(HashMap<String, String> inputMap) {
        this.inputMap = inputMap;
    }
}
