/*
 * Builds the app's AlertDialogs and, for the delete and PIN dialogs, the work behind their
 * buttons. Every deletion takes the same path: confirm shows the dialog, subscribe sends the
 * request on an io thread and returns to the main thread, and only on success does inRealm remove
 * the matching rows. A failed request therefore shows a toast and leaves local data as it was.
 * Picker dialogs write the choice straight into the passed model and TextView, then dismiss
 * themselves. The two public showPermissionRationale overloads differ only in who receives the
 * permission result.
 */
package com.solvino.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.interfaces.ConferenceSummaryInterface;
import com.solvino.interfaces.RemoteContactItemListener;
import com.solvino.media.MediaUtil;
import com.solvino.model.Call;
import com.solvino.model.Contact;
import com.solvino.model.PhoneNumber;
import com.solvino.model.ScheduledConference;
import com.solvino.model.User;
import com.solvino.network.Api;
import com.solvino.objects.ConferenceRecurrenceRule;
import com.solvino.objects.UberCustomTabHelper;
import com.solvino.objects.summary.SummaryRatingsFeedback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The app's dialogs.
 */
public class DialogUtil {

    /** The instances value that deletes every occurrence of a scheduled conference. */
    static final String ALL_INSTANCES = "all";

    /** Shows a spinner that can't be cancelled; dismissProgressDialog closes it. */
    public static ProgressDialog makeProgressDialog(Context context, String title, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        // Back presses and outside taps leave it open, so only dismissProgressDialog or the caller
        // can close it.
        progressDialog.setCancelable(false);
        // Shown before it is returned, so the caller keeps it only for dismissing.
        progressDialog.show();
        return progressDialog;
    }

