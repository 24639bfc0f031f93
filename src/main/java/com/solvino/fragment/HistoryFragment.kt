/*
 * Supplies the past-call source for the shared conferences list: stored Call records, newest start
 * date first, observed as change sets. SyncUtil loads more or refreshes from the server, and each
 * sync result clears the refresh spinner. A tap opens the call's summary; a long press offers
 * deletion.
 */
package com.solvino.fragment

import com.solvino.R
import com.solvino.activity.ConferenceSummaryActivity
import com.solvino.interfaces.AdapterObject
import com.solvino.model.Call
import com.solvino.util.DialogUtil
import com.solvino.util.SyncUtil

import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import io.realm.rx.CollectionChange

class HistoryFragment : ConferencesListFragment<Call>() {

  override fun isEmptyInRealm(): Boolean {
    // Counts synchronously on the default Realm; zero means no past calls are stored yet.
    return Realm.getDefaultInstance().where(Call::class.java).count() == 0L
  }

  override fun fetchMoreFromServer() {
    SyncUtil.loadMorePastCalls(stopRefreshSpinner())
  }

  override fun fetchFromRealm(
  ): Observable<CollectionChange<RealmResults<Call>>> {
    // findAllAsync runs the query off the calling thread, and the observable emits the results
    // with their change set each time stored calls change.
    return Realm.getDefaultInstance().where(Call::class.java)
        .sort("startDate", Sort.DESCENDING)
        .findAllAsync()
        .asChangesetObservable()
  }

  override fun getFetchLimit(): Int {
    return SyncUtil.PAST_CALL_RESPONSE_LIMIT
  }

  override fun getEmptyStateTitle(): String {
    return activity?.getString(R.string.empty_history_conferences) ?: ""
  }

  override fun onRefresh() {
    super.onRefresh()
    SyncUtil.refreshPastCalls(stopRefreshSpinner(), onFullyLoaded())
  }

  override fun onItemClicked(adapterObject: AdapterObject) {
    if (adapterObject is Call) {
      activity?.let {
        startActivity(ConferenceSummaryActivity.getStartIntent(it, adapterObject.id, false))
      }
    }
  }

  override fun onItemLongClicked(adapterObject: AdapterObject) {
    if (adapterObject is Call) {
      DialogUtil.showDeletePastCallDialog(uber, activity, adapterObject.id)
    }
  }

  private fun stopRefreshSpinner(): Consumer<Notification<in Array<Call>>> {
    // The notification's content is ignored, so any value, error or completion clears the spinner.
    return Consumer {
      clearRefreshSpinner()
    }
  }
}
