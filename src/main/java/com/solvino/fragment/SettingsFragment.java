/*
 * Shows and edits the signed-in user's profile, contact, conference and notification settings on a
 * preference screen, using the cached user and user settings held by the application object.
 * onCreatePreferences inflates the screen, looks up each preference, registers this fragment as
 * its listener, and fills values from the cache. onStart asks the server for a fresh user and
 * settings, and onStop cancels those requests. Each edit goes to SettingsUtil with a callback
 * (onUserRefreshed, onUserSettingsRefreshed or onPinRefreshed) that stores the answer on the
 * application object and rewrites the affected rows. The email, phone and notification-target rows
 * are rebuilt from scratch on every user refresh.
 */
package com.solvino.fragment;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import com.garbeno.common.Logger;
import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.activeconference.domain.ConferenceManager;
import com.solvino.fragment.dialog.UpgradeDialogFragment;
import com.solvino.interfaces.OnDualPreferenceChangeListener;
import com.solvino.layout.settings.UberEditTextPreference;
import com.solvino.layout.settings.UberNotificationMethodPreference;
import com.solvino.layout.settings.UberProfilePicturePreference;
import com.solvino.media.MediaUtil;
import com.solvino.model.Email;
import com.solvino.model.HoldMusicOption;
import com.solvino.model.NotificationMethod;
import com.solvino.model.PhoneNumber;
import com.solvino.model.Storage;
import com.solvino.model.User;
import com.solvino.model.UserSettings;
import com.solvino.network.Api;
import com.solvino.objects.conference.Conference;
import com.solvino.service.JsLogService;
import com.solvino.util.DialogUtil;
import com.solvino.util.GlobalUtil;
import com.solvino.util.PermissionsUtil;
import com.solvino.util.SettingsUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Serves as the one click, change and dual-change listener for all of its preferences, and picks
 * the action by the preference key.
 */