    /** A null or already closed dialog is left alone. */
    public static void dismissProgressDialog(ProgressDialog progressDialog) {
        // Calling it twice does nothing the second time, because isShowing is then false.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Gallery or camera; the fragment gets the picture in onActivityResult under the given request
     * code (a capture is written to the path MediaUtil.saveCurrentPhotoPath keeps). Without the
     * storage (185) or camera (189) permission they are asked for instead, and the fragment opens
     * this dialog again from its permission result.
     */
    public static void showChoosePictureDialog(final SolviNo uber, final Activity activity, final Fragment fragment,
                                               final int pickRequestCode, final int captureRequestCode) {
        // Without a camera the list has one entry, so which is always 0 and only the gallery
        // branch can run.
        String[] choices = GlobalUtil.isCameraAvailable(activity)
                ? new String[] {activity.getString(R.string.choose_from_gallery), activity.getString(R.string.take_photo)}
                : new String[] {activity.getString(R.string.choose_from_gallery)};
        new AlertDialog.Builder(activity)
                .setTitle(R.string.profile_picture)
                .setItems(choices, (dialog, which) -> {
                    // Index 0 is the gallery entry whatever the camera check gave.
                    if (which == 0) {
                        // A true result means a request went out instead, so nothing is launched
                        // now.
                        if (!PermissionsUtil.checkAndRequestPermissions(fragment, PermissionsUtil.FILE, PermissionsUtil.REQUEST_FILE)) {
                            // The pick result, carrying the chosen image's uri, reaches the
                            // fragment under pickRequestCode.
                            fragment.startActivityForResult(new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);
                        }
                    } else if (!PermissionsUtil.checkAndRequestPermissions(fragment, PermissionsUtil.CAMERA, PermissionsUtil.REQUEST_CAMERA)) {
                        try {
                            // The file and its saved path exist before the camera starts, so the
                            // fragment can find the photo when the capture result arrives.
                            File photo = MediaUtil.createTempImageFile(activity);
                            MediaUtil.saveCurrentPhotoPath(photo.getAbsolutePath());
                            // The authority must match a FileProvider declared in the manifest, or
                            // getUriForFile throws IllegalArgumentException.
                            Uri uri = FileProvider.getUriForFile(activity, "com.solvino.fileprovider", photo);
                            // With EXTRA_OUTPUT the photo is written to that uri rather than
                            // returned in the result; the write grant lets the camera app do so.
                            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            fragment.startActivityForResult(capture, captureRequestCode);
                        } catch (IOException e) {
                            // An IOException while preparing the photo file shows the generic
                            // error, and no camera is launched.
                            GlobalUtil.toast(uber, uber.getString(R.string.generic_error));
                        }
                    }
                })
                .show();
    }

    /**
     * The user's conference number is in another country than this phone. The button named by
     * action (0 log in, 1 sign up, 2 join) goes on through onContinue; "access numbers" opens the
     * room's web page, where the other numbers are, and leaves the dialog open.
     */
    public static void showInternationalNumberWarning(SolviNo uber, final Activity activity, User user,
                                                      final UberCustomTabHelper customTabHelper, int action,
                                                      final String website, DialogInterface.OnClickListener onContinue) {
        // Any action other than 0 or 1, such as 2 or 5, gets the join label.
        int continueLabel = action == 0 ? R.string.log_in : action == 1 ? R.string.sign_up : R.string.join_call;
        PhoneNumber accessNumber = user.getAccessNumber();
        // A user without an access number gets an empty string in its place in the message. The
        // neutral button is built with a null listener only so that it exists.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.international_number_title)
                .setMessage(uber.getString(R.string.international_number_message,
                        accessNumber == null ? "" : accessNumber.getDisplay(), website))
                .setCancelable(false)
                .setPositiveButton(continueLabel, onContinue)
                .setNeutralButton(R.string.access_numbers, null)
                .show();
        // The listener is set on the button itself after show(), when getButton no longer returns
        // null. This bypasses the dialog's own click handling, so a tap doesn't dismiss it.
        // website carries no scheme, and a missing customTabHelper passes a null session.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> GlobalUtil.navigateToUrl(activity,
                "https://" + website, customTabHelper == null ? null : customTabHelper.getSession()));
    }

    public static void showDiscardUnsavedChangesDialog(Activity activity, DialogInterface.OnClickListener onSave,
                                                       DialogInterface.OnClickListener onDiscard) {
        // There is no cancel button, so dismissing with back or an outside tap runs neither
        // callback.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.unsaved_changes)
                .setPositiveButton(R.string.save, onSave)
                .setNegativeButton(R.string.discard, onDiscard)
                .show();
    }

    /** The rules the conference's start date allows; the chosen one is set and shown in recurrenceView. */
    public static void showRecurrencePickerDialog(Activity activity, final ScheduledConference scheduledConference,
                                                  final TextView recurrenceView) {
        // Built anew on each call from the current start date.
        final List<ConferenceRecurrenceRule> rules =
                ConferenceRecurrenceRule.listAllPossibleRules(activity, scheduledConference.getDate());
        // choices[i] labels rules.get(i), so a tapped index maps straight back to its rule.
        String[] choices = new String[rules.size()];
        for (int i = 0; i < choices.length; i++) {
            choices[i] = rules.get(i).getDisplayString();
        }
        // indexOf relies on the rule's equals. A current rule that is not in the list gives -1,
        // which checks no item.
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(choices, rules.indexOf(scheduledConference.getRecurrence(activity)), (dialog, which) -> {
                    // A tap applies the rule and closes the dialog at once; there is no OK or
                    // cancel step.
                    scheduledConference.setRecurrence(rules.get(which));
                    recurrenceView.setText(rules.get(which).getDisplayString());
                    dialog.dismiss();
                })
                .show();
    }

    /** One of ScheduledConference.CONFERENCE_DURATION_IN_SECONDS; the chosen one is set and shown. */
    public static void showSelectDurationPickerDialog(Activity activity, final ScheduledConference scheduledConference,
                                                      final TextView durationView) {
        // The shared array itself is used, not a copy; this method only reads it.
        final int[] durations = ScheduledConference.CONFERENCE_DURATION_IN_SECONDS;
        final String[] choices = new String[durations.length];
        // Stays -1, which checks nothing, when the stored duration isn't in the list: for example
        // durations {1800, 3600} with 2700 stored.
        int checked = -1;
        for (int i = 0; i < durations.length; i++) {
            choices[i] = DateUtil.INSTANCE.getDurationDisplayFromSecondsToMinutes(activity, durations[i]);
            if (durations[i] == scheduledConference.getDurationInSeconds()) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(choices, checked, (dialog, which) -> {
                    // durations[which] stores seconds, not the minutes the label shows.
                    scheduledConference.setDurationInSeconds(durations[which]);
                    // Reuses the list label, so the view shows exactly the text that was tapped.
                    durationView.setText(choices[which]);
                    dialog.dismiss();
                })
                .show();
    }

    public static void showDeleteEmailDialog(final SolviNo uber, Activity activity, final String email,
                                             final Consumer<User> onUserRefreshed) {
        // The deletion itself and the call to onUserRefreshed are left to SettingsUtil.
        confirm(activity, activity.getString(R.string.delete_prompt, email),
                () -> SettingsUtil.deleteEmail(uber, email, onUserRefreshed));
    }

    public static void showDeletePhoneDialog(final SolviNo uber, Activity activity, final PhoneNumber phoneNumber,
                                             final Consumer<User> onUserRefreshed) {
        // The prompt shows the formatted number, but the deletion sends getActual().
        confirm(activity, activity.getString(R.string.delete_prompt, phoneNumber.getDisplay()),
                () -> SettingsUtil.deletePhone(uber, phoneNumber.getActual(), onUserRefreshed));
    }

    /** The PIN the organizer dials to start the conference; onPinChanged gets the stored PIN. */
    public static void showOrganizerChangePinDialog(SolviNo uber, Activity activity, Consumer<String> onPinChanged) {
        showChangePinDialog(uber, activity, R.string.organizer_pin, true, onPinChanged);
    }

    /** The PIN participants enter to join; onPinChanged gets the stored PIN. */
    public static void showParticipantChangePinDialog(SolviNo uber, Activity activity, Consumer<String> onPinChanged) {
        showChangePinDialog(uber, activity, R.string.participant_pin, false, onPinChanged);
    }

    /**
     * A recurring conference asks whether to delete this occurrence or all of them; the deleted
     * ones leave Realm once the server has deleted them.
     */
    public static void showDeleteScheduledConferenceDialog(final SolviNo uber, Activity activity,
                                                           ScheduledConference scheduledConference, boolean isRecurring) {
        // Read once here; the button lambdas use these values, not the conference object.
        final String id = scheduledConference.getId();
        final String instanceId = scheduledConference.getInstanceId();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.delete_conference)
                .setNegativeButton(android.R.string.cancel, null);
        if (isRecurring) {
            // Tapping an item closes the dialog and deletes: 0 sends this occurrence's instanceId,
            // 1 sends ALL_INSTANCES.
            builder.setItems(new String[] {activity.getString(R.string.this_occurrence), activity.getString(R.string.all_occurrences)},
                    (dialog, which) -> deleteScheduledConference(uber, id, which == 0 ? instanceId : ALL_INSTANCES));
        } else {
            // A one-off conference always goes with ALL_INSTANCES, so its rows are matched by id.
            builder.setMessage(scheduledConference.getConferenceTitle())
                    .setPositiveButton(R.string.delete, (dialog, which) -> deleteScheduledConference(uber, id, ALL_INSTANCES));
        }
        // Both branches share the title and the cancel button set above.
        builder.show();
    }

    public static void showDeletePastCallDialog(final SolviNo uber, Activity activity, final String callId) {
        confirm(activity, activity.getString(R.string.delete_past_call), () ->
                subscribe(uber, Api.getInstance().deletePastCall(callId), deleted -> inRealm(realm -> {
                    Call call = realm.where(Call.class).equalTo("id", callId).findFirst();
                    // A row that is already missing locally is skipped.
                    if (call != null) {
                        call.deleteFromRealm();
                    }
                })));
    }

    /** Inviting people to a running conference is for business accounts. */
    public static void showUnableToInviteDialog(Activity activity) {
        // Informational only: OK closes it and nothing else happens.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.requires_business_account)
                .setMessage(R.string.unable_to_invite)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The chosen issue is kept in the feedback and shown in reasonView. */
    public static void showFeedbackIssuesListDialog(Activity activity, final String[] issues,
                                                    final SummaryRatingsFeedback summaryRatingsFeedback, final TextView reasonView) {
        // Opens with the feedback's stored index checked.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.please_select_issue)
                .setSingleChoiceItems(issues, summaryRatingsFeedback.getIssueIndex(), (dialog, which) -> {
                    summaryRatingsFeedback.setIssueIndex(which);
                    reasonView.setText(issues[which]);
                    dialog.dismiss();
                })
                .show();
    }

    /** A stored contact's long press: delete it, or edit it (the only way to InputContactActivity's edit mode). */
    public static void showDeleteContactDialog(SolviNo uber, Activity activity,
                                               final RemoteContactItemListener remoteContactItemListener, final Contact contact) {
        // Both actions pass getUcContactId to the listener; the dialog deletes nothing itself.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.delete_prompt, contact.getDisplayName()))
                .setNegativeButton(android.R.string.cancel, null)
                .setNeutralButton(R.string.edit_contact, (dialog, which) -> remoteContactItemListener.onEditContact(contact.getUcContactId()))
                .setPositiveButton(R.string.delete, (dialog, which) -> remoteContactItemListener.onDeleteContact(contact.getUcContactId()))
                .show();
    }

    /** An empty title is not sent. */
    public static void showEditConferenceTitleDialog(SolviNo uber, Activity activity,
                                                     final ConferenceSummaryInterface conferenceSummaryInterface, String title) {
        final EditText input = new EditText(activity);
        // Single-line text with sentence capitalisation, prefilled with the current title.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        input.setText(title);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.name_this_call)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.save, (dialog, which) -> {
                    // Trimmed first: " Weekly sync " is sent as "Weekly sync", and a title of only
                    // spaces sends nothing.
                    String newTitle = input.getText().toString().trim();
                    if (!TextUtils.isEmpty(newTitle)) {
                        // The listener gets only the new title; saving it is up to
                        // conferenceSummaryInterface.
                        conferenceSummaryInterface.onConferenceTitleChange(newTitle);
                    }
                })
                .show();
    }

    /** Says why the permissions are needed, then asks for them with the activity's request code. */
    public static void showPermissionRationale(final Activity activity, List<String> permissions, final int requestCode) {
        // The same array feeds both the message and the request, so the names shown are exactly
        // the permissions asked for.
        final String[] requested = permissions.toArray(new String[0]);
        showPermissionRationale(activity, requested,
                () -> ActivityCompat.requestPermissions(activity, requested, requestCode));
    }

    /** As above; the answer goes to the fragment's onRequestPermissionsResult. */
    public static void showPermissionRationale(final Fragment fragment, List<String> permissions, final int requestCode) {
        final String[] requested = permissions.toArray(new String[0]);
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        showPermissionRationale(fragment.requireActivity(), requested,
                () -> PermissionsUtil.requestPermissions(fragment, requested, requestCode));
    }

    private static void showPermissionRationale(Activity activity, String[] permissions, final Runnable request) {
        StringBuilder names = new StringBuilder();
        for (String permission : permissions) {
            if (names.length() > 0) {
                names.append(", ");
            }
            // Keeps the part after the last dot, turns underscores into spaces and lowercases it,
            // so android.permission.RECORD_AUDIO reads "record audio". A name without a dot is
            // used whole, since lastIndexOf gives -1.
            names.append(permission.substring(permission.lastIndexOf('.') + 1).replace('_', ' ').toLowerCase());
        }
        // Dismiss requests nothing, so the screen gets no permission result at all.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.permission_rationale, activity.getString(R.string.app_name), names))
                .setPositiveButton(R.string.permission_dialog_continue, (dialog, which) -> request.run())
                .setNegativeButton(R.string.permission_dialog_dismiss, null)
                .show();
    }

    private static void showChangePinDialog(final SolviNo uber, Activity activity, int title, final boolean organizer,
                                            final Consumer<String> onPinChanged) {
        // Starts empty rather than prefilled with the current PIN, and opens a numeric keyboard.
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.save, (dialog, which) -> {
                    String pin = input.getText().toString();
                    // The flag picks the organizer or the participant endpoint; onPinChanged
                    // receives what the server returns, on the main thread.
                    subscribe(uber, organizer ? Api.getInstance().changeOrganizerPin(pin)
                            : Api.getInstance().changeParticipantPin(pin), onPinChanged);
                })
                .show();
    }

    private static void deleteScheduledConference(SolviNo uber, final String id, final String instances) {
        subscribe(uber, Api.getInstance().deleteScheduledConference(id, instances), deleted -> inRealm(realm -> {
            // ALL_INSTANCES removes every row whose ID_COLUMN is the conference id. Otherwise
            // instances carries the single instanceId, matched on INSTANCE_ID_COLUMN, so only that
            // occurrence is removed.
            boolean all = ALL_INSTANCES.equals(instances);
            realm.where(ScheduledConference.class)
                    .equalTo(all ? ScheduledConference.ID_COLUMN : ScheduledConference.INSTANCE_ID_COLUMN, all ? id : instances)
                    .findAll()
                    .deleteAllFromRealm();
        }));
    }

    private static void confirm(Activity activity, String message, final Runnable onConfirm) {
        // Shared by the delete dialogs, so its positive button always reads delete.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.delete, (dialog, which) -> onConfirm.run())
                .show();
    }

    /** Runs the request off the main thread; a failure is shown as a toast. */
    private static <T> void subscribe(SolviNo uber, Observable<T> request, Consumer<T> onSuccess) {
        // onSuccess and the error toast both run on the main thread, so their callbacks may touch
        // views.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, GlobalUtil.showToastOnError(uber, uber.getString(R.string.generic_error)));
    }

    private static void inRealm(Realm.Transaction transaction) {
        Realm realm = Realm.getDefaultInstance();
        // Called from subscribe's success handlers, so on the main thread. The transaction itself
        // runs on Realm's background thread, and failures go to RealmUtil's listener.
        realm.executeTransactionAsync(transaction, RealmUtil.loggingErrorListener());
        realm.close();
    }
}
