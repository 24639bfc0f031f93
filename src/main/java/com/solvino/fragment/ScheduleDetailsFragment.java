/*
 * Drives the details step of scheduling a conference by reading the ScheduledConference from a
 * host activity that implements ConferenceScheduler and writing each edit straight back into that
 * shared object. It shows the title, invitees, date, time, duration and recurrence. Date and time
 * pickers call back through onDateSet and onTimeSet, and the invite screen returns through
 * onActivityResult. Duration and recurrence pickers in DialogUtil are handed the object and the
 * label to update. next() validates the start time and date before passing control back with
 * onNext(). onActivityCreated must run before any of these callbacks, since it sets
 * scheduledConference and conferenceScheduler.
 */
package com.solvino.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvino.R;
import com.solvino.activity.ContactsSearchActivity;
import com.solvino.activity.InviteActivity;
import com.solvino.fragment.dialog.UpgradeDialogFragment;
import com.solvino.interfaces.ConferenceScheduler;
import com.solvino.layout.UberTextViewButton;
import com.solvino.model.Contact;
import com.solvino.model.ScheduledConference;
import com.solvino.util.ContactUtil;
import com.solvino.util.DateUtil;
import com.solvino.util.DialogUtil;

import java.util.Calendar;
import java.util.Collection;

public class ScheduleDetailsFragment extends UberBaseFragment implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {

    public static final String TAG = ScheduleDetailsFragment.class.getSimpleName();

    @BindView(R.id.name)
    EditText name;

    @BindView(R.id.invite)
    TextView invite;

    @BindView(R.id.date)
    UberTextViewButton date;

    @BindView(R.id.time)
    UberTextViewButton time;

    @BindView(R.id.duration)
    TextView duration;

    @BindView(R.id.recurrence)
    TextView recurrence;

    @BindView(R.id.requiresBusiness)
    TextView requiresBusiness;

    private ScheduledConference scheduledConference;

