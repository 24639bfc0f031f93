/*
 * Drives sign-in and sign-up with a Google or Microsoft account, then routes the returned user
 * into the app. A Google task or a Microsoft token result becomes a server login call that runs on
 * the io scheduler and is observed on the main thread. onAuthSuccess and onAuthFail build the
 * callbacks both flows share: they record the outcome, dismiss the progress dialog, and then
 * either continue or show a toast. A successful user passes through
 * checkInternationalDialogOnUserSuccess to handleValidUser, which stores the user, rebuilds the
 * conference component, refreshes data, schedules push registration and opens the next screen. The
 * Google client is built once and kept in a static field.
 */
package com.solvino.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;
import androidx.annotation.StringRes;

import com.garbeno.common.Logger;
import com.garbeno.common.ViewUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.microsoft.aad.adal.AuthenticationCallback;
import com.microsoft.aad.adal.AuthenticationContext;
import com.microsoft.aad.adal.AuthenticationResult;
import com.microsoft.aad.adal.AuthenticationSettings;
import com.microsoft.aad.adal.PromptBehavior;
import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.activity.SignUpConfirmActivity;
import com.solvino.home.view.HomeActivity;
import com.solvino.model.Storage;
import com.solvino.model.User;
import com.solvino.network.Api;
import com.solvino.objects.UberCustomTabHelper;
import com.solvino.worker.FcmRegistrationWorker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class LoginUtil {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({EMAIL, GOOGLE, MICROSOFT, LINKEDIN})
    public @interface LoginType {
    }

    private static final String TAG = LoginUtil.class.getSimpleName();

    /**
     * These strings are passed as the type to trackAuthEvent, so their exact values are what
     * analytics records.
     */
    public static final String EMAIL = "Email";
    public static final String GOOGLE = "Google";
    public static final String MICROSOFT = "Microsoft";
    public static final String LINKEDIN = "LinkedIn";

    // Google AuthCode
    private static GoogleSignInClient googleSignInClient;

    // Microsoft AAD
    public static final String MICROSOFT_AUTHORITY_URL = "https://login.windows.net/common";
    /**
     * Resource and client identifiers handed to acquireToken in handleOfficeAuth.
     */
    private static final String DISCOVERY_RESOURCE_ID = "https://api.office.com/discovery/";
    private static final String CLIENT_ID = "YOUR_MICROSOFT_CLIENT_ID";

    /**
     * When the device and conference region codes match, the user goes straight to
     * handleValidUser. Otherwise the warning dialog's button callback makes that same call, so the
     * flow waits for the user's answer. action is 0 for a login and 1 for a sign-up, as chosen in
     * onAuthSuccess.
     */
    public static void checkInternationalDialogOnUserSuccess(SolviNo uc,
                                                             Activity activity,
                                                             User user,
                                                             UberCustomTabHelper customTabHelper,
                                                             int action) {
        if (GlobalUtil.isSameDeviceAndConferenceRegionCode(uc, user)) {
            handleValidUser(uc, activity, user);
        } else {
            // The user is stored before the warning is shown; handleValidUser stores it again once
            // the user confirms.
            uc.setUser(user);
            DialogUtil.showInternationalNumberWarning(uc, activity, user, customTabHelper, action, user.getWebsite(),
                    (dialog, which) -> handleValidUser(uc, activity, user)
            );
        }
    }

    // Logs in or signs up with the server auth code of the Google account
    public static void handleGoogleAuthResult(@NonNull SolviNo uc,
                                              @NonNull Activity activity,
                                              @NonNull UberCustomTabHelper customTabHelper,
                                              @NonNull Task<GoogleSignInAccount> task,
                                              boolean isLoggingIn) {
        // A failed task only logs and shows a toast; no progress dialog exists yet, so there is
        // nothing to dismiss.
        if (task.isSuccessful()) {
            GoogleSignInAccount signInAccount = task.getResult();
            // A successful task with no account ends silently, with no toast and no dialog.
            if (signInAccount == null) {
                return;
            }
            // The status text follows the mode, e.g. isLoggingIn true shows signing_in and false
            // shows signing_up.
            @StringRes int statusResId = isLoggingIn ? R.string.signing_in : R.string.signing_up;
            String status = uc.getString(statusResId);
            ProgressDialog progressDialog = DialogUtil.makeProgressDialog(activity, uc.getString(R.string.progress), status);

            // The server auth code is exchanged on the io scheduler and the result is delivered on
            // the main thread, because the consumers touch dialogs, the keyboard and activities.
            Api.getInstance()
                    .loginAndroid(signInAccount.getServerAuthCode())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            onAuthSuccess(uc, activity, customTabHelper, progressDialog, GOOGLE, isLoggingIn),
                            onAuthFail(uc, progressDialog, GOOGLE, isLoggingIn)
                    );
        } else {
            Logger.log(TAG, "Unable to get server auth code from GoogleSignInResult!");
            GlobalUtil.toast(uc, uc.getString(R.string.unable_to_google_login));
        }
    }

    /**
     * Success consumer shared by the Google and Microsoft flows. It records a successful auth
     * event, closes the dialog and keyboard, then hands the user on with action 0 when logging in
     * and 1 when signing up.
     */
    public static Consumer<User> onAuthSuccess(SolviNo uc,
                                               @NonNull Activity activity,
                                               @NonNull UberCustomTabHelper customTabHelper,
                                               @NonNull ProgressDialog progressDialog,
                                               @LoginType String type,
                                               boolean isLoggingIn) {
        return user -> {
            AnalyticsUtil.INSTANCE.trackAuthEvent(type, isLoggingIn, true);
            DialogUtil.dismissProgressDialog(progressDialog);
            ViewUtil.INSTANCE.closeKeyboard(activity);
            checkInternationalDialogOnUserSuccess(uc, activity, user, customTabHelper, isLoggingIn ? 0 : 1);
        };
    }

    /**
     * Failure consumer: it logs the error, records a failed auth event, dismisses the dialog and
     * shows the same credentials toast for every kind of error.
     */
    public static Consumer<Throwable> onAuthFail(SolviNo uc,
                                                 @NonNull ProgressDialog progressDialog,
                                                 @LoginType String type,
                                                 boolean isLoggingIn) {
        return throwable -> {
            Logger.log(TAG, throwable);
            AnalyticsUtil.INSTANCE.trackAuthEvent(type, isLoggingIn, false);
            DialogUtil.dismissProgressDialog(progressDialog);
            GlobalUtil.toast(uc, uc.getString(R.string.invalid_saved_credentials));
        };
    }

    /**
     * Shows a progress dialog, empties the token cache and starts an interactive token request.
     * The context is returned to the caller; it is null only if constructing it threw. Any
     * exception during setup goes through the same failure consumer.
     */
    public static AuthenticationContext handleOfficeAuth(SolviNo uc,
                                                         @NonNull Activity activity,
                                                         @NonNull UberCustomTabHelper customTabHelper,
                                                         boolean isLoggingIn) {
        ProgressDialog progressDialog = DialogUtil.makeProgressDialog(activity, activity.getString(R.string.authenticating_office), activity.getString(R.string.please_wait));
        AuthenticationContext authContext = null;
        try {
            // using for API < 18
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                setupOfficeKey();
            }

            authContext = new AuthenticationContext(activity, MICROSOFT_AUTHORITY_URL, true);
            // Emptying the cache drops previously stored tokens, so PromptBehavior.Auto has no
            // cached account to reuse silently.
            authContext.getCache()
                    .removeAll();

            authContext.acquireToken(
                    activity, DISCOVERY_RESOURCE_ID, CLIENT_ID, "https://www.conference-app.example/callbacks/microsoft", PromptBehavior.Auto,
                    new AuthenticationCallback<AuthenticationResult>() {
                        @Override
                        public void onSuccess(AuthenticationResult result) {
                            // The access and refresh tokens go to the server login, whose result
                            // feeds the same consumers as the Google flow, tagged MICROSOFT.
                            Api.getInstance()
                                    .loginMicrosoft(
                                            result.getAccessToken(),
                                            result.getRefreshToken())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            onAuthSuccess(uc, activity, customTabHelper, progressDialog, MICROSOFT, isLoggingIn),
                                            onAuthFail(uc, progressDialog, MICROSOFT, isLoggingIn)
                                    );
                        }

                        @Override
                        public void onError(Exception e) {
                            // Stored Microsoft tokens are cleared on every error, including a
                            // cancellation.
                            uc.clearMicrosoftTokens();

                            // user canceled, dismiss and return
                            if (e.getMessage() != null && e.getMessage().contains("User cancelled")) {
                                DialogUtil.dismissProgressDialog(progressDialog);
                                return;
                            }

                            // handle anything else
                            try {
                                onAuthFail(uc, progressDialog, MICROSOFT, isLoggingIn).accept(e);
                            } catch (Exception failException) {
                                Logger.log(TAG, failException);
                            }
                        }
                    });
        } catch (Exception e) {
            // Setup failures, including key creation below API 18, reach the same failure path as
            // token errors.
            try {
                onAuthFail(uc, progressDialog, MICROSOFT, isLoggingIn).accept(e);
            } catch (Exception failException) {
                Logger.log(TAG, failException);
            }
        }
        return authContext;
    }

    /**
     * Refreshes the user, passing true, and then the user settings. handleValidUser calls it after
     * storing the new user.
     */
    public static void onSuccessfulLogIn(SolviNo uc) {
        SyncUtil.INSTANCE.refreshUser(uc, true);
        SyncUtil.INSTANCE.refreshUserSettings(uc);
    }

    private static void handleValidUser(SolviNo uc,
                                        @NonNull Activity activity,
                                        User user) {
        // The user is stored first so that the component rebuild, the refreshes and the push
        // registration after it run for this user.
        uc.setUser(user);
        // Rebuild the conference component for the new user
        uc.buildConferenceComponent();
        onSuccessfulLogIn(uc);
        FcmRegistrationWorker.Companion.scheduleWork(uc);
        // A user who has finished sign-up goes to home and this activity finishes. Anyone else
        // opens sign-up confirmation, and the current activity stays open.
        if (uc.getUser()
                .hasCompletedSignUp()) {
            // The extra carries the flag as it was before this call. On the first completed login
            // the stored default false is passed and then saved as true; every later login passes
            // true.
            boolean hasWarnedVideoPrompt = Storage.getInstance().get("video_prompt", false);
            if (!hasWarnedVideoPrompt) {
                Storage.getInstance().set("video_prompt", true);
            }
            uc.startActivity(HomeActivity.Companion.getStartIntent(activity).putExtra("video_prompt", hasWarnedVideoPrompt));
            activity.finish();
        } else {
            activity.startActivity(SignUpConfirmActivity.getStartIntent(activity));
        }
    }

    /**
     * Used to create the encryption key when using Microsoft AAD and supporting devices < 18
     */
    private static void setupOfficeKey() throws NoSuchAlgorithmException, InvalidKeySpecException, UnsupportedEncodingException {
        // A key is derived only while ADAL has none, so repeated calls keep the first key. It
        // comes from PBEKeySpec with the password, the UTF-8 salt bytes, 100 iterations and 256
        // bits, and its encoded bytes are rewrapped as an AES key before going to ADAL.
        if (AuthenticationSettings.INSTANCE.getSecretKeyData() == null) {
            SecretKey sk = SecretKeyFactory.getInstance("PBCQohuQJA076Ddo992UnhNDE-GGL-SY")
                    .generateSecret(new PBEKeySpec("YOUR_KEY_PASSWORD".toCharArray(),
                                                   "YOUR_KEY_SALT".getBytes("UTF-8"), 100, 256));

            SecretKey key = new SecretKeySpec(sk.getEncoded(), "AES");
            AuthenticationSettings.INSTANCE.setSecretKey(key.getEncoded());
        }
    }

    /**
     * Builds one client lazily and caches it statically, so later calls return that same client
     * even when a different context is passed. It requests email, profile and a server auth code,
     * with forceCodeForRefreshToken true; handleGoogleAuthResult sends that code to the server.
     */
    public static GoogleSignInClient getGoogleSignInClient(Context context) {
        if (googleSignInClient != null) {
            return googleSignInClient;
        }

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestServerAuthCode("YOUR_GOOGLE_SERVER_CLIENT_ID", true /* forceCodeForRefreshToken */)
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(context, gso);
        return googleSignInClient;
    }
}
