/*
 * Static helpers shared across the app: main-thread toasts, platform and feature checks, Rx error
 * consumers that log and notify, URL launching, country and phone-number resolution, conference
 * call-state navigation, and sharing text. The only shared mutable state is lastShownToast, which
 * lets each toast replace the one before it. The region helpers build on each other: the region
 * code comes from the network, then the SIM, then a phone number picked from a chain of fallbacks.
 * Nothing needs calling in a set order; each method works from the arguments it is given.
 */
package com.solvino.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;

import com.garbeno.common.Logger;
import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.activity.ConferenceSummaryActivity;
import com.solvino.home.view.HomeActivity;
import com.solvino.model.Call;
import com.solvino.model.PhoneNumber;
import com.solvino.model.Storage;
import com.solvino.model.User;
import com.solvino.network.Api;
import com.solvino.network.AuthorizationInterceptor;
import com.solvino.objects.UberCustomTabHelper;
import com.solvino.objects.conference.Conference;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class GlobalUtil {

    private static final String TAG = GlobalUtil.class.getSimpleName();
    private static final String CANADA_ISO_COUNTRY_CODE = "CA";
    /**
     * Holds the most recent toast so the next one can cancel it; it is read and written only
     * inside the posted main-thread runnable.
     */
    private static Toast lastShownToast;

    /**
     * Shows the toast on the main thread, cancelling the previously shown one.
     */
    private static void showToast(final Context context, final CharSequence message,
                                  final int duration) {
        // Posting to the main looper lets callers on any thread, such as Rx error consumers, ask
        // for a toast; the toast appears asynchronously after this method returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (lastShownToast != null) {
                    lastShownToast.cancel();
                }
                // Uses the application context, so the toast does not depend on the caller's
                // activity staying alive.
                lastShownToast = Toast.makeText(context.getApplicationContext(), message, duration);
                lastShownToast.show();
            } catch (Exception e) {
                Logger.log(TAG, e, Logger.LEVEL.E);
            }
        });
    }

    public static void toast(Context context, CharSequence message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void toastLong(Context context, CharSequence message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    /**
     * Each of these checks is true on the named Android release and every later one.
     */
    public static boolean hasLolli() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasLollipopMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean hasOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Returns the installed version name, or an empty string if the package cannot be found.
     */
    public static String getAppVersionName(Context context, boolean shouldCleanName) {
        try {
            final String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            String versionName = packageInfo.versionName;
            // Cleaning cuts at the first hyphen, so "2.3.1-beta-4" becomes "2.3.1"; a name with no
            // hyphen is returned whole.
            int index = versionName.indexOf('-');
            if (shouldCleanName && index > -1){
                return versionName.substring(0, index);
            }
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @NonNull
    public static Consumer<Throwable> showToastOnError(final Context context, final String unknownErrorMsg) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.log(TAG, throwable);
                switch (TranslatedError.Companion.fromErrorMessage(throwable)) {
                    case EMAIL_ALREADY_EXISTS:
                        toast(context, context.getString(R.string.email_already_exist));
                        break;
                    case USER_NAME_UNAVAILABLE:
                        toast(context, context.getString(R.string.url_not_available));
                        break;
                    case UNKNOWN:
                        toast(context, unknownErrorMsg);
                        break;
                }
            }
        };
    }

    public static Consumer<Throwable> logConsumerThrowableOnError(final String identifier) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable){
                Logger.log(identifier, throwable);
            }
        };
    }

    /**
     * Logs the error, then dismisses the dialog, so a failed stream does not leave the progress
     * dialog on screen.
     */
    public static Consumer<Throwable> dismissProgressDialogOnError(final String identifier,
                                                                   final ProgressDialog progressDialog) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable){
                Logger.log(identifier, throwable);
                DialogUtil.dismissProgressDialog(progressDialog);
            }
        };
    }

    public static void navigateToUrl(Activity activity, String url, CustomTabsSession customTabsSession) {
        // Defaults to sending the authorization header, which the overload below still limits to
        // the server's own host.
        navigateToUrl(activity, url, customTabsSession, true);
    }

    public static void navigateToUrl(Activity activity, String url, CustomTabsSession customTabsSession, boolean addAuthHeader) {
        // A null or empty URL opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle headerBundle = new Bundle();
        // The bearer token goes only to the app's own server, never to another site.
        if (addAuthHeader && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(Api.getServerUrl()).getHost())) {
            headerBundle.putString("Authorization", AuthorizationInterceptor.Companion.getAuthorizationBearerToken());
        }
        // A custom tab is used only when a session exists and a custom-tab-capable browser package
        // is found; otherwise a plain ACTION_VIEW intent is tried.
        if (customTabsSession != null &&
                !TextUtils.isEmpty(UberCustomTabHelper.getCustomTabPackageName(activity))) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(customTabsSession);
            builder.setToolbarColor(ContextCompat.getColor(activity, R.color.primary));
            CustomTabsIntent customTabsIntent = builder.build();
            // The header bundle is attached even when empty, so the browser always receives the
            // headers extra.
            customTabsIntent.intent.putExtra("com.android.browser.headers", headerBundle);
            if (hasLollipopMr1()) {
                customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + activity.getPackageName()));
            }
            customTabsIntent.launchUrl(activity, Uri.parse(url));
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // If no activity can handle the URL, the method returns without opening anything or
            // reporting it.
            if(intent.resolveActivity(activity.getPackageManager()) != null) {
                intent.putExtra("com.android.browser.headers", headerBundle); //appending the Authorization header
                activity.startActivity(intent);
            }

        }
    }

    /**
     * The device code comes back uppercased, while the conference code is compared as stored, so
     * "US" against "US" is true and "US" against "CA" is false.
     */
    public static boolean isSameDeviceAndConferenceRegionCode(SolviNo solviNo, User user) {
        try {
            final String regionCode = getDeviceOrUserRegionCode(solviNo, user),
                    conferenceRegionCode = user.getAccessNumber().getRegionCode();
            // Device and conference both have reliable region codes and are the same
            return conferenceRegionCode.equals(regionCode);
        } catch (Exception e) {
            Logger.log(TAG, e);
            // Either device or user conference does not have a reliable region code, let the call
            // go through by default
            return true;
        }
    }

    public static boolean isCanadianNumber(SolviNo solviNo, User user) {
        try {
            // Any exception while resolving the region counts as not Canadian, the opposite
            // default to the region comparison above.
            return getDeviceOrUserRegionCode(solviNo, user).equals(CANADA_ISO_COUNTRY_CODE);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Resolves an uppercase ISO country code by priority: network country, then SIM country, then
     * the region of the chosen phone number. For example, with an empty network code and SIM "ca",
     * the result is "CA".
     */
    private static String getDeviceOrUserRegionCode(SolviNo solviNo, User user) {
        // Get country of the current network
        final String networkCountryIso = ((TelephonyManager) solviNo.getSystemService(Context.TELEPHONY_SERVICE))
                .getNetworkCountryIso();
        // Get country associated with SIM card
        final String simCountryIso = ((TelephonyManager) solviNo.getSystemService(Context.TELEPHONY_SERVICE))
                .getSimCountryIso();
        // Get country associated with userprovided phone number
        String userCountryIso = "";
        try {
            // This is computed even when the network or SIM code will be used, so it is always
            // evaluated first.
            userCountryIso = getDeviceOrUserPhoneNumber(solviNo, user).getRegionCode();
        } catch (NumberParseException ignored) {
            // If the phone number cannot be parsed, the country of the app's resource locale is
            // used instead.
            userCountryIso = solviNo.getResources().getConfiguration().locale.getCountry();
        }
        if (!TextUtils.isEmpty(networkCountryIso)) {
            // Most reliable indicator, when carrier is present
            return networkCountryIso.toUpperCase();
        } else if (!TextUtils.isEmpty(simCountryIso)) {
            // Sometimes carrier is lost but sim still exists
            return simCountryIso.toUpperCase();
        } else {
            // Less reliable indicator but better than nothing
            return userCountryIso.toUpperCase();
        }
    }

    /**
     * Picks a number in order: the application's own phone number, then the stored user-provided
     * number, then the user's first listed phone. If all are missing, it returns a PhoneNumber
     * built from an empty string.
     */
    public static PhoneNumber getDeviceOrUserPhoneNumber(SolviNo solviNo, User user) {
        PhoneNumber phoneNumber = solviNo.getPhoneNumber();
        if (phoneNumber == null || TextUtils.isEmpty(phoneNumber.getActual())) {
            phoneNumber = new PhoneNumber(Storage.getInstance().getUserProvidedPstnNumber());
        }
        // After the previous step phoneNumber is always a new object, so in practice only an empty
        // actual value reaches the user's phone list.
        if (phoneNumber == null || TextUtils.isEmpty(phoneNumber.getActual())) {
            if (user.getPhones() == null || user.getPhones().isEmpty()) {
                return new PhoneNumber("");
            } else {
                // If no userprovided number available, try to get the phone number of user
                // associated with the SolviNo account
                phoneNumber = user.getPhones().get(0);
            }
        }
        return phoneNumber;
    }

    /**
     * Moves the user off the waiting screen based on the conference's call. With no call, it goes
     * home only for the user's own conference when a carrier call is possible and VoIP is not
     * connecting. "inactive" opens the call summary, "abandoned" goes home only for the user's own
     * conference, and any other state does nothing.
     */
    public static void handleConferenceCallState(SolviNo solviNo,
                                                 Activity activity, Conference conference,
                                                 Disposable timeOutTimerDisposable) {
        Call call = conference.getCall();
        if (call == null) {
            if (conference.isMine() && CallUtil.INSTANCE.canCallWithCarrier(solviNo)
                    && !CallUtil.INSTANCE.isConnectingToVoip()) {
                // If it's my conference, a carrier call is possible and VOIP is not connecting,
                // navigate user to HomeActivity
                if (timeOutTimerDisposable != null) {
                    // The timeout timer is disposed before each navigation so it cannot fire after
                    // the screen has changed.
                    timeOutTimerDisposable.dispose();
                }
                activity.startActivity(HomeActivity.Companion.getStartIntent(activity));
            }
        } else {
            switch (call.getState()) {
                case "inactive":
                    if (timeOutTimerDisposable != null) {
                        timeOutTimerDisposable.dispose();
                    }
                    activity.startActivity(
                            ConferenceSummaryActivity.Companion.getStartIntent(activity, call.getId(), true));
                    break;
                case "abandoned":
                    if (conference.isMine()) {
                        // If it's my conference navigate user to HomeActivity
                        if (timeOutTimerDisposable != null) {
                            timeOutTimerDisposable.dispose();
                        }
                        activity.startActivity(HomeActivity.Companion.getStartIntent(activity));
                    }
                    break;
            }
        }
    }

    public static void shareInfo(final Context context, final String info) {
        // The share is tracked before anything else, so it is counted even if copying or the
        // chooser later fails.
        AnalyticsUtil.INSTANCE.trackEvent("Share conference info");
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(context.getString(R.string.conference_info), info);
        // The clipboard copy and its confirmation toast are skipped when the clipboard service is
        // unavailable, but the share chooser still opens.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            toast(context, context.getString(R.string.info_copied_to_clipboard));
        }
        Intent shareInfoIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareInfoIntent.setType("text/plain");
        shareInfoIntent.putExtra(android.content.Intent.EXTRA_TEXT, info);
        // The chooser lets the user pick any app that accepts plain text, with the info as the
        // message body.
        context.startActivity(Intent.createChooser(shareInfoIntent,
                context.getString(R.string.copy_conference_info)));
    }

    public static boolean isCameraAvailable(Context context) {
        // True if the device has any camera, front or back.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean isPipSupported(Context context) {
        // Picture-in-picture needs Android O or later, so the feature flag is checked only after
        // the version check passes.
        return GlobalUtil.hasOreo() && context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }
}
