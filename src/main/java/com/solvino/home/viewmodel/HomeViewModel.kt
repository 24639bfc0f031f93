/*
 * Drives the home screen by exposing LiveData for survey prompts, free-timeout warnings,
 * backgrounds, recent-room search results and conference launch triggers. In init, a
 * MediatorLiveData merges two kinds of trigger: those posted straight to _handleOngoingConference
 * by fromNotificationOrLink and the dialog callbacks, and those derived from conference updates
 * through handleConference. handleConference turns a call state into a LaunchTrigger, or into null
 * when no dialog is needed. Recent room paths come from Storage, mapped to search results at
 * construction and filtered again for each getUrl call. Every value is delivered with postValue,
 * so it can be sent from any thread.
 */
package com.solvino.home.viewmodel

import android.content.res.Resources
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.solvino.R
import com.solvino.activeconference.domain.ConferenceManager
import com.solvino.home.model.BackgroundModel
import com.solvino.home.model.FreeTimeoutModel
import com.solvino.home.model.LaunchTrigger
import com.solvino.home.model.UrlSearchResult
import com.solvino.home.model.WootricModel
import com.solvino.model.Storage
import com.solvino.model.User
import com.solvino.util.AnalyticsUtil
import com.solvino.util.JoinConferenceUtil
import com.solvino.util.SingleLiveEvent
import com.wootric.androidsdk.objects.WootricCustomThankYou

import javax.inject.Inject