    private ConferenceScheduler conferenceScheduler;
    /**
     * Starts false and becomes true when the user picks a time or an existing conference with a
     * non-empty id is loaded. While it is false, the time label stays empty, the time picker opens
     * at 00:00 and validateFields rejects the form.
     */
    private boolean isTimeSet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_schedule, container, false);
        ButterKnife.bind(this, v);

        invite.setMovementMethod(new ScrollingMovementMethod());
        // Non-pro users see the requiresBusiness notice, and pro users have it hidden.
        requiresBusiness.setVisibility(uber.getUser().isPro() ? View.GONE : View.VISIBLE);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a ConferenceScheduler host there is no conference to edit, so the activity is
        // closed instead of leaving scheduledConference null for the click handlers.
        if (getActivity() instanceof ConferenceScheduler) {
            conferenceScheduler = (ConferenceScheduler) getActivity();
            scheduledConference = conferenceScheduler.getScheduledConference();
            setData();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 matches the one invite() starts with; only RESULT_CONTACTS_INVITED
        // carries a contact list to apply.
        if (requestCode == 2 && resultCode == ContactsSearchActivity.RESULT_CONTACTS_INVITED) {
            // The invited list arrives as JSON under "contacts" and is read with the app's Gson
            // before being passed to setInvitedContacts, after which the label is refreshed from
            // the conference.
            String contactsJson = data.getStringExtra("contacts");
            Collection<Contact> contacts = ContactUtil.deserialize(uber.getGson(), contactsJson);
            scheduledConference.setInvitedContacts(contacts);
            invite.setText(scheduledConference.getContactNames());
        }
    }

    /**
     * Checks run in order: a start time must be set, then the stored date-time in milliseconds
     * must not be earlier than now. The first failure sets an error on its field and returns
     * false, and each passed check clears its field's error. For example, a conference set to 9:00
     * today and checked at 9:05 passes the time check but fails with the past-date error.
     */
    public boolean validateFields() {
        if (!isTimeSet) {
            time.setError(getString(R.string.select_valid_start_time));
            return false;
        }
        time.setError(null);
        if (System.currentTimeMillis() > scheduledConference.getDate()) {
            date.setError(getString(R.string.conferences_cannot_be_past));
            return false;
        }
        date.setError(null);
        return true;
    }

    private void setData() {
        name.setText(scheduledConference.getConferenceTitle());
        invite.setText(scheduledConference.getContactNames());
        // first time initialization
        if (scheduledConference.getDurationInSeconds() == 0) {
            scheduledConference.setDefaultDuration();
        }
        duration.setText(DateUtil.INSTANCE.getDurationDisplayFromSecondsToMinutes(getActivity(), scheduledConference
                .getDurationInSeconds()));

        // A non-empty id means an existing conference is being edited, so its stored time counts
        // as already chosen.
        if (!TextUtils.isEmpty(scheduledConference.getId())) {
            isTimeSet = true;
        }
        if (isTimeSet) {
            time.setText(DateUtil.INSTANCE.getTimeForScheduling(scheduledConference.getDate()));
        }
        // The date label is always filled from the stored timestamp, even when no time has been
        // picked yet.
        date.setText(DateUtil.INSTANCE.getDateForScheduling(scheduledConference.getDate()));
        // Recurrence text is only filled for pro users; for others the label keeps whatever text
        // it already had.
        if (uber.getUser().isPro()) {
            recurrence.setText(scheduledConference.getRecurrence(uber).getDisplayString());
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        date.setText(DateUtil.INSTANCE.getDateForScheduling(year, month, day));
        // month is zero-based as DatePickerDialog delivers it, matching the Calendar.MONTH value
        // that selectDate passes in. Recurrence text is recomputed afterwards because the
        // conference's date has just changed.
        scheduledConference.setYearMonthDay(year, month, day);
        if (uber.getUser().isPro()) {
            recurrence.setText(scheduledConference.getRecurrence(uber).getDisplayString());
        }
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        isTimeSet = true;
        // hourOfDay is on the 0–23 scale even though the picker displays a 12-hour clock.
        scheduledConference.setHourMinutes(hourOfDay, minute);
        time.setText(DateUtil.INSTANCE.getTimeForScheduling(hourOfDay, minute));
    }

    /**
     * Called by the name field's text watcher, so every keystroke stores the whole current text as
     * the title.
     */
    public void onTitleTextChanged(CharSequence s, int start, int before, int count) {
        scheduledConference.setTitle(s.toString());
    }

    @OnClick(R.id.invite)
    public void invite() {
        // Request code 2 must match the check in onActivityResult, or the returned contacts are
        // ignored.
        startActivityForResult(InviteActivity.getIntent(getActivity(), scheduledConference.getContacts()),
                2);
    }

    @OnClick(R.id.date)
    public void selectDate() {
        // Get the conference's current date
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(scheduledConference.getDate());
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), this, currentYear, currentMonth,
                currentDay);
        // Earlier days are blocked, but a time of day already past on today's date can still be
        // chosen, and validateFields catches that case.
        datePicker.getDatePicker().setMinDate(System.currentTimeMillis());
        datePicker.show();
    }

    @OnClick(R.id.time)
    public void selectTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(scheduledConference.getDate());
        // Before a time is set, the picker opens at midnight rather than at the hour held in the
        // stored date.
        int hour = isTimeSet ? calendar.get(Calendar.HOUR_OF_DAY) : 0;
        int minute = isTimeSet ? calendar.get(Calendar.MINUTE) : 0;

        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), this, hour, minute, false);
        timePickerDialog.show();
    }

    @OnClick(R.id.duration)
    public void selectDuration() {
        // The dialog receives both the conference and the duration label, so it can update both
        // itself.
        DialogUtil.showSelectDurationPickerDialog(getActivity(), scheduledConference, duration);
    }

    @OnClick(R.id.recurrence)
    public void selectRecurrence() {
        // Non-pro users get the upgrade dialog instead of the recurrence picker.
        if (!uber.getUser().isPro()) {
            getFragmentManager().beginTransaction().add(UpgradeDialogFragment.newInstance(),
                    UpgradeDialogFragment.TAG).commitAllowingStateLoss();
            return;
        }
        DialogUtil.showRecurrencePickerDialog(getActivity(), scheduledConference, recurrence);
    }

    @OnClick(R.id.next)
    public void next() {
        if (!validateFields()) {
            return;
        }

        // The keyboard is hidden only when some view holds focus, because a window token is needed
        // to close it.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Reached only after both validation checks pass.
        conferenceScheduler.onNext();
    }
}
