package com.evmezo.app.models;

/**
 * One entry of assets/timezones.json, read by Gson.
 */
public class CommonTimezone {
    private String description;
    private String relativeToGMT;

    public String getDescription() {
        return this.description;
    }

    public String getRelativeToGMT() {
        return this.relativeToGMT;
    }
}