class HomeViewModel @Inject constructor(
    val currentUser: User,
    internal val conferenceManager: ConferenceManager,
    private val resources: Resources,
    private val storage: Storage
) : ViewModel() {
    // Models
    internal var _triggerWootric = SingleLiveEvent<WootricModel>()
    val triggerWootric: LiveData<WootricModel> = _triggerWootric

    private var _triggerFreeTimeOutWarning = SingleLiveEvent<FreeTimeoutModel>()
    val triggerFreeTimeOutWarning: LiveData<FreeTimeoutModel> = _triggerFreeTimeOutWarning

    private var _background = SingleLiveEvent<BackgroundModel>()
    val background: LiveData<BackgroundModel> = _background

    private var _searchResult = MutableLiveData<List<UrlSearchResult>?>()
    val searchResult: LiveData<List<UrlSearchResult>?> = _searchResult

    private var _handleOngoingConference = SingleLiveEvent<LaunchTrigger>()
    val handleOngoingConference: LiveData<LaunchTrigger>

    /** The same triggers, each delivered once, for the screen that acts on them. */
    val launchEvent: LiveData<LaunchTrigger>

    init {
        val mediator = MediatorLiveData<LaunchTrigger>()

        // Direct triggers pass through to the merged stream unchanged.
        mediator.addSource(_handleOngoingConference) {
            mediator.postValue(it)
        }

        mediator.addSource(conferenceManager.conferenceUpdates) {
            it.update?.let { change ->
                // Updates without a type are ignored
                val type = change.type ?: return@let
                // A "start" update only asks the manager to refresh and produces no trigger
                // itself; every other type is mapped through handleConference.
                when (type) {
                    "start" -> conferenceManager.refreshConferenceState()
                    "conferenceRefreshed" -> {
                        val callState = change.conference.call?.state
                        // The survey is posted only when the refreshed call is neither pending nor
                        // active, and a null call state counts as neither.
                        if ("pending" != callState && "active" != callState) {
                            _triggerWootric.postValue(buildWootricModel())
                        }
                        // A null result means no dialog, so nothing is posted.
                        handleConference(callState)?.let { launchTrigger ->
                            mediator.postValue(launchTrigger)
                        }
                    }
                    else -> {
                        val callState = change.conference.call?.state
                        handleConference(callState)?.let { launchTrigger ->
                            mediator.postValue(launchTrigger)
                        }
                    }
                }
            }
        }
        handleOngoingConference = mediator
        // launchEvent re-emits each value of the mediator, while handleOngoingConference exposes
        // the mediator itself.
        launchEvent = SingleLiveEvent<LaunchTrigger>().apply { addSource(mediator) { value = it } }

        // If storage returns null, searchResult holds no value until a later search or clear.
        storage.getRecentConferences()?.let { conferences ->
            val result = conferences.map {
                UrlSearchResult("solvino.com/$it", it)
            }
            _searchResult.postValue(result)
        }
    }

    fun getUserImageUrl(): String? {
        return currentUser.imageUrl
    }

    /**
     * Each call also picks a new random background. The free-timeout notice is posted only when
     * both the user flag and storage allow it, and its close callback tells storage the notice was
     * closed.
     */
    fun refreshConferenceState() {
        conferenceManager.refreshConferenceState()
        _background.postValue(BackgroundModel.pickRandom())
        if (currentUser.freeTimeout && storage.showFreeConferenceTimeLimitNotice()) {
            _triggerFreeTimeOutWarning.postValue(
                FreeTimeoutModel(onClose = {
                    storage.freeConferenceTimeLimitNoticeClosed()
                })
            )
        }
    }

    /**
     * Exactly one of this and getProfileIconVisible is true: the menu icon shows when there is no
     * image URL.
     */
    fun getMenuIconVisible() = getUserImageUrl() == null

    fun getProfileIconVisible() = getUserImageUrl() != null

    /**
     * When a connection is already underway, this posts OngoingConference whatever the path and
     * logs analytics only for notifications. Otherwise a null or empty path, which defaults to the
     * user's own room, posts nothing, and any other path posts JoinConference with a
     * "notification" or "link" analytics type.
     */
    fun fromNotificationOrLink(
        roomPath: String? = currentUser.roomPath,
        fromNotification: Boolean
    ) {
        // If our connectionState is Connected or Connecting
        if (conferenceManager.isConnectingOrConnected()) {
            if (fromNotification) {
                AnalyticsUtil.trackEvent(
                    "enter join flow", hashMapOf("type" to "notification")
                )
            }
            _handleOngoingConference.postValue(LaunchTrigger.OngoingConference)
            return
        }

        // Join the conference
        val path = if (roomPath.isNullOrEmpty()) null else roomPath
        path?.let {
            if (fromNotification) {
                AnalyticsUtil.trackEvent(
                    "enter join flow", hashMapOf("type" to "notification")
                )
            } else {
                AnalyticsUtil.trackEvent(
                    "enter join flow", hashMapOf("type" to "link")
                )
            }
            _handleOngoingConference.postValue(
                LaunchTrigger.JoinConference(
                    it
                )
            )
        }
    }

    /**
     * Posts null rather than an empty list, the same value the search posts when storage has
     * nothing.
     */
    fun clearHistory() {
        storage.clearRecentConferences()
        _searchResult.postValue(null)
    }

    /**
     * The search results are refreshed as a side effect, so observers of searchResult update while
     * the caller gets the prefixed display path.
     */
    fun getUrl(text: String): String {
        val path = JoinConferenceUtil.getDisplayRoomPath(text)
        searchUrlInStorage(path)
        return "solvino.com/$path"
    }

    /**
     * Connecting or connected always yields OngoingConference. Otherwise only an active or pending
     * call that the manager still allows leads to a warning, and even that can be null when there
     * are no participants. The default argument reads the manager's current call state.
     */
    internal fun handleConference(
        callState: String? = conferenceManager.conference.call?.state
    ): LaunchTrigger? {
        // If we don't show a dialog, return null
        return if (conferenceManager.isConnectingOrConnected()) {
            LaunchTrigger.OngoingConference
        } else {
            if ("active" == callState || "pending" == callState) {
                if (conferenceManager.canShowOngoingConference()) {
                    return buildOngoingConferenceWarning()
                }
            }
            null
        }
    }

    /**
     * For example, with three participants the title uses the plural form for 3 and the message
     * names the first participant with 2 as the count of others. One participant uses the
     * single-name message, and an empty list returns null.
     */
    private fun buildOngoingConferenceWarning(): LaunchTrigger? {
        val participants = conferenceManager.conference.participantList
        val participantList = if (participants.isEmpty()) null else participants

        return participantList?.let { list ->
            val count = list.size
            val dialogTitle =
                resources.getQuantityString(R.plurals.dialog_join_title, count)
            val dialogMessage = when (count) {
                1 -> resources.getString(
                    R.string.dialog_join_message_single, list[0].displayName
                )
                else -> resources
                    .getQuantityString(
                        R.plurals.dialog_join_message_multiple,
                        count - 1,
                        list[0].displayName,
                        (count - 1)
                    )
            }
            // onConnect posts a join for the user's own room into the same merged stream, and
            // onCancel reports the dismissal to the manager through dontShowOngoingConference.
            LaunchTrigger.UsersJoiningConference(
                title = dialogTitle,
                message = dialogMessage,
                onConnect = {
                    _handleOngoingConference.postValue(
                        LaunchTrigger.JoinConference(currentUser.roomPath)
                    )
                },
                onCancel = {
                    conferenceManager.dontShowOngoingConference()
                }
            )
        }
    }

    /**
     * Missing first or last names become empty strings, and userType is derived from isAdmin. The
     * thank-you texts differ for promoters, detractors and passive responders, and the promoter
     * link uses a market URI for the app's store page.
     */
    internal fun buildWootricModel(): WootricModel {
        // Build wootric model
        val email = currentUser.signUpEmail
        val createdAt = currentUser.createdAt
        val properties = hashMapOf(
            "id" to currentUser.id,
            "first_name" to (currentUser.firstName ?: ""),
            "last_name" to (currentUser.lastName ?: ""),
            "userType" to if (currentUser.isAdmin) "Admin" else "Non-Admin",
            "planType" to currentUser.accountType,
            "billingType" to currentUser.accountState,
            "osType" to "Android",
            "country" to currentUser.country,
            "company_name" to currentUser.organization
        )

        val thankYou = WootricCustomThankYou().apply {
            promoterText = resources.getString(R.string.wootric_promoter_text)
            promoterLinkText = resources.getString(R.string.wootric_promoter_link_text)
            promoterLinkUri = Uri.parse("market://details?id=com.solvino")
            detractorText = resources.getString(R.string.wootric_detractor_text)
            passiveText = resources.getString(R.string.wootric_passive_text)
        }

        return WootricModel(email, createdAt, properties, thankYou)
    }

    /**
     * Matching is a substring test on stored room paths. A path of "12" matches any stored path
     * containing "12".
     */
    private fun searchUrlInStorage(path: String) {
        // When storage has a set, every stored path containing the text is posted, which is an
        // empty list when none match.
        storage.getRecentConferences()?.let { set ->
            _searchResult.postValue(set
                .filter { it.contains(path) }
                .map { UrlSearchResult("solvino.com/$it", it) })
        } ?: run {
            val value = storage.getRecentConferences()
            _searchResult.postValue(if (value == null || value.isEmpty()) {
                null
            } else {
                emptyList()
            })
        }
    }
}