public class SettingsFragment extends PreferenceFragmentCompat
		implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener, OnDualPreferenceChangeListener {

	private static final String TAG = "SettingsFragment";

	/**
	 * findPreference and the switch statements look preferences up by these keys, so each must
	 * match a key in R.xml.settings; a missing key gives null and the init methods would then fail
	 * when they call methods on it.
	 */
	private static final String PROFILE_PICTURE = "profilePicture";
	private static final String PROFILE_NAME = "name";
	private static final String PROFILE_CONFERENCE_URL = "conferenceUrl";
	private static final String PROFILE_COMPANY = "company";
	private static final String EMAIL_ADDRESSES_CATEGORY = "emailAddresses";
	private static final String EMAIL_ADD = "addEmail";
	private static final String PHONE_NUMBERS_CATEGORY = "phoneNumbers";
	private static final String PHONE_ADD = "addPhone";
	private static final String CONFERENCE_CATEGORY = "yourConferences";
	private static final String CONFERENCE_PARTICIPANT_PIN = "participantPin";
	private static final String CONFERENCE_ORGANIZER_PIN = "organizerPin";
	private static final String CONFERENCE_TIMEZONE = "timeZone";
	private static final String CONFERENCE_DIAL_OUT = "dialOut";
	private static final String CONFERENCE_HOLD_MUSIC = "holdMusic";
	private static final String CONFERENCE_HD_VIDEO = "hd_video";
	private static final String SEND_NOTIFICATIONS_TO_CATEGORY = "sendNotificationsTo";
	private static final String NOTIFICATION_CONFERENCE_CREATED = "conferenceCreated";
	private static final String NOTIFICATION_CONFERENCE_INVITED = "conferenceInvited";
	private static final String NOTIFICATION_5_MIN_REMINDER = "fiveMinuteReminder";
	private static final String NOTIFICATION_CALL_SUMMARIES = "callSummaries";
	private static final String NOTIFICATION_UC_UPDATED = "solviNoUpdates";
	private static final String ABOUT_CATEGORY = "about";
	private static final String SEND_LOGS = "send_logs";
	private static final String SHARE = "share";
	private static final String RATE = "rate";

	/**
	 * Request codes passed to the picture dialog and matched in onActivityResult; in this class
	 * LOGIN_LINKEDIN is only read there.
	 */
	private static final int PICK_IMAGE = 10;
	private static final int TAKE_PICTURE = 11;
	private static final int LOGIN_LINKEDIN = 12;

	/**
	 * Injected in onCreatePreferences; onUserRefreshed makes the fresh user its organizer when the
	 * conference is the user's own.
	 */
	@Inject
	Conference conference;
	@Inject
	ConferenceManager conferenceManager;

	/**
	 * Application object taken from the activity's application context; it holds the cached user
	 * and user settings that every handler reads and replaces.
	 */
	private SolviNo uber;

	/**
	 * Holds both start-time refreshes so onStop can cancel them together; clear, unlike dispose,
	 * leaves the container usable for the next onStart.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();

	// The user refresh that a start asks for; an edit drops it, as the edit's answer is newer.
	private Disposable userRefresh;

	/**
	 * Both flags are set from the cached user in onCreatePreferences before any init method reads
	 * them, so their true defaults are never used for the layout.
	 */
	private boolean allowAccountChanges = true;
	private boolean allowNameEdit = true;

	private UberProfilePicturePreference profilePicture;
	private UberEditTextPreference name;
	private UberEditTextPreference conferenceUrl;
	private UberEditTextPreference company;
	private PreferenceCategory emailCategory;
	private EditTextPreference addEmailPreference;
	private PreferenceCategory phoneCategory;
	private EditTextPreference addPhonePreference;
	private PreferenceCategory conferenceCategory;
	private Preference participantPin;
	private Preference organizerPin;
	private ListPreference timezone;
	private CheckBoxPreference dialOut;
	private ListPreference holdMusic;
	private CheckBoxPreference hdVideo;
	private PreferenceCategory sentNotificationsToCategory;
	private UberNotificationMethodPreference conferenceCreated;
	private UberNotificationMethodPreference conferenceInvited;
	private UberNotificationMethodPreference fiveMinReminder;
	private UberNotificationMethodPreference callSummaries;
	private UberNotificationMethodPreference ucUpdates;

	/**
	 * The order matters: injection comes first so conference is set before any callback uses it,
	 * and the init methods bind the fields that the setValues methods write. Notify-me values are
	 * filled only when settings are already cached; otherwise they wait for the refresh that
	 * onStart starts.
	 */
	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		addPreferencesFromResource(R.xml.settings);

		uber = (SolviNo) getActivity().getApplicationContext();
		uber.getConferenceComponent().inject(this);

        allowAccountChanges = !uber.getUser().isLinkedToDialpad();
        allowNameEdit = uber.getUser().isDpSyncEnabled();

		initProfileSettings();
		initEmailSettings();
		initPhoneNumberSettings();
		initConferenceSettings();
		initSendNotificationToSettings();
		initNotifyMeWhenSettings();
		initOtherSettings();

		User user = uber.getUser();
		setValuesForProfileSettings(user);
		setValuesForEmailSettings(user);
		setValuesForPhoneSettings(user);
		setValuesForConferenceSettings(user);
		setValuesForSendNotificationsTo(user);

		if (uber.getUserSettings() != null) {
			setValuesForNotifyMeWhenSetting(uber.getUserSettings());
		}
	}

	/**
	 * Every start refreshes both the user and the settings; the user request is also kept in
	 * userRefresh so an edit can cancel it without touching the settings request.
	 */
	@Override
	public void onStart() {
		super.onStart();
		userRefresh = Api.getInstance().getUser()
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(onUserRefreshed(), GlobalUtil.logConsumerThrowableOnError(TAG));
		disposables.add(userRefresh);
		disposables.add(Api.getInstance().getUserSettings()
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(onUserSettingsRefreshed(), GlobalUtil.logConsumerThrowableOnError(TAG)));
	}

	@Override
	public void onStop() {
		// Disposing here stops late answers from writing into preferences while the fragment is
		// not started.
		disposables.clear();
		super.onStop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		// Cancelled or failed picks are ignored for every request code.
		if (RESULT_OK != resultCode) return;
		switch (requestCode) {
			case PICK_IMAGE:
				// A picked image is decoded from its content URI; a null bitmap means nothing is
				// uploaded and the screen stays as it was.
				Uri selectedImage = data.getData();
				Bitmap bitmapFromUri = MediaUtil.getBitmapFromUri(selectedImage, getActivity());
				if (bitmapFromUri != null) {
					SettingsUtil.uploadProfilePicture(uber, bitmapFromUri, onUserRefreshed());
				}
				break;
			case TAKE_PICTURE:
				// A camera photo is read back from the path saved before the camera was launched,
				// then uploaded the same way as a picked image.
				Bitmap bitmapFromPath = MediaUtil.getBitmapFromPath(MediaUtil.restoreCurrentPhotoPath());
				if (bitmapFromPath != null) {
					SettingsUtil.uploadProfilePicture(uber, bitmapFromPath, onUserRefreshed());
				}
				break;
			case LOGIN_LINKEDIN:
				// Redraws from the cached user; accept is declared to throw, so the call is
				// wrapped and any failure is only logged.
				try {onUserRefreshed().accept(uber.getUser());}
				catch (Exception e) {Logger.log(TAG, e);}
		}
	}

	@Override
	public void onRequestPermissionsResult(
			int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// For the file or camera request, a toast is shown once per denied permission, so two
		// denials give two toasts. Other request codes go only to super.
		if (PermissionsUtil.REQUEST_FILE == requestCode || PermissionsUtil.REQUEST_CAMERA == requestCode) {
			for (int i = 0; i < permissions.length; ++i) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					GlobalUtil.toast(uber, getString(R.string.need_file_permissions));
				}
			}
			// Whether the user granted or denied permission we show the Choose Picture Dialog
			DialogUtil.showChoosePictureDialog(uber, requireActivity(), this, PICK_IMAGE, TAKE_PICTURE);
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Name and company editability follows allowNameEdit, while the conference URL and the
	 * picture's edit icon follow allowAccountChanges.
	 */
	private void initProfileSettings() {
		profilePicture = findPreference(PROFILE_PICTURE);
		name = findPreference(PROFILE_NAME);
		conferenceUrl = findPreference(PROFILE_CONFERENCE_URL);
		company = findPreference(PROFILE_COMPANY);

		name.setOnPreferenceChangeListener(this);
		conferenceUrl.setOnPreferenceChangeListener(this);
		company.setOnPreferenceChangeListener(this);

		name.setAllowChanges(allowNameEdit);
		conferenceUrl.setAllowChanges(allowAccountChanges);
		company.setAllowChanges(allowNameEdit);

		profilePicture.setOnPreferenceClickListener(this);
		profilePicture.setShowEditIcon(allowAccountChanges);
	}

	private void initEmailSettings() {
		emailCategory = findPreference(EMAIL_ADDRESSES_CATEGORY);
		// The add-email row is looked up inside its category and kept in a field, because
		// setValuesForEmailSettings removes it on each rebuild and adds it back.
		addEmailPreference = emailCategory.findPreference(EMAIL_ADD);
		addEmailPreference.setDialogTitle(R.string.add_email_address);

		addEmailPreference.setOnPreferenceChangeListener(this);
		// When account changes are not allowed, the add row is hidden rather than disabled.
		addEmailPreference.setVisible(allowAccountChanges);
	}

	private void initPhoneNumberSettings() {
		phoneCategory = findPreference(PHONE_NUMBERS_CATEGORY);
		addPhonePreference = phoneCategory.findPreference(PHONE_ADD);
		addPhonePreference.setDialogTitle(R.string.add_phone_number);

		addPhonePreference.setOnPreferenceChangeListener(this);
		addPhonePreference.setVisible(allowAccountChanges);
	}

	private void initConferenceSettings() {
		conferenceCategory = findPreference(CONFERENCE_CATEGORY);

		participantPin = findPreference(CONFERENCE_PARTICIPANT_PIN);
		organizerPin = findPreference(CONFERENCE_ORGANIZER_PIN);
		timezone = findPreference(CONFERENCE_TIMEZONE);
		dialOut = findPreference(CONFERENCE_DIAL_OUT);
		holdMusic = findPreference(CONFERENCE_HOLD_MUSIC);
		hdVideo = findPreference(CONFERENCE_HD_VIDEO);

		// The PIN rows take click listeners because they open their own dialogs; the others report
		// value changes through onPreferenceChange.
		holdMusic.setOnPreferenceChangeListener(this);
		timezone.setOnPreferenceChangeListener(this);
		participantPin.setOnPreferenceClickListener(this);
		organizerPin.setOnPreferenceClickListener(this);
		dialOut.setOnPreferenceChangeListener(this);
		hdVideo.setOnPreferenceChangeListener(this);
	}

	private void initSendNotificationToSettings() {
		sentNotificationsToCategory = findPreference(SEND_NOTIFICATIONS_TO_CATEGORY);
	}

	private void initNotifyMeWhenSettings() {
		conferenceCreated = findPreference(NOTIFICATION_CONFERENCE_CREATED);
		conferenceInvited = findPreference(NOTIFICATION_CONFERENCE_INVITED);
		fiveMinReminder = findPreference(NOTIFICATION_5_MIN_REMINDER);
		callSummaries = findPreference(NOTIFICATION_CALL_SUMMARIES);
		ucUpdates = findPreference(NOTIFICATION_UC_UPDATED);

		conferenceCreated.setOnDualPreferenceChangeListener(this);
		conferenceInvited.setOnDualPreferenceChangeListener(this);
		fiveMinReminder.setOnDualPreferenceChangeListener(this);
		callSummaries.setOnDualPreferenceChangeListener(this);
		ucUpdates.setOnDualPreferenceChangeListener(this);
		// Hide the SMS option (index 1) for SolviNo updates
		ucUpdates.hide(1);
	}

	private void initOtherSettings() {
		// The about category's title carries the app version name.
		findPreference(ABOUT_CATEGORY).setTitle(getString(R.string.about_version, GlobalUtil.getAppVersionName(uber, false)));
		findPreference(SEND_LOGS).setOnPreferenceClickListener(this);
		findPreference(SHARE).setOnPreferenceClickListener(this);
		findPreference(RATE).setOnPreferenceClickListener(this);
	}

	/**
	 * Each summary shows the current value and each setText seeds the edit dialog. The URL row
	 * shows the room path after the domain but edits the username.
	 */
	private void setValuesForProfileSettings(User user) {
		profilePicture.setImageUrl(user.getImageUrl());
		name.setSummary(user.getDisplayName());
		name.setText(user.getDisplayName());
		conferenceUrl.setSummary("solvino.com/" + user.getRoomPath());
		conferenceUrl.setText(user.getUsername());
		company.setSummary(user.getOrganization());
		company.setText(user.getOrganization());
	}

	private void setValuesForEmailSettings(final User user) {
		// removeAll also drops the add-email row, so it is added back last, with an order one past
		// the last address; with two addresses, they take orders 1 and 2 and the add row takes 3.
		emailCategory.removeAll();

		int order = 1;
		for (final Email email : user.getEmails()) {
			Preference preference = new Preference(new ContextThemeWrapper(getActivity(), R.style.UberPreference), null, 0);
			preference.setTitle(email.getDisplay());
			preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					// The listener captures the user from this rebuild. A delete dialog is offered
					// only while more than one address exists, so the last address cannot be
					// removed here, and a click on it does nothing.
					if (!allowAccountChanges) {
						SettingsUtil.toastProfileChangesDisabled(getActivity());
					} else if (user.getEmails().size() > 1) {
						DialogUtil.showDeleteEmailDialog(uber, getActivity(), email.getActual(), onUserRefreshed());
					}
					return false;
				}
			});
			preference.setOrder(order++);
			emailCategory.addPreference(preference);
		}
		addEmailPreference.setOrder(order);
		emailCategory.addPreference(addEmailPreference);
	}

	private void setValuesForPhoneSettings(final User user) {
		// Rebuilt the same way as the email rows: the add-phone row goes last, and deletion is
		// offered only while more than one number exists.
		phoneCategory.removeAll();

		int order = 1;
		for (final PhoneNumber phoneNumber : user.getPhones()) {
			Preference preference = new Preference(new ContextThemeWrapper(getActivity(), R.style.UberPreference), null, 0);
			preference.setTitle(phoneNumber.getDisplay());
			preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					if (!allowAccountChanges) {
						SettingsUtil.toastProfileChangesDisabled(getActivity());
					} else if (user.getPhones().size() > 1) {
						DialogUtil.showDeletePhoneDialog(uber, getActivity(), phoneNumber, onUserRefreshed());
					}
					return false;
				}
			});
			preference.setOrder(order++);
			phoneCategory.addPreference(preference);
		}
		addPhonePreference.setOrder(order);
		phoneCategory.addPreference(addPhonePreference);
	}

	private void setValuesForConferenceSettings(User user) {
		// Hold music is disabled when the enterprise overrides include it.
		if (user.enterpriseOverrideSettingsContain("hold_music")) {
			holdMusic.setEnabled(false);
		}

		// The participant PIN row is removed when no PIN is required, and the organizer PIN row
		// only if, in addition, the call does not wait for the organizer. Both summaries are still
		// set, even on rows that were removed.
		if (!uber.getUser().getPinRequired()) {
			removePreferenceIfPossible(conferenceCategory, participantPin);

			if (!uber.getUser().getWaitForOrganizer()) {
				removePreferenceIfPossible(conferenceCategory, organizerPin);
			}
		}

		participantPin.setSummary(user.getPin());
		organizerPin.setSummary(user.getOrganizerPin());

		holdMusic.setEntries(HoldMusicOption.Companion.getLocalizedHoldMusicNames(getActivity(), user.getHoldMusicOptions()));
		holdMusic.setEntryValues(user.getHoldMusicEntryValues());
		// getEntry resolves the label whose entry value equals the stored value, so the summary
		// shows the localized name, not the raw value.
		holdMusic.setValue(user.getHoldMusic());
		holdMusic.setSummary(holdMusic.getEntry());

		// The same list serves as both labels and values, so the summary shows the stored timezone
		// string itself.
		timezone.setEntries(user.getTimezonesChar());
		timezone.setEntryValues(user.getTimezonesChar());
		timezone.setValue(user.getTimezone());
		timezone.setSummary(timezone.getEntry());

		// For accounts that are not pro, the box is forced unchecked and its summary asks for a
		// business account. For pro accounts, it mirrors the stored dial-out choice.
		if (user.isPro()) {
			dialOut.setChecked(Storage.getInstance().shouldDialOut());
		} else {
			dialOut.setSummary(R.string.requires_business_account);
			dialOut.setChecked(false);
		}

		setHdVideo();
	}

	private void setValuesForSendNotificationsTo(User user) {
		// A new checkbox is built for each listed method, so the rows always match the latest
		// user.
		sentNotificationsToCategory.removeAll();
		for (final NotificationMethod contactMethod : user.getNotificationMethods()) {
			// Email methods are listed only once verified; methods of every other type are always
			// shown.
			if (contactMethod.getType() == NotificationMethod.EMAIL && !contactMethod.isVerified()) continue;
			CheckBoxPreference preference = new CheckBoxPreference(new ContextThemeWrapper(getActivity(), R.style.UberCheckboxPreference), null, 0);
			preference.setTitle(contactMethod.getDisplay());
			preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {
					// The method object is updated in place before it is sent. Returning true lets
					// the checkbox keep its new state at once, and the empty consumer ignores the
					// server's answer.
					contactMethod.setNotification(((boolean) newValue));
					SettingsUtil.changeNotificationMethod(uber, contactMethod, Functions.emptyConsumer());
					return true;
				}
			});
			preference.setChecked(contactMethod.isNotification());
			sentNotificationsToCategory.addPreference(preference);
		}
	}

	private void setValuesForNotifyMeWhenSetting(UserSettings userSettings) {
		// In each dual preference, index 0 is the email choice and index 1 is the SMS choice.
		conferenceCreated.setSelected(0, userSettings.isEmailConferenceCreation());
		conferenceCreated.setSelected(1, userSettings.isSmsConferenceCreation());

		conferenceInvited.setSelected(0, userSettings.isEmailConferenceInvite());
		conferenceInvited.setSelected(1, userSettings.isSmsConferenceInvite());

		fiveMinReminder.setSelected(0, userSettings.isEmailConferenceReminder());
		fiveMinReminder.setSelected(1, userSettings.isSmsConferenceReminder());

		callSummaries.setSelected(0, userSettings.isEmailCallSummary());
		callSummaries.setSelected(1, userSettings.isSmsCallSummary());

		// SolviNo updates carry only an email choice; the SMS slot is hidden at index 1 in
		// initNotifyMeWhenSettings.
		ucUpdates.setSelected(0, userSettings.isEmailUberUpdates());
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object value) {
		// A refresh asked before this edit could answer after it and put the old values back.
		userRefresh.dispose();
		// Returning false below means the framework never stores the new value itself; a row
		// changes only when a callback or a direct write here updates it.
		String key = preference.getKey();
		switch (key) {
			case PROFILE_NAME:
				SettingsUtil.changeUserName(uber, String.valueOf(value), onUserRefreshed());
				break;
			case PROFILE_CONFERENCE_URL:
				SettingsUtil.changeConferenceUrl(uber, String.valueOf(value), onUserRefreshed());
				break;
			case PROFILE_COMPANY:
				SettingsUtil.changeOrganization(uber, String.valueOf(value), onUserRefreshed());
				break;
			case CONFERENCE_HOLD_MUSIC:
				SettingsUtil.changeHoldMusic(uber, String.valueOf(value), onUserRefreshed());
				break;
			case CONFERENCE_TIMEZONE:
				SettingsUtil.changeTimeZone(uber, String.valueOf(value), onUserRefreshed());
				break;
			case CONFERENCE_DIAL_OUT:
				// For pro accounts, the choice is saved and then read back from Storage, so the
				// box shows what was stored. Other accounts get the upgrade dialog, and the box
				// stays unchecked.
				if (uber.getUser().isPro()) {
					SettingsUtil.changeDialOut((boolean) value);
					dialOut.setChecked(Storage.getInstance().shouldDialOut());
				} else {
					// commitAllowingStateLoss lets the dialog be added even if the activity has
					// already saved its state.
					getFragmentManager().
							beginTransaction().
							add(UpgradeDialogFragment.newInstance(), UpgradeDialogFragment.TAG).
							commitAllowingStateLoss();
					dialOut.setChecked(false);
				}
				break;
			case CONFERENCE_HD_VIDEO:
				// setHdVideo recomputes the box and summary from Storage, not from the value
				// passed in.
				SettingsUtil.changeHdVideo((boolean) value);
				setHdVideo();
				break;
			case EMAIL_ADD:
				SettingsUtil.addEmail(uber, String.valueOf(value), onUserRefreshed());
				break;
			case PHONE_ADD:
				SettingsUtil.addPhone(uber, String.valueOf(value), onUserRefreshed());
				break;
		}
		return false;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		FragmentActivity activity = getActivity();
		String key = preference.getKey();
		switch (key) {
			case PROFILE_PICTURE:
				if (!allowAccountChanges) {
					SettingsUtil.toastProfileChangesDisabled(activity);
				} else {
					DialogUtil.showChoosePictureDialog(uber, activity, this, PICK_IMAGE, TAKE_PICTURE);
				}
				break;
			case CONFERENCE_PARTICIPANT_PIN:
				// Each PIN dialog gets a callback bound to its own key, so an answer updates only
				// that PIN.
				DialogUtil.showParticipantChangePinDialog(uber, activity, onPinRefreshed(key));
				break;
			case CONFERENCE_ORGANIZER_PIN:
				DialogUtil.showOrganizerChangePinDialog(uber, activity, onPinRefreshed(key));
				break;
			case SEND_LOGS:
                JsLogService.Companion.upload(uber, null, "send_logs");
				break;
			case SHARE:
				startShareIntent();
				break;
			case RATE:
				// Opens the store page for this app's package through the market URL scheme.
				GlobalUtil.navigateToUrl(activity, "market://details?id=" + uber.getPackageName(), null);
		}
		return false;
	}

	@Override
	public void onDualPreferenceChanged(Preference preference, int notificationMethod, boolean value) {
		// Each change method takes the cached settings object, so changes made before any settings
		// have loaded are dropped.
		if (uber.getUserSettings() == null) return;
		String prefKey = preference.getKey();
		switch (prefKey) {
			case NOTIFICATION_CONFERENCE_CREATED:
				// notificationMethod is the index within the dual preference: 0 for email and 1
				// for SMS.
				SettingsUtil.changeConferenceCreatedNotification(uber, uber.getUserSettings(), notificationMethod, value, onUserSettingsRefreshed());
				break;
			case NOTIFICATION_CONFERENCE_INVITED:
				SettingsUtil.changeConferenceInvitedNotification(uber, uber.getUserSettings(), notificationMethod, value, onUserSettingsRefreshed());
				break;
			case NOTIFICATION_5_MIN_REMINDER:
				SettingsUtil.changeFiveMinReminderNotification(uber, uber.getUserSettings(), notificationMethod, value, onUserSettingsRefreshed());
				break;
			case NOTIFICATION_CALL_SUMMARIES:
				SettingsUtil.changeCallSummaryNotification(uber, uber.getUserSettings(), notificationMethod, value, onUserSettingsRefreshed());
				break;
			case NOTIFICATION_UC_UPDATED:
				SettingsUtil.changeUcUpdatesNotification(uber, uber.getUserSettings(), notificationMethod, value, onUserSettingsRefreshed());
				break;
		}
	}

	/**
	 * Returns a new consumer on every call. It stores the user first, so code that reads
	 * uber.getUser() during the redraw sees the new values. It then rewrites every section built
	 * from the user; the notify-me rows come from user settings and are left as they are.
	 */
	private Consumer<User> onUserRefreshed() {
		return new Consumer<User>() {
			@Override
			public void accept(User user) {
				uber.setUser(user);
				if (conference.isMine()) {
					conference.setOrganizer(user);
				}

				setValuesForProfileSettings(user);
				setValuesForEmailSettings(user);
				setValuesForPhoneSettings(user);
				setValuesForConferenceSettings(user);
				setValuesForSendNotificationsTo(user);
			}
		};
	}

	/**
	 * Replaces the cached settings and redraws only the notify-me rows.
	 */
	private Consumer<UserSettings> onUserSettingsRefreshed() {
		return new Consumer<UserSettings>() {
			@Override
			public void accept(UserSettings userSettings) {
				uber.setUserSettings(userSettings);
				setValuesForNotifyMeWhenSetting(userSettings);
			}
		};
	}

	/**
	 * Saves the new PIN on the cached user and shows it in the row that the key names; any other
	 * key is ignored.
	 */
	private Consumer<String> onPinRefreshed(final String preferenceKey) {
		return new Consumer<String>() {
			@Override
			public void accept(String pin) {
				switch (preferenceKey) {
					case CONFERENCE_PARTICIPANT_PIN:
						uber.getUser().setPin(pin);
						participantPin.setSummary(pin);
						break;
					case CONFERENCE_ORGANIZER_PIN:
						uber.getUser().setOrganizerPin(pin);
						organizerPin.setSummary(pin);
						break;
				}
			}
		};
	}

	private void startShareIntent() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.check_out_title));
		sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.check_out_body));
		// When no app can handle a plain-text send, resolveActivity returns null and nothing is
		// shown.
		if (sendIntent.resolveActivity(getActivity().getPackageManager()) != null) {
			startActivity(Intent.createChooser(sendIntent, getString(R.string.share_uc)));
		}
	}

	/**
	 * Ignores null arguments and swallows any exception, so it can run on every refresh even after
	 * the row is gone.
	 */
	private void removePreferenceIfPossible(PreferenceGroup parent, Preference preference) {
		if (parent == null || preference == null) return;
		try { parent.removePreference(preference); }
		catch (Exception e) {}
	}

	private void setHdVideo() {
		// Passes the large-screen resource flag to Storage and shows the result in both the
		// checkbox and its summary.
		boolean hdVideoOn = Storage.getInstance().shouldUseHdVideo(getResources().getBoolean(R.bool.isLargeScreen));
		hdVideo.setSummary(hdVideoOn ? R.string.hd_video_on_desc : R.string.hd_video_off_desc);
		hdVideo.setChecked(hdVideoOn);
	}
}
