/*
 * Base for conference lists. Subclasses supply the Realm query, the server paging call, the page
 * size and the empty-state title. When the view is created, an empty store shows the spinner and
 * triggers onRefresh, and the Realm subscription then drives the adapter and picks between the
 * list and empty states. A subclass can cut the list off from Realm with unsubscribeFromRealm
 * while rewriting it, then restore it through the OnSuccess from onFullyLoaded.
 * clearRefreshSpinner ends the pull gesture.
 */
package com.solvino.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solvino.adapter.ConferencesAdapter
import com.solvino.databinding.FragmentConferencesListBinding
import com.solvino.interfaces.ConferenceAdapterObject
import com.solvino.interfaces.ConferenceItemListener
import com.solvino.util.EndlessRecyclerOnScrollListener
import com.solvino.util.GlobalUtil
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.realm.Realm
import io.realm.RealmResults
import io.realm.rx.CollectionChange

/**
 * A pull-to-refresh list of conferences kept in Realm, under sticky month headers. The list
 * follows [fetchFromRealm]; a refresh or a next page only writes Realm. Scrolling near the end
 * asks for the next page, but only once the list holds a full first page ([getFetchLimit]): a
 * shorter one means the server has no more.
 */
abstract class ConferencesListFragment<T : ConferenceAdapterObject> : UberBaseFragment(),
    ConferenceItemListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Values for showState; each shows exactly one of the spinner, the empty view and the swipe
     * container.
     */
    companion object {
        const val STATE_EMPTY = 1
        const val STATE_LOADING = 2
        const val STATE_LIST = 3
    }

    private lateinit var binding: FragmentConferencesListBinding
    private lateinit var conferencesAdapter: ConferencesAdapter
    private lateinit var endlessScrollListener: EndlessRecyclerOnScrollListener
    private var realmDisposable: Disposable? = null
    /**
     * Remembered so the Realm subscriber can leave the spinner up while a first load is running.
     */
    private var state = STATE_LIST

    abstract fun isEmptyInRealm(): Boolean

    abstract fun fetchMoreFromServer()

    abstract fun fetchFromRealm(): Observable<CollectionChange<RealmResults<T>>>

    abstract fun getFetchLimit(): Int

    abstract fun getEmptyStateTitle(): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentConferencesListBinding.inflate(inflater, container, false)
        conferencesAdapter = ConferencesAdapter(requireActivity(), this)
        val layoutManager = LinearLayoutManager(activity)
        endlessScrollListener = object : EndlessRecyclerOnScrollListener(layoutManager) {
            override fun onLoadMore() {
                // With a page size of 20, for example, 19 items mean a short first page and no
                // request; 20 or more ask for the next page.
                if (conferencesAdapter.itemCount >= getFetchLimit()) {
                    fetchMoreFromServer()
                }
            }
        }
        with(binding.conferencesList) {
            this.layoutManager = layoutManager
            adapter = conferencesAdapter
            addItemDecoration(StickyRecyclerHeadersDecoration(conferencesAdapter))
            addOnScrollListener(endlessScrollListener)
        }
        binding.swipeContainer.setOnRefreshListener(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing stored yet: the spinner shows until the first refresh has written Realm.
        val empty = isEmptyInRealm()
        if (empty) {
            showState(STATE_LOADING)
        }
        // Subscribed only after the spinner shows, so an empty first result arriving while LOADING
        // leaves the spinner up instead of flashing the empty view.
        subscribeToRealm()
        if (empty) {
            // Called directly, as a pull would; the subclass's override does the fetch.
            onRefresh()
        }
    }

    override fun onDestroyView() {
        // Disposed here so the subscriber never touches binding views after the view is gone.
        unsubscribeFromRealm()
        super.onDestroyView()
    }

    /** Subclasses fetch the first page; the next pages start again from it. */
    override fun onRefresh() {
        endlessScrollListener.reset()
    }

    fun showState(state: Int) {
        this.state = state
        binding.spinner.visibility = if (state == STATE_LOADING) View.VISIBLE else View.GONE
        binding.emptyStateView.visibility = if (state == STATE_EMPTY) View.VISIBLE else View.GONE
        binding.swipeContainer.visibility = if (state == STATE_LIST) View.VISIBLE else View.GONE
        // The title is read from the subclass each time the empty view is shown.
        if (state == STATE_EMPTY) {
            binding.emptyListNoticeTitle.text = getEmptyStateTitle()
        }
    }

    /** The list stops following Realm until [onFullyLoaded] runs. */
    fun unsubscribeFromRealm() {
        realmDisposable?.dispose()
        realmDisposable = null
    }

    /** Ends a pull-to-refresh; while the list follows Realm, a loading screen shows what is stored. */
    fun clearRefreshSpinner() {
        binding.swipeContainer.isRefreshing = false
        // Only a LOADING screen is replaced, and only while the list follows Realm. Once
        // unsubscribed, the spinner stays until onFullyLoaded.
        if (state == STATE_LOADING && realmDisposable != null) {
            // An adapter with 0 items after the refresh shows the empty view; any other count
            // shows the list.
            showState(if (conferencesAdapter.itemCount == 0) STATE_EMPTY else STATE_LIST)
        }
    }

    /** Called once a refresh has written Realm: the list follows Realm again and shows what it holds. */
    fun onFullyLoaded(): Realm.Transaction.OnSuccess = Realm.Transaction.OnSuccess {
        // The null check keeps a live subscription from being replaced and left undisposed.
        if (realmDisposable == null) {
            subscribeToRealm()
        }
        // Realm is read directly rather than the adapter, whose data arrives through a post to the
        // main thread and may lag.
        showState(if (isEmptyInRealm()) STATE_EMPTY else STATE_LIST)
    }

    private fun subscribeToRealm() {
        // Callers run this only while realmDisposable is null, since an earlier subscription would
        // be replaced here without being disposed.
        realmDisposable = fetchFromRealm()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ change ->
                val conferences: List<ConferenceAdapterObject> = change.collection
                conferencesAdapter.setData(conferences)
                if (conferences.isNotEmpty()) {
                    showState(STATE_LIST)
                } else if (state != STATE_LOADING) {
                    showState(STATE_EMPTY)
                }
            }, GlobalUtil.logConsumerThrowableOnError(TAG))
    }
}
