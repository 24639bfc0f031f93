/*
 * Reads and writes the scheduled conference of the host activity, which must implement
 * ConferenceScheduler. onCreateView shows the business note only to users who are not pro and
 * starts the call-out switch from the conference. Changes to the switch write back through
 * onCallOutChanged, and done hands the calendar choice to onConfirm.
 */
package com.solvino.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.solvino.R;
import com.solvino.fragment.dialog.UpgradeDialogFragment;
import com.solvino.interfaces.ConferenceScheduler;

/**
 * The last step of scheduling: whether to add the conference to the device's calendar, and
 * whether the server calls the invitees out at the start (business accounts only), then done.
 */
public class ScheduleConfirmFragment extends UberBaseFragment {

    @BindView(R.id.addToCalendar)
    Switch addToCalendar;

    @BindView(R.id.callOut)
    Switch callOut;

    @BindView(R.id.requiresBusiness)
    TextView requiresBusiness;

    private ConferenceScheduler conferenceScheduler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_schedule_confirm, container, false);
        ButterKnife.bind(this, v);

        conferenceScheduler = (ConferenceScheduler) getActivity();
        boolean isPro = uber.getUser().isPro();
        requiresBusiness.setVisibility(isPro ? View.GONE : View.VISIBLE);
        // bind has already set the switch's listener, so a change here runs onCallOutChanged. That
        // writes the same value back for a pro user and stores false for everyone else.
        callOut.setChecked(isPro && conferenceScheduler.getScheduledConference().isCallOut());
        return v;
    }

    /** For users who are not pro, turning call-out on opens the upgrade dialog and the switch goes back off. */
    @OnCheckedChanged(R.id.callOut)
    public void onCallOutChanged(boolean checked) {
        if (checked && !uber.getUser().isPro()) {
            // commitAllowingStateLoss adds the dialog even after the fragment's state has been
            // saved.
            getFragmentManager().beginTransaction().add(UpgradeDialogFragment.newInstance(),
                    UpgradeDialogFragment.TAG).commitAllowingStateLoss();
            // This calls onCallOutChanged again with false, which passes the check and stores
            // false in the conference.
            callOut.setChecked(false);
            return;
        }
        conferenceScheduler.getScheduledConference().setCallOut(checked);
    }

    @OnClick(R.id.done)
    public void done() {
        conferenceScheduler.onConfirm(addToCalendar.isChecked());
    }
}
