/*
 * Lists upcoming scheduled conferences from Realm, sorted by start time, and keeps that store in
 * step with the server. A refresh fetches from the current time and replaces every stored row,
 * while fetching more sends the cursor lastScheduledConferenceTime, which each success moves to
 * the last result. Taps open the schedule editor and long presses open a delete dialog.
 */
package com.solvino.fragment

import android.os.Bundle
import com.garbeno.common.Logger
import com.solvino.R
import com.solvino.activity.ConferencesActivity
import com.solvino.activity.ScheduleActivity
import com.solvino.interfaces.AdapterObject
import com.solvino.model.ScheduledConference
import com.solvino.objects.ConferenceRecurrenceRule
import com.solvino.util.DialogUtil
import com.solvino.util.GlobalUtil
import com.solvino.util.RealmUtil
import com.solvino.util.SyncUtil
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.realm.RealmResults
import io.realm.Sort
import io.realm.rx.CollectionChange

class UpcomingFragment : ConferencesListFragment<ScheduledConference>() {

    /**
     * Cursor in seconds passed to fetchScheduledConferences; it stays 0 until the first refresh or
     * successful fetch.
     */
    private var lastScheduledConferenceTime = 0L

    fun clearAndRefresh() {

        // The Realm subscription is dropped and the loading state shown before every
        // ScheduledConference row is deleted; onRefresh then refetches from the current time.
        unsubscribeFromRealm()
        showState(STATE_LOADING)
        with(realm) {
            beginTransaction()
            delete(ScheduledConference::class.java)
            commitTransaction()
        }

        onRefresh()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? ConferencesActivity)?.upcomingFragment = this
    }

    override fun isEmptyInRealm(): Boolean = realm.where(ScheduledConference::class.java).count() == 0L

    override fun fetchMoreFromServer() = SyncUtil.fetchScheduledConferences(lastScheduledConferenceTime, onFetchMoreSuccess(), onFailure())

    override fun fetchFromRealm(): Observable<CollectionChange<RealmResults<ScheduledConference>>> =
            realm
                    .where(ScheduledConference::class.java)
                    .sort("startTimestamp", Sort.ASCENDING)
                    .findAllAsync()
                    .asChangesetObservable()

    override fun getFetchLimit(): Int = SyncUtil.SCHEDULED_CONFERENCE_RESPONSE_LIMIT

    override fun getEmptyStateTitle(): String = activity?.getString(R.string.empty_upcoming_conferences) ?: ""

    override fun onRefresh() {
        super.onRefresh()
        // Reset to now in seconds, so paging restarts from the present; for example 1234567 ms
        // becomes 1234.
        lastScheduledConferenceTime = System.currentTimeMillis() / 1000
        SyncUtil.fetchScheduledConferences(lastScheduledConferenceTime, onRefreshSuccess(), onFailure())
    }

    override fun onItemClicked(adapterObject: AdapterObject) {
        if (adapterObject !is ScheduledConference) {
            return
        }
        if (adapterObject.date < System.currentTimeMillis()) {
            GlobalUtil.toast(uber, getString(R.string.error_edit_past_conf))
            return
        }
        val intent = ScheduleActivity.getStartIntent(activity, adapterObject.instanceId)
        // The request code is passed along with the result request and must match whatever
        // handles the result.
        activity?.startActivityForResult(intent, ConferencesActivity.SCHEDULE_ACTIVITY_REQUEST_CODE)
    }

    override fun onItemLongClicked(adapterObject: AdapterObject) {
        if (adapterObject !is ScheduledConference) {
            return
        }
        val recurrence = adapterObject.getRecurrence(uber)
        // A recurrence value of NONE is treated as non-recurring when choosing the delete dialog.
        val isRecurring = recurrence.recurrenceValue != ConferenceRecurrenceRule.NONE
        DialogUtil.showDeleteScheduledConferenceDialog(uber, activity, adapterObject, isRecurring)
    }

    private fun onRefreshSuccess(): Consumer<Array<ScheduledConference>> = Consumer { conferences ->
        clearRefreshSpinner()
        // Replaces the whole table asynchronously and reports completion through onFullyLoaded;
        // the cursor update below runs without waiting for that transaction.
        realm.executeTransactionAsync(
                RealmUtil.clearAndReplaceTransaction(ScheduledConference::class.java, conferences.toList()),
                onFullyLoaded()
        )
        saveLastScheduledConferenceTime(conferences)
    }

    /**
     * Unlike a refresh, fetch-more hands the results to RealmUtil.commit without clearing the
     * table first.
     */
    private fun onFetchMoreSuccess(): Consumer<Array<ScheduledConference>> = Consumer { conferences ->
        clearRefreshSpinner()
        RealmUtil.commit(conferences)
        saveLastScheduledConferenceTime(conferences)
    }

    /**
     * Failures only stop the spinner and log the error; the cursor and the stored rows are left
     * unchanged.
     */
    private fun onFailure(): Consumer<Throwable> = Consumer {
        clearRefreshSpinner()
        Logger.log(TAG, it)
    }

    private fun saveLastScheduledConferenceTime(scheduledConferences: Array<ScheduledConference>) {
        // An empty page resets the cursor to now. Otherwise the cursor takes the last element's
        // date in seconds, so it depends on the order the server returns. For example, dates of
        // 2000 and 9000 ms give a cursor of 9.
        lastScheduledConferenceTime = if (scheduledConferences.isEmpty())
            System.currentTimeMillis() / 1000
        else
            scheduledConferences[scheduledConferences.size - 1].date / 1000
    }
}
