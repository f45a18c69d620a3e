/*
 * Holds one onboarding page's description, set once at construction and read through
 * getmDescription.
 */
package com.evmezo.app.onboarding;

public class OnBoardingPage {

    private String mDescription;

    public OnBoardingPage(String description) {
        mDescription = description;
    }

    public String getmDescription() {
        return mDescription;
    }
}
