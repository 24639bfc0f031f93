/*
 * Keeps two copies of the conference for the whole screen. The fragments edit scheduledConference
 * through ConferenceScheduler, while savedConference stays as loaded so that back can detect
 * changes. Steps move by fragment transactions, with the details step at the root and the confirm
 * step on the back stack. onConfirm is the one place that talks to the server.
 */
package com.solvino.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvino.R;
import com.solvino.fragment.ScheduleConfirmFragment;
import com.solvino.fragment.ScheduleDetailsFragment;
import com.solvino.interfaces.ConferenceScheduler;
import com.solvino.model.ScheduledConference;
import com.solvino.network.Api;
import com.solvino.util.DialogUtil;
import com.solvino.util.GlobalUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedules a new conference, or edits the stored one of the given instance id: the details step
 * (ScheduleDetailsFragment), then the confirm step (ScheduleConfirmFragment), which saves it on
 * the server. The result is RESULT_OK with the refresh extra of ConferencesActivity.
 */
public class ScheduleActivity extends UberBaseActivity implements ConferenceScheduler {
    private static final String TAG = ScheduleActivity.class.getSimpleName();
    private static final String INSTANCE_ID_EXTRA = "instanceId";

    @BindView(R.id.toolbar) Toolbar toolbar;

    /** The conference being edited, a copy detached from Realm. */
    private ScheduledConference scheduledConference;
    /** As it was when the screen opened, to tell whether back loses changes. */
    private ScheduledConference savedConference;
    /**
     * Set by onConfirm and handed to both the success path and the error handler for dismissal.
     */
    private ProgressDialog progressDialog;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, ScheduleActivity.class);
    }

    public static Intent getStartIntent(Context context, String instanceId) {
        return getStartIntent(context).putExtra(INSTANCE_ID_EXTRA, instanceId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String instanceId = getIntent().getStringExtra(INSTANCE_ID_EXTRA);
        // An unknown or missing id falls through to a new default conference, shown under the
        // schedule title.
        ScheduledConference stored = instanceId == null ? null : realm.where(ScheduledConference.class)
                .equalTo(ScheduledConference.INSTANCE_ID_COLUMN, instanceId).findFirst();
        if (stored != null) {
            // Two separate detached copies, so edits to the working one leave savedConference as
            // loaded.
            scheduledConference = realm.copyFromRealm(stored);
            savedConference = realm.copyFromRealm(stored);
        } else {
            scheduledConference = ScheduledConference.createDefaultScheduledConference();
            // Two separate default objects, so the working copy can change without changing the
            // reference.
            savedConference = ScheduledConference.createDefaultScheduledConference();
        }
        setActionBarTypeface(getString(stored != null ? R.string.edit_conference : R.string.schedule));

        // scheduledConference is rebuilt above on every onCreate, but after recreation the
        // fragment manager restores the current step itself; adding again would stack a second
        // details fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, new ScheduleDetailsFragment(), ScheduleDetailsFragment.TAG)
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /** Leaving the details step with unsaved changes asks first; "save" goes on as the next button does. */
    @Override
    public void onBackPressed() {
        final ScheduleDetailsFragment details = (ScheduleDetailsFragment) getSupportFragmentManager()
                .findFragmentByTag(ScheduleDetailsFragment.TAG);
        // A back stack of 0 with the details fragment found means the details step is showing; on
        // the confirm step, back just pops to it.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && details != null
                && !scheduledConference.containsSameEditableFields(this, savedConference)) {
            // Discard calls ScheduleActivity.super.onBackPressed, bypassing this override so the
            // dialog does not come up again.
            DialogUtil.showDiscardUnsavedChangesDialog(this,
                    (dialog, which) -> details.next(),
                    (dialog, which) -> ScheduleActivity.super.onBackPressed());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public ScheduledConference getScheduledConference() {
        return scheduledConference;
    }

    @Override
    public void onNext() {
        // Added to the back stack so back from confirm returns to the details step; this fragment
        // gets no tag.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, new ScheduleConfirmFragment())
                .addToBackStack(null)
                .commit();
    }

    /** Creates the conference on the server, or saves it when it has an id; then offers it to the calendar if asked. */
    @Override
    public void onConfirm(final boolean addToCalendar) {
        // The dialog is shown before the request. TextUtils.isEmpty treats both a null and an
        // empty id as a conference not yet on the server.
        progressDialog = DialogUtil.makeProgressDialog(this, getString(R.string.progress), getString(R.string.saving_conference));
        (TextUtils.isEmpty(scheduledConference.getId())
                ? Api.getInstance().scheduleConference(scheduledConference)
                : Api.getInstance().updateScheduledConference(scheduledConference))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ScheduledConference>() {
                    @Override
                    public void accept(ScheduledConference saved) {
                        // The calendar insert uses the local scheduledConference, not the saved
                        // value the server returned.
                        DialogUtil.dismissProgressDialog(progressDialog);
                        if (addToCalendar) {
                            addToCalendar();
                        }
                        // The caller receives RESULT_OK with ConferencesActivity's refresh extra
                        // set to true.
                        setResult(RESULT_OK, new Intent().putExtra(ConferencesActivity.RESULT_REFRESH_SCHEDULED_CONFERENCES, true));
                        finish();
                    }
                }, GlobalUtil.dismissProgressDialogOnError(TAG, progressDialog));
    }

    private void addToCalendar() {
        // The calendar takes milliseconds: a start of 1,000,000 with a 1,800-second duration gives
        // an end of 1,000,000 + 1,800,000 = 2,800,000, and 1000L keeps the multiplication in long
        // arithmetic.
        long start = scheduledConference.getDate();
        Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, scheduledConference.getConferenceTitle())
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, start + scheduledConference.getDurationInSeconds() * 1000L)
                .putExtra(CalendarContract.Events.DESCRIPTION, uber.getUser().getInfoString(getResources()));
        // Without an app that handles calendar inserts, this step is skipped quietly instead of
        // throwing ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
