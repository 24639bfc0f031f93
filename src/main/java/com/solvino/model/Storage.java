/*
 * Keeps app settings and session data in one private SharedPreferences file through a process-wide
 * singleton. initialize must run before getInstance, which otherwise returns null, and calling it
 * again replaces the instance. Objects such as the user and the auth token are stored as Gson JSON
 * strings, and other values use the matching preference types. Every write uses apply, so it shows
 * at once in memory while the disk write happens in the background. A small counter decides when
 * the free-conference time limit notice is shown.
 */
package com.solvino.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.garbeno.common.Logger;
import com.google.gson.Gson;
import com.garbeno.dpdmlogin.model.AuthToken;
import com.solvino.permissions.PermissionType;
import com.solvino.util.AnalyticsUtil;

import java.util.HashSet;
import java.util.Set;

public class Storage {

    /**
     * Only keys listed here pass lint in the generic set and get methods; VIDEO_PROMPT is the only
     * one.
     */
    @StringDef({VIDEO_PROMPT})
    public @interface Key {}

    private static final String PREFERENCE_NAME = "UberPref";

    private static final String PREFERENCE_KEY_USER = "user";
    private static final String PREFERENCE_KEY_AUTH_TOKEN = "auth_token";
    private static final String PREFERENCE_KEY_AUTH_DOMAIN = "authedDomain";
    private static final String PREFERENCE_KEY_DIAL_OUT = "dial_out";
    private static final String PREFERENCE_KEY_UC_TOKEN = "uc_token";
    private static final String PREFERENCE_KEY_HD_VIDEO = "hd_video";
    private static final String PREFERENCE_KEY_CURRENT_PHOTO_PATH = "profilePhotoPath";
    private static final String PREFERENCE_KEY_RECENT_CONFERENCES = "recent_conferences";
    private static final String PREFERENCE_KEY_PERMISSIONS = "permissions_denied";
    private static final String PREFERENCE_KEY_PHONE_NUMBER = "phone_number";

    public static final String VIDEO_PROMPT = "video_prompt";
    /**
     * Despite the name, this key holds an int counter, not a boolean; 0 means show the notice.
     */
    public static final String SHOW_FREE_CONFERENCE_LIMIT_NOTICE = "show_free_conference_timeout_notice";

    private SharedPreferences defaultSharedPreferences;

    private Gson gson;

    private static Storage instance;

    public static void initialize(Context context, Gson gson) {
        instance = new Storage(context, gson);
    }

    public static Storage getInstance() {
        return instance;
    }

    private Storage(Context context, Gson gson) {
        defaultSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        this.gson = gson;
    }

    public User getUser() {
        String json = defaultSharedPreferences.getString(PREFERENCE_KEY_USER, "");
        // With no user stored, the JSON is empty and Gson returns null, so a logged-out state
        // reads as null.
        return gson.fromJson(json, User.class);
    }

    public void setUser(@Nullable User user) {
        if (user != null) {
            try {
                defaultSharedPreferences.edit().putString(PREFERENCE_KEY_USER, gson.toJson(user)).apply();
            } catch (RuntimeException exception) {
                // A serialization failure is only logged; the auth domain is still written
                // afterwards.
                com.garbeno.common.Logger.log("saveUser", exception, Logger.LEVEL.E);
            }
            setAuthDomain("https://www.solvino.com");
        } else {
            // Stores an empty string rather than removing the key, and getUser still reads that as
            // null.
            defaultSharedPreferences.edit().putString(PREFERENCE_KEY_USER, "").apply();
            AnalyticsUtil.INSTANCE.logMessage("User set to null");
        }
    }

    public void setAuthToken(AuthToken authToken) {
        // Tokens without an access token are ignored, so an earlier saved token stays in place.
        if (TextUtils.isEmpty(authToken.getAccessToken())) {
            return;
        }
        // Converts the lifetime in seconds to an absolute expiry in milliseconds and writes it
        // into the caller's object; 3600 gives now plus 3,600,000 ms. The long literal keeps the
        // product in long arithmetic.
        authToken.setTimeExpires(System.currentTimeMillis() + authToken.getExpiresIn() * 1000L);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        editor.putString(PREFERENCE_KEY_AUTH_TOKEN, gson.toJson(authToken));
        editor.apply();
    }

    public AuthToken getAuthToken() {
        String json = defaultSharedPreferences.getString(PREFERENCE_KEY_AUTH_TOKEN, "");
        return gson.fromJson(json, AuthToken.class);
    }

    public String getAuthDomain() {
        return defaultSharedPreferences.getString(PREFERENCE_KEY_AUTH_DOMAIN, "");
    }

    public void setAuthDomain(String authedDomain) {
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        editor.putString(PREFERENCE_KEY_AUTH_DOMAIN, authedDomain);
        editor.apply();
    }

    public String getUCToken() {
        return defaultSharedPreferences.getString(PREFERENCE_KEY_UC_TOKEN, "");
    }

    public void setUCToken(String token) {
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        editor.putString(PREFERENCE_KEY_UC_TOKEN, token);
        editor.apply();
    }

