/*
 * Stand-in for the Wootric in-app survey SDK (com.wootric.androidsdk), which no package registry
 * serves. It keeps the end user and the look the app sets for the survey; the survey service
 * itself is not rebuilt, so survey() asks nothing and shows nothing.
 */
package com.wootric.androidsdk;

import android.app.Activity;

import com.wootric.androidsdk.objects.WootricCustomThankYou;

import java.util.HashMap;

public class Wootric {
    private final Activity activity;
    private String endUserEmail;
    private long endUserCreatedAt;
    private HashMap<String, String> properties = new HashMap<>();
    private WootricCustomThankYou customThankYou;
    private int surveyColor;
    private int scoreColor;
    private int thankYouButtonBackgroundColor;

    private Wootric(Activity activity) {
        this.activity = activity;
    }

    /** A survey client for the account the secret and token name. */
    public static Wootric init(Activity activity, String clientSecret, String accountToken) {
        // Both keys are ignored and nothing is checked or sent. The Wootric SDK uses them to reach
        // its survey service for the account.
        return new Wootric(activity);
    }

    public void setEndUserEmail(String email) {
        endUserEmail = email;
    }

    public void setEndUserCreatedAt(long createdAt) {
        endUserCreatedAt = createdAt;
    }

    public void setProperties(HashMap<String, String> properties) {
        this.properties = properties;
    }

    public void setCustomThankYou(WootricCustomThankYou customThankYou) {
        this.customThankYou = customThankYou;
    }

    public void setSurveyColor(int colorResId) {
        surveyColor = colorResId;
    }

    public void setScoreColor(int colorResId) {
        scoreColor = colorResId;
    }

    public void setThankYouButtonBackgroundColor(int colorResId) {
        thankYouButtonBackgroundColor = colorResId;
    }

    /** The survey service is not rebuilt: no survey is shown. */
    public void survey() {
    }
}
