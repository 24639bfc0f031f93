/*
 * Static helpers that turn single profile or settings edits into server requests or local storage
 * writes. Most profile edits build a one-key map and pass it to putUser, which sends it through
 * Api.putUser and hands the returned User to the caller's consumer. Notification-flag edits change
 * the caller's UserSettings object in place, then send the whole object through
 * changeUserSettings. Dial-out and HD-video switches only write to Storage. The profile picture
 * takes two chained requests.
 */
package com.solvino.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.model.Email;
import com.solvino.model.NotificationMethod;
import com.solvino.model.PhoneNumber;
import com.solvino.model.Storage;
import com.solvino.model.User;
import com.solvino.model.UserSettings;
import com.solvino.network.Api;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsUtil {

    /**
     * Uploads the bitmap first, then feeds the resulting string through onProfileImageSuccess into
     * a second request that saves it as image_url. The consumer therefore gets the User returned
     * by that second call. A failure at either step ends in the profile_picture_not_set toast.
     */
    public static void uploadProfilePicture(SolviNo uber, Bitmap bitmap, Consumer<User> consumer) {
        Api.getInstance().setProfilePicture(bitmap).flatMap(onProfileImageSuccess(uber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, GlobalUtil.showToastOnError(uber,
                        uber.getString(R.string.profile_picture_not_set)));
    }

    /**
     * Builds the flatMap step, which turns the uploaded image URL into a putUser request with the
     * body {image_url: url}.
     */
    private static Function<String, Observable<User>> onProfileImageSuccess(final SolviNo uber) {
        return new Function<String, Observable<User>>() {
            @Override
            public Observable<User> apply(String imageUrl) {
                Map<String, Object> body = new HashMap<>();
                body.put("image_url", imageUrl);
                return Api.getInstance().putUser(uber, body);
            }
        };
    }

    public static void changeUserName(SolviNo uber, String name, Consumer<User> consumer) {
        Map<String, Object> body = new HashMap<>();
        body.put("name", name);
        putUser(uber, body, consumer);
    }

    public static void changeOrganization(SolviNo uber, String organization, Consumer<User> consumer) {
        Map<String, Object> body = new HashMap<>();
        body.put("organization", organization);
        putUser(uber, body, consumer);
    }

    /**
     * The URL is sent under the username key.
     */
    public static void changeConferenceUrl(SolviNo uber, String url, Consumer<User> consumer) {
        Map<String, Object> body = new HashMap<>();
        body.put("username", url);
        putUser(uber, body, consumer);
    }

    /**
     * Sends a one-element emails list of Email objects. Removal goes through deleteEmail, which
     * uses a separate remove_emails key carrying plain strings.
     */
    public static void addEmail(SolviNo uber, String email, Consumer<User> consumer) {
        List<Email> emails = new ArrayList<>();
        emails.add(new Email(email));
        Map<String, Object> body = new HashMap<>();
        body.put("emails", emails);
        putUser(uber, body, consumer);
    }

    public static void addPhone(SolviNo uber, String phone, Consumer<User> consumer) {
        List<PhoneNumber> phones = new ArrayList<>();
        phones.add(new PhoneNumber(phone));
        Map<String, Object> body = new HashMap<>();
        body.put("phones", phones);
        putUser(uber, body, consumer);
    }

    public static void deleteEmail(SolviNo uber, String email, Consumer<User> consumer) {
        List<String> emailAddresses = new ArrayList<>();
        emailAddresses.add(email);
        Map<String, Object> body = new HashMap<>();
        body.put("remove_emails", emailAddresses);
        putUser(uber, body, consumer);
    }

    public static void deletePhone(SolviNo uber, String phone, Consumer<User> consumer) {
        List<String> phoneNumbers = new ArrayList<>();
        phoneNumbers.add(phone);
        Map<String, Object> body = new HashMap<>();
        body.put("remove_phones", phoneNumbers);
        putUser(uber, body, consumer);
    }

    /**
     * Rebuilds every notification method of the changed method's type from the cached user in
     * uber.getUser(). The entry for which equals returns true is replaced by the new method, and
     * the other entries are sent unchanged. Example: the user has emails A and B and phone P, and
     * the caller passes A2, which equals A; the body becomes notification_emails [A2, B], and P is
     * not sent. If nothing matches, the list goes out unchanged.
     */
    public static void changeNotificationMethod(SolviNo uber, NotificationMethod notificationMethod,
                                                Consumer<User> consumer) {
        List<NotificationMethod> notificationMethodSelections = new ArrayList<>();
        Map<String, Object> body = new HashMap<>();
        switch (notificationMethod.getType()) {
            case NotificationMethod.EMAIL:
                for (NotificationMethod notificationMethodSetting : uber.getUser().getNotificationMethods()) {
                    if (notificationMethodSetting.getType() == NotificationMethod.EMAIL) {
                        notificationMethodSelections.add(notificationMethodSetting.equals(notificationMethod)
                                ? notificationMethod : notificationMethodSetting);
                    }
                }
                body.put("notification_emails", notificationMethodSelections);
                break;
            // Any type other than EMAIL or PHONE leaves the body empty, and putUser still sends that
            // empty body.
            case NotificationMethod.PHONE:
                for (NotificationMethod notificationMethodSetting : uber.getUser().getNotificationMethods()) {
                    if (notificationMethodSetting.getType() == NotificationMethod.PHONE) {
                        notificationMethodSelections.add(notificationMethodSetting.equals(notificationMethod)
                                ? notificationMethod : notificationMethodSetting);
                    }
                }
                body.put("notification_phones", notificationMethodSelections);
                break;
        }
        putUser(uber, body, consumer);
    }

    public static void changeHoldMusic(SolviNo uber, String label, Consumer<User> consumer) {
        Map<String, Object> body = new HashMap<>();
        body.put("hold_music", label);
        putUser(uber, body, consumer);
    }

    public static void changeTimeZone(SolviNo uber, String timeZone, Consumer<User> consumer) {
        Map<String, Object> body = new HashMap<>();
        body.put("timezone", timeZone);
        putUser(uber, body, consumer);
    }

    /**
     * Stored only on the device: no request is made and no consumer is called.
     */
    public static void changeDialOut(boolean isEnabled) {
        Storage.getInstance().setDialOut(isEnabled);
    }

    public static void changeHdVideo(boolean isEnabled) {
        Storage.getInstance().setHdVideo(isEnabled);
    }

    /**
     * notificationType 0 sets the email flag and 1 sets the SMS flag. Any other value changes
     * nothing, but the settings are still sent. The caller's object is changed before the request,
     * so it keeps the new value even if the request fails. The next three methods follow the same
     * pattern.
     */
    public static void changeConferenceCreatedNotification(SolviNo uber,
                                                           UserSettings userSettings,
                                                           int notificationType,
                                                           boolean isEnabled,
                                                           Consumer<UserSettings> consumer) {
        switch (notificationType) {
            case 0:
                userSettings.setEmailConferenceCreation(isEnabled);
                break;
            case 1:
                userSettings.setSmsConferenceCreation(isEnabled);
                break;
        }
        changeUserSettings(uber, userSettings, consumer);
    }

    public static void changeConferenceInvitedNotification(SolviNo uber,
                                                           UserSettings userSettings,
                                                           int notificationType,
                                                           boolean isEnabled,
                                                           Consumer<UserSettings> consumer) {
        switch (notificationType) {
            case 0:
                userSettings.setEmailConferenceInvite(isEnabled);
                break;
            case 1:
                userSettings.setSmsConferenceInvite(isEnabled);
                break;
        }
        changeUserSettings(uber, userSettings, consumer);
    }

    public static void changeFiveMinReminderNotification(SolviNo uber,
                                                          UserSettings userSettings,
                                                          int notificationType,
                                                          boolean isEnabled,
                                                          Consumer<UserSettings> consumer) {
        switch (notificationType) {
            case 0:
                userSettings.setEmailConferenceReminder(isEnabled);
                break;
            case 1:
                userSettings.setSmsConferenceReminder(isEnabled);
                break;
        }
        changeUserSettings(uber, userSettings, consumer);
    }

    public static void changeCallSummaryNotification(SolviNo uber,
                                                     UserSettings userSettings,
                                                     int notificationType,
                                                     boolean isEnabled,
                                                     Consumer<UserSettings> consumer) {
        switch (notificationType) {
            case 0:
                userSettings.setEmailCallSummary(isEnabled);
                break;
            case 1:
                userSettings.setSmsCallSummary(isEnabled);
                break;
        }
        changeUserSettings(uber, userSettings, consumer);
    }

    /**
     * Only the email flag is set, whatever notificationType is.
     */
    public static void changeUcUpdatesNotification(SolviNo uber,
                                                   UserSettings userSettings,
                                                   int notificationType,
                                                   boolean isEnabled,
                                                   Consumer<UserSettings> consumer) {
        userSettings.setEmailUberUpdates(isEnabled);
        changeUserSettings(uber, userSettings, consumer);
    }

    public static void toastProfileChangesDisabled(Context context) {
        GlobalUtil.toast(context, context.getString(R.string.profile_setting_disabled));
    }

    /**
     * Sends the whole settings object. The consumer receives the UserSettings that the API
     * returns, and an error shows the settings_not_set toast.
     */
    private static void changeUserSettings(SolviNo uber, UserSettings userSettings,
                                           Consumer<UserSettings> consumer) {
        Api.getInstance().changeUserSettings(userSettings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, GlobalUtil.showToastOnError(uber, uber.getString(R.string.settings_not_set)));
    }

    /**
     * Shared sender for profile edits. The request runs on the io scheduler, and the result or
     * error is delivered on the main thread, so the consumer and the toast can touch views.
     */
    private static void putUser(SolviNo uber, Map<String, Object> body, Consumer<User> consumer) {
        Api.getInstance().putUser(uber, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, GlobalUtil.showToastOnError(uber, uber.getString(R.string.settings_not_set)));
    }
}