    /**
     * Removes the key, so getUCToken then returns "".
     */
    public void clearUCToken() {
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        editor.remove(PREFERENCE_KEY_UC_TOKEN);
        editor.apply();
    }

    public boolean shouldDialOut() {
        return defaultSharedPreferences.getBoolean(PREFERENCE_KEY_DIAL_OUT, false);
    }

    public void setDialOut(boolean value) {
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        editor.putBoolean(PREFERENCE_KEY_DIAL_OUT, value);
        editor.apply();
    }

    /**
     * The caller chooses the default used when the user has never set this.
     */
    public boolean shouldUseHdVideo(boolean alternativeDefault) {
        return defaultSharedPreferences.getBoolean(PREFERENCE_KEY_HD_VIDEO, alternativeDefault);
    }

    public void setHdVideo(boolean value) {
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        editor.putBoolean(PREFERENCE_KEY_HD_VIDEO, value);
        editor.apply();
    }

    public String getPhotoPath() {
        return defaultSharedPreferences.getString(PREFERENCE_KEY_CURRENT_PHOTO_PATH, "");
    }

    public void setPhotoPath(String value) {
        defaultSharedPreferences.edit().putString(PREFERENCE_KEY_CURRENT_PHOTO_PATH, value).apply();
    }

    private final static int FREE_CONFERENCE_TIME_LIMIT_DIALOG_FREQUENCY = 5;
    /**
     * Does nothing while the notice is due. Otherwise it advances the counter and wraps to 0 once
     * it passes 5. After freeConferenceTimeLimitNoticeClosed sets 1, opens give 2, 3, 4, 5, then 6
     * wraps to 0, so the notice shows again on the fifth open.
     */
    public void handleAppOpenCounterForTimeLimitNotice() {
        if (showFreeConferenceTimeLimitNotice()) return;

        int counter = defaultSharedPreferences.getInt(SHOW_FREE_CONFERENCE_LIMIT_NOTICE, 0) + 1;

        if (counter > FREE_CONFERENCE_TIME_LIMIT_DIALOG_FREQUENCY) counter = 0;

        defaultSharedPreferences.edit().putInt(SHOW_FREE_CONFERENCE_LIMIT_NOTICE, counter).apply();
    }

    public boolean showFreeConferenceTimeLimitNotice() {
        // A counter that was never stored reads as 0, so the notice shows on first launch and
        // after clear.
        return defaultSharedPreferences.getInt(SHOW_FREE_CONFERENCE_LIMIT_NOTICE, 0) == 0;
    }

    public void freeConferenceTimeLimitNoticeClosed() {
        defaultSharedPreferences.edit().putInt(SHOW_FREE_CONFERENCE_LIMIT_NOTICE, 1).apply();
    }

    public Set<String> getRecentConferences() {
        return defaultSharedPreferences.getStringSet(PREFERENCE_KEY_RECENT_CONFERENCES, null);
    }

    public void saveRecentConference(String conferenceId) {
        Set<String> recentConferencesSet = getRecentConferences();
        // Starts an empty set the first time, because the stored set has no default.
        if (recentConferencesSet == null) {
            recentConferencesSet = new HashSet<>();
        }
        // Ids already present cause no write.
        if (recentConferencesSet.contains(conferenceId)) {
            return;
        }
        recentConferencesSet.add(conferenceId);
        defaultSharedPreferences.edit().remove(PREFERENCE_KEY_RECENT_CONFERENCES).apply();
        defaultSharedPreferences.edit().putStringSet(PREFERENCE_KEY_RECENT_CONFERENCES, recentConferencesSet).apply();
    }

    public void clearRecentConferences() {
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        editor.remove(PREFERENCE_KEY_RECENT_CONFERENCES);
        editor.apply();
    }

    public Set<String> getPermissions() {
        return defaultSharedPreferences.getStringSet(PREFERENCE_KEY_PERMISSIONS, new HashSet<String>());
    }

    public void setPermission(PermissionType permissionType) {
        // Copies the stored set into a new HashSet before adding, then saves the enum name; a name
        // already present causes no write.
        Set<String> permissions = new HashSet<>(getPermissions());
        if (permissions.contains(permissionType.name())) return;
        permissions.add(permissionType.name());
        defaultSharedPreferences.edit().putStringSet(PREFERENCE_KEY_PERMISSIONS, permissions).apply();
    }

    public String getUserProvidedPstnNumber() {
        // Returns null, not "", when the user has not given a number.
        return defaultSharedPreferences.getString(PREFERENCE_KEY_PHONE_NUMBER, null);
    }

    public void setUserProvidedPstnNumber(String pstnNumber) {
        defaultSharedPreferences.edit().putString(PREFERENCE_KEY_PHONE_NUMBER, pstnNumber).apply();
    }

    /**
     * Generic set/get methods. Use @Key annotation for sake of safety
     * @param key
     * @param value
     */
    public void set(@Key String key, boolean value) {
        defaultSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean get(@Key String key, boolean defValue) {
        return defaultSharedPreferences.getBoolean(key, defValue);
    }

    /**
     * Removes every key, including the user, tokens, recent conferences and the notice counter.
     */
    public void clear() {
        defaultSharedPreferences.edit().clear().apply();
    }
}
