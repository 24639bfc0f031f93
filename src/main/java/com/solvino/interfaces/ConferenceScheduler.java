/*
 * Supplies the scheduled conference plus next and confirm callbacks, confirm flagging calendar
 * addition.
 */
package com.solvino.interfaces;

import com.solvino.model.ScheduledConference;

public interface ConferenceScheduler {

    ScheduledConference getScheduledConference();

    void onNext();

    void onConfirm(boolean addToCalendar);
}
