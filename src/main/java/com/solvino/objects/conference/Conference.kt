/*
 * Holds the client-side state of one organizer's conference: the call, participants, viewers,
 * chats, shared screen and active speaker. It publishes changes as ConferenceUpdate events through
 * a subject exposed by asObservable. State arrives two ways: refresh pulls the current call,
 * viewers, participants and chats from Api in one Rx chain, while Pusher messages for the
 * organizer's private channel are moved to the main thread and applied by handleConferenceAction,
 * some of which then trigger a refresh. When the channel reports an error, a five-second poll
 * keeps calling refresh until onChannelConnected or onNetworkConnected disposes it.
 * resetConferenceWithOrganizer clears all held state and cancels pending requests before the
 * object is reused for another call.
 */
package com.solvino.objects.conference

import com.garbeno.common.Logger
import com.garbeno.rtc.CallManager
import com.google.gson.JsonSyntaxException
import com.solvino.SolviNo
import com.solvino.model.AnonymousParticipant
import com.solvino.model.Call
import com.solvino.model.Chat
import com.solvino.model.MpvFallbackSharedScreen
import com.solvino.model.Participant
import com.solvino.model.RequestedBy
import com.solvino.model.SharedScreen
import com.solvino.model.Storage
import com.solvino.model.User
import com.solvino.model.Viewer
import com.solvino.network.Api
import com.solvino.network.pusher.PusherEventListener
import com.solvino.network.pusher.PusherManager
import com.solvino.objects.SocialProfileCache
import com.solvino.util.AnalyticsUtil
import com.solvino.util.CallUtil
import com.solvino.util.GlobalUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * The object responsible for updating the UI with conference updates and errors.
 */
class Conference(
    private val api: Api,
    private val pusherManager: PusherManager,
    private val uber: SolviNo,
    var organizer: User
) : PusherEventListener {

    /**
     * Cached channel id from api.postChannel, fetched once by getChannelName;
     * resetConferenceWithOrganizer does not clear it, so later calls reuse it.
     */
    private var _channelId: String? = null

    /**
     * Returns the [Call] object that's associated with this this
     * conference. This can return null.
     *
     * @return the Call of this conference, or null if no such call exist for this conference
     */
    var call: Call? = null
        /**
         * Each assignment stamps the new call with the organizer held at that moment; assigning
         * null skips the stamp.
         */
        internal set(value) {
            field = value
            field?.organizer = organizer
        }
    var currentViewer: Viewer? = null
        private set
    /**
     * Lazily derived: reading it while null picks the first member participant with isActive set.
     * Assigning null, as reset and mute_on do, therefore makes the next read recompute from the
     * list rather than stay empty.
     */
    var currentlySpeakingParticipant: Participant? = null
        get() {
            if (field == null) {
                setCurrentlySpeakingParticipant()
            }
            return field
        }
    /**
     * Interval subscription created by poll; non-null and not disposed means polling is running.
     */
    private var pollingDisposable: Disposable? = null
    var sharedScreen: SharedScreen? = null
        private set
    /**
     * Incremented for each incoming "chat" action and zeroed by reset here; the setter is public,
     * so callers may also change it.
     */
    var unreadChatCount = 0

    /**
     * The same list instance is kept for the object's lifetime (reset clears it rather than
     * replacing it), so participantList always reads this backing list; addParticipant keeps
     * entries unique by id.
     */
    private val _participantList: MutableList<Participant> = LinkedList()
    val participantList: List<Participant>
        get() = _participantList

    /**
     * Builds a new filtered list on each read, keeping only entries with a memberId; speaker,
     * current-user and getAsParticipant lookups search this subset, not the full list.
     */
    val participants: List<Participant>
        get() = _participantList.filter { it.memberId != null }

    var socialProfileCache = SocialProfileCache()
        private set
    /**
     * A PublishSubject replays nothing, so subscribers only receive updates emitted after they
     * subscribe.
     */
    private var conferenceUpdates = PublishSubject.create<ConferenceUpdate>()
    private var compositeDisposable = CompositeDisposable()
    private var chats: MutableList<Chat> = LinkedList()

    /**
     * Replaced wholesale by refresh and reset, and edited by id by the viewer push actions.
     */
    internal var viewers: MutableList<Viewer> = LinkedList()

    init {
        // Registers for Pusher callbacks as soon as the object exists; the organizer's channel
        // itself is subscribed later by listen.
        pusherManager.addListener(this)
    }

    /**
     * Viewers that are not also in the participant list.
     */
    val onlyViewers: List<Viewer>
        get() = viewers.filter { viewer ->
            _participantList.none { participant ->
                viewer.id == participant.viewerId
            }
        }

    val channelId: String?
        get() = _channelId

    /**
     * Returns if the conference is organized by the current signed in user.
     */
    val isMine
        get() = uber.user.id == this.organizer.id

    val isViewerRegistered: Boolean
        get() = currentViewer != null

    fun isListening() = pusherManager.isChannelSubscribed()

    /**
     * Runs postChannel on the IO dispatcher only while no channel id is cached, then builds the
     * name. When the organizer is the signed-in user, the name is the room prefix plus the
     * organizer id; otherwise it is "private-" plus the cached channel id. Example: signed-in
     * organizer "42" gives "private-room-ch-42". Any exception is logged, the Pusher connection is
     * dropped and null is returned, which makes listen skip subscribing.
     */
    internal suspend fun getChannelName(organizerId: String): String? {
        return try {
            withContext(Dispatchers.IO) {
                // get channel id only if we havent already
                if (_channelId == null) {
                    val channel = api.postChannel().blockingSingle()
                    _channelId = channel.channelId
                }
            }
            if (organizerId == uber.user.id) CHANNEL_NAME_CURRENT_USER + organizerId
            else "private-$channelId"
        } catch (e: Exception) {
            Logger.logAndWriteToFile(TAG, "Post Channel failed with ${e.message}", "ERROR")
            pusherManager.disconnect()
            null
        }
    }

    fun asObservable(): Observable<ConferenceUpdate> {
        return conferenceUpdates
    }

    /**
     * This initializes this object with the new organizer, if two calls are placed
     * back to back the new organizer is not the same as the previous before the
     * start of the second call.
     *
     * @param organizer User technically the organizer
     */
    fun resetConferenceWithOrganizer(organizer: User) {
        Logger.logAndWriteToFile(TAG, "Reset conference with Organizer being called")
        // listen runs before organizer is replaced, so its same-organizer check compares the new
        // organizer with the previous one; the subscription is skipped only for the same id while
        // already listening.
        listen(organizer)
        this.organizer = organizer
        this.call = null
        this.sharedScreen = null
        this.currentlySpeakingParticipant = null
        this.chats = LinkedList()
        _participantList.clear()
        viewers = LinkedList()
        socialProfileCache = SocialProfileCache()
        this.currentViewer = null
        this.unreadChatCount = 0
        Storage.getInstance().clearUCToken()
        // A disposed CompositeDisposable rejects later additions, so a fresh one is installed for
        // requests made after the reset.
        compositeDisposable.apply {
            dispose()
            compositeDisposable = CompositeDisposable()
        }
        pollingDisposable?.apply {
            dispose()
            pollingDisposable = null
        }
    }

    /**
     * Returns the chats of the current conference, sorted.
     */
    fun getChats(): MutableList<Chat> {
        // Sorts in place by Chat's natural order and returns the live list, so callers see, and
        // can change, the stored chats.
        chats.sort()
        return chats
    }

    val isCurrentUserParticipant: Boolean
        get() = currentUserAsParticipant != null

    val currentUserAsParticipant: Participant?
        get() {
            val viewerId = currentViewer?.id ?: return null
            // The current user counts as a participant when a member entry carries the registered
            // viewer's id; with no registered viewer the result is null.
            return participants.firstOrNull { viewerId == it.viewerId }
        }

    /**
     * True for the organizer. Otherwise it is true only when the organizer has co-hosting enabled
     * and the signed-in user appears among member participants with isCohost set.
     */
    val isOrganizerOrCohost: Boolean get() {
        if (isMine) {
            return true
        }
        if (organizer.enableCohost) {
            getAsParticipant(uber.user)?.let {
                return it.isCohost
            }
        }
        return false
    }

    /**
     * Rebuilt on every read from the local call's caller access key and the current user's
     * participant id; either part may be null.
     */
    val requestedBy
        get() = RequestedBy(CallManager.getInstance<User, Participant, Any>().getLocalCall()?.caller?.accessKey,
            currentUserAsParticipant?.id)

    /**
     * The main way of receiving real-time information about the state
     * of a conference. Subscribes to the organizer's channel unless it is
     * already being listened to.
     * @param organizer the user who organized this conference
     */
    fun listen(organizer: User) {
        // Subscribes only while Pusher reports a connection; otherwise nothing happens, and
        // onChannelConnected or onNetworkConnected call listen again later.
        if (pusherManager.isChannelConnected()) {
            if (organizer.id == this.organizer.id && isListening())
                return
            // getChannelName suspends and may hit the network, so it runs in a coroutine; a null
            // name skips subscribing.
            GlobalScope.launch {
                getChannelName(organizer.id)?.apply {
                    pusherManager.subscribePrivate(this, this@Conference)
                }
            }
        }
    }

    /**
     * This will cause the call to be refreshed, once completed it will cause a
     * [broadcastConferenceRefreshed], which is also sent right away when there
     * is no ongoing call.
     */
    fun refresh() {
        // Fetches the current calls, stores the first as call and reloads viewers. With no call,
        // it broadcasts "conferenceRefreshed" and stops; otherwise it loads participants and chats
        // together and broadcasts again on success. An error at any step emits an "error" update.
        // The subscription is tracked so that reset can cancel it.
        compositeDisposable.add(Api.getInstance().getCurrentCalls(organizer)
            .flatMap(updateViewers())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(filterWithOngoingCall())
            .flatMap(getParticipantsAndChat())
            .subscribeOn(Schedulers.io())
            .subscribe(onConferenceRefreshSuccess(), onCallUpdateError())
        )
    }

    /**
     * On success the given call replaces the current one without emitting an update; on failure
     * only "error" is emitted.
     */
    fun updateSettingsChangeStatus(isSuccessful: Boolean, call: Call?) {
        if (isSuccessful) {
            this.call = call
        } else {
            conferenceUpdates.onNext(ConferenceUpdate.create("error", this))
        }
    }

    fun onUpdateSuccess(participant: Participant) {
        // updateParticipant only replaces known ids, so an update for an unlisted participant is
        // still broadcast as "api_update" without being stored.
        updateParticipant(participant)
        conferenceUpdates.onNext(ConferenceUpdate.createParticipantUpdate("api_update", this, participant))
    }

    fun onUpdateFailure() {
        conferenceUpdates.onNext(ConferenceUpdate.create("error", this))
    }

    fun lock(isCallLocked: Boolean) {
        AnalyticsUtil.trackEvent(if (isCallLocked) "Lock conference" else "Unlock conference")
        // Needs call to be set; the Call returned by the server replaces the current one, and no
        // update is emitted for it here.
        subscriptionHelper(Api.getInstance().toggleCallLock(call!!.id, isCallLocked, requestedBy), updateCall())
    }

    fun hangUp(participant: Participant) {
        AnalyticsUtil.trackEvent("Hang up participant")
        // The returned participant replaces its listed entry by id; no ConferenceUpdate is emitted
        // here.
        subscriptionHelper(Api.getInstance().hangUp(participant.id, requestedBy), updateParticipant())
    }

    fun updateCurrentViewer(): Consumer<Viewer> {
        // Handles viewer-registration responses, such as the one requested in onChannelConnected:
        // stores the viewer's token in Storage when present, makes the viewer current and emits
        // "viewer_joined".
        return Consumer { viewer ->
            viewer.token?.apply {
                Storage.getInstance().setUCToken(this)
            }
            Logger.logAndWriteToFile(TAG, "CurrentViewer id = ${viewer.id}")
            currentViewer = viewer
            conferenceUpdates.onNext(
                ConferenceUpdate.createViewerUpdate(
                    "viewer_joined", this, viewer
                )
            )
        }
    }

    private fun setCurrentlySpeakingParticipant() {
        // Always overwrites the speaker, with null when no member is active.
        currentlySpeakingParticipant = participants.firstOrNull { it.isActive }
    }

    private fun getAsParticipant(user: User): Participant? {
        // Matches by user id against member participants only.
        return participants.firstOrNull { user.id == it.userId }
    }


    private fun <T> subscriptionHelper(observable: Observable<T>, action: Consumer<T>) {
        // Runs the request on IO and delivers its result on the main thread, where the state is
        // changed. Errors become an "error" update, and the subscription is tied to
        // compositeDisposable so reset cancels it.
        compositeDisposable.add(observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(action, onCallUpdateError())
        )
    }

    private fun updateCall(): Consumer<Call> {
        return Consumer { call -> this.call = call }
    }

    private fun updateParticipant(): Consumer<Participant> {
        return Consumer { participant -> updateParticipant(participant) }
    }

    private fun updateViewers(): Function<Array<Call>, Observable<Boolean>> {
        // Only the first call in the array becomes current. With none, viewers are still fetched
        // with an empty call id, and the Boolean passed on says whether a call exists. Example: an
        // empty array sets call to null, loads viewers for "" and emits false.
        return Function { calls ->
            call = if (calls.isNotEmpty()) calls[0] else null
            Api.getInstance().getViewers(organizer, call?.id ?: "")
                .map { viewersArray ->
                    viewers = LinkedList(viewersArray.toList())
                    call != null
                }
        }
    }

    private fun filterWithOngoingCall(): Predicate<Boolean> {
        // A false value ends the chain here after broadcasting the refresh, so later steps and
        // onConferenceRefreshSuccess only receive true.
        return Predicate { hasValidCall ->
            if (!hasValidCall) {
                broadcastConferenceRefreshed()
            }
            hasValidCall
        }
    }

    private fun getParticipantsAndChat(): Function<Boolean, io.reactivex.Observable<Boolean>?> =
        Function {
            // Returns null when call is null. zip waits for both requests and combines their first
            // results once, on the main thread.
            call?.let { call ->
                val getParticipants = Api.getInstance().getParticipants(organizer, call.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val getChat = Api.getInstance().getChats(organizer, call.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                Observable.zip(getParticipants, getChat, onParticipantsAndChat())
            }
        }

    private fun onParticipantsAndChat(): BiFunction<Array<Participant>, Array<Chat>, Boolean> =
        BiFunction { participants, chats ->
            for (participant in participants)
                addParticipant(participant)

            this.chats = LinkedList(chats.toList())
            sharedScreen = participants.find {
                it.isPresentingScreen
            }?.let {
                MpvFallbackSharedScreen(it.id, it.displayName)
            }

            true
        }

    private fun onConferenceRefreshSuccess() : Consumer<Boolean> {
        // Broadcasts first, then re-picks the speaker as the first active member, which may be
        // null.
        return Consumer { success ->
            if (success) {
                broadcastConferenceRefreshed()
                setCurrentlySpeakingParticipant()
            }
        }
    }


    private fun onCallUpdateError(): Consumer<Throwable> {
        // Logs the throwable and reports it as an ordinary "error" event, so the update stream
        // itself never terminates on failure.
        return Consumer { e ->
            Logger.log(TAG, e)
            conferenceUpdates.onNext(
                ConferenceUpdate.create(
                    "error", this
                )
            )
        }
    }

    private fun broadcastConferenceRefreshed() {
        conferenceUpdates.onNext(ConferenceUpdate.create("conferenceRefreshed", this))
    }

    private fun handleConferenceAction(action: String, channelMessage: JSONObject) {
        try {
            val gson = uber.gson
            var update: ConferenceUpdate? = null

            // Runs before the action is applied, so for "start" and "end" it receives the call
            // held before this message.
            CallUtil.updateCallId(call)
            when (action) {
                "start" -> {
                    socialProfileCache.clear()
                    call = gson.fromJson(
                        channelMessage.getJSONObject(PARAM_CALL).toString(), Call::class.java)
                    update = ConferenceUpdate.create(action, this)
                }
                "end" -> {
                    socialProfileCache.clear()
                    call = gson.fromJson(
                        channelMessage.getJSONObject(PARAM_CALL).toString(), Call::class.java)
                    update = ConferenceUpdate.create(action, this)
                }
                "lock" -> {
                    // Flag actions change the current call in place when one exists, and emit the
                    // update even when call is null.
                    call?.isLocked = true
                    update = ConferenceUpdate.create(action, this)
                }
                "unlock" -> {
                    call?.isLocked = false
                    update = ConferenceUpdate.create(action, this)
                }
                "record" -> {
                    call?.isRecording = true
                    update = ConferenceUpdate.create(action, this)
                }
                "stop_record" -> {
                    call?.isRecording = false
                    update = ConferenceUpdate.create(action, this)
                }
                "free_timeout" -> {
                    // Changes no state and only forwards the action.
                    update = ConferenceUpdate.create(action, this)
                }
                "mute_all" -> {
                    call?.isMutingAll = true
                    update = ConferenceUpdate.create(action, this)
                }
                "unmute_all" -> {
                    call?.isMutingAll = false
                    update = ConferenceUpdate.create(action, this)
                }
                "enable_moderation" -> {
                    call?.setModerated(true)
                    update = ConferenceUpdate.create(action, this)
                }
                "disable_moderation" -> {
                    call?.setModerated(false)
                    update = ConferenceUpdate.create(action, this)
                }
                "enable_voice_ai" -> {
                    call?.isVoiceaiEnabled = true
                    update = ConferenceUpdate.create(action, this)
                }
                "disable_voice_ai" -> {
                    call?.isVoiceaiEnabled = false
                    update = ConferenceUpdate.create(action, this)
                }
                "present_on" -> {
                    // "present_on" and "present_takeover" both make the message's participant the
                    // shared screen.
                    val participant = gson.fromJson(
                        channelMessage.getJSONObject(PARAM_PARTICIPANT).toString(), Participant::class.java)
                    sharedScreen = MpvFallbackSharedScreen(participant.id, participant.displayName)
                    update = ConferenceUpdate.create(action, this)
                }
                "present_takeover" -> {
                    val participant = gson.fromJson(
                        channelMessage.getJSONObject(PARAM_PARTICIPANT).toString(), Participant::class.java)
                    sharedScreen = MpvFallbackSharedScreen(participant.id, participant.displayName)
                    update = ConferenceUpdate.create(action, this)
                }
                "present_off" -> {
                    sharedScreen = null
                    update = ConferenceUpdate.create(action, this)
                    // After the screen is cleared, refresh reloads the call and lists from the
                    // server.
                    refresh()
                }

                "video_on",
                "video_off" -> {
                    val participant = gson.fromJson(
                        channelMessage.getJSONObject(PARAM_PARTICIPANT).toString(), Participant::class.java)
                    updateParticipant(participant)
                    update = ConferenceUpdate.createParticipantUpdate(action, this, participant)
                }

                // participant
                "add",
                "update",
                "cohost_on",
                "cohost_off" -> {
                    // Without a participant object these actions are dropped without an update;
                    // with one, the participant is inserted or replaced by id.
                    if (channelMessage.has(PARAM_PARTICIPANT)) {
                        val participant = gson.fromJson(
                            channelMessage.getJSONObject(PARAM_PARTICIPANT).toString(), Participant::class.java)
                        addParticipant(participant)
                        update = ConferenceUpdate.createParticipantUpdate(action, this, participant)
                    }
                }
                "remove" -> {
                    val participant = gson.fromJson(
                        channelMessage.getJSONObject(PARAM_PARTICIPANT).toString(), Participant::class.java)
                    removeParticipant(participant)
                    update = ConferenceUpdate.createParticipantUpdate(action, this, participant)
                    // Refreshes after local removal to reload the server's state of the call.
                    refresh()
                }
                "active" -> {
                    val participant = gson.fromJson(
                        channelMessage.getJSONObject(PARAM_PARTICIPANT).toString(), Participant::class.java)
                    // The speaker must already be a member participant; an unknown id returns from
                    // the whole method before the assignment, keeping the previous speaker and
                    // emitting nothing.
                    currentlySpeakingParticipant = participants.find {
                        participant.id == it.id
                    } ?: return
                    update = ConferenceUpdate.createParticipantUpdate(action, this, currentlySpeakingParticipant)
                }
                "mute_on" -> {
                    val participant = gson.fromJson(
                        channelMessage.getJSONObject(PARAM_PARTICIPANT).toString(), Participant::class.java)
                    // Muting the speaker clears it, so the next read of
                    // currentlySpeakingParticipant picks the first active member again.
                    if (participant.id == currentlySpeakingParticipant?.id)
                        currentlySpeakingParticipant = null
                    updateParticipant(participant)
                    update = ConferenceUpdate.createParticipantUpdate(action, this, participant)
                }
                "mute_off" -> {
                    val participant = gson.fromJson(
                        channelMessage.getJSONObject(PARAM_PARTICIPANT).toString(), Participant::class.java)
                    updateParticipant(participant)
                    update = ConferenceUpdate.createParticipantUpdate(action, this, participant)
                }

                // viewer
                "viewer_joined" -> {
                    val viewer = gson.fromJson(
                        channelMessage.getJSONObject(PARAM_VIEWER).toString(), Viewer::class.java)
                    // Viewer actions edit the list by id: joined inserts or replaces, left and
                    // booted remove, and updated replaces only known ids.
                    addViewer(viewer)
                    update = ConferenceUpdate.createViewerUpdate(action, this, viewer)
                }
                "viewer_left" -> {
                    val viewer = gson.fromJson(
                        channelMessage.getJSONObject(PARAM_VIEWER).toString(), Viewer::class.java)
                    removeViewer(viewer)
                    update = ConferenceUpdate.createViewerUpdate(action, this, viewer)
                }
                "viewer_updated" -> {
                    val viewer = gson.fromJson(
                        channelMessage.getJSONObject(PARAM_VIEWER).toString(), Viewer::class.java)
                    updateViewer(viewer)
                    update = ConferenceUpdate.createViewerUpdate(action, this, viewer)
                }
                "viewer_booted" -> {
                    val viewer = gson.fromJson(
                        channelMessage.getJSONObject(PARAM_VIEWER).toString(), Viewer::class.java)
                    removeViewer(viewer)
                    update = ConferenceUpdate.createViewerUpdate(action, this, viewer)
                }
                // chat
                "chat" -> {
                    val chat = gson.fromJson(
                        channelMessage.getJSONObject(PARAM_ROOM_ACTION).toString(), Chat::class.java)
                    // Appended unsorted; getChats sorts on read.
                    chats.add(chat)
                    unreadChatCount++
                    update = ConferenceUpdate.createChatUpdate(action, this, chat)
                }
                "caller_blocked_lock" -> {
                    // Get the blocked participant, falling back to the anonymous form
                    if (channelMessage.has(PARAM_BLOCKED_CALLER)) {
                        // If parsing as a Participant throws JsonSyntaxException, the same JSON is
                        // parsed as an AnonymousParticipant and converted. The blocked caller is
                        // not added to the list; a refresh follows.
                        val blockedCallerJson = channelMessage.getJSONObject(PARAM_BLOCKED_CALLER).toString()
                        val participant: Participant =
                            try {
                                gson.fromJson(blockedCallerJson, Participant::class.java)
                            } catch (e: JsonSyntaxException) {
                                Logger.log(TAG, e)
                                gson.fromJson(blockedCallerJson, AnonymousParticipant::class.java)
                                    .convertToParticipant()
                            }

                        update = ConferenceUpdate.createParticipantUpdate(action, this, participant)
                        refresh()
                    }
                }
            }

            // Actions that set no update, such as unknown names or participant actions without a
            // participant, emit nothing.
            update?.apply {
                conferenceUpdates.onNext(this)
            }
        } catch (e: JSONException) {
            // JSON errors end handling of this message after logging; state changed before the
            // failing step stays changed.
            Logger.logAndWriteToFile(TAG, e)
        } catch (e: JsonSyntaxException) {
            Logger.logAndWriteToFile(TAG, e)
        }
    }

    private fun addParticipant(participant: Participant) {
        // Upsert by id. Example: with [A(1), B(2)], an incoming B'(2) gives [A, B'] and an
        // incoming C(3) gives [A, B, C].
        val index = _participantList.indexOfFirst {
            participant.id == it.id
        }
        if (index == -1) _participantList.add(participant)
        else _participantList[index] = participant
    }

    private fun removeParticipant(participant: Participant) {
        // Removes the first entry with a matching id; an unknown id leaves the list unchanged.
        val index = _participantList.indexOfFirst {
            participant.id == it.id
        }
        if (index != -1) _participantList.removeAt(index)
    }

    /**
     * Only replaces existing entries; updates for unknown ids are dropped, unlike addParticipant.
     * The speaker, when it is this participant, follows the new copy.
     */
    private fun updateParticipant(participant: Participant) {
        val index = _participantList.indexOfFirst {
            participant.id == it.id
        }
        if (index != -1) _participantList[index] = participant
        if (participant.id == currentlySpeakingParticipant?.id) currentlySpeakingParticipant = participant
    }

    private fun addViewer(viewer: Viewer) {
        // Same upsert by id as addParticipant, applied to viewers.
        val index = viewers.indexOfFirst {
            viewer.id == it.id
        }
        if (index == -1) viewers.add(viewer)
        else viewers[index] = viewer
    }

    private fun removeViewer(viewer: Viewer) {
        val index = viewers.indexOfFirst {
            viewer.id == it.id
        }
        if (index != -1) viewers.removeAt(index)
    }

    private fun updateViewer(viewer: Viewer) {
        val index = viewers.indexOfFirst {
            viewer.id == it.id
        }
        if (index != -1) viewers[index] = viewer
    }

    /**
     * Does nothing while an undisposed poll exists, so repeated onError calls start at most one
     * poll.
     */
    private fun poll() {
        // already polling
        if (pollingDisposable != null && !pollingDisposable!!.isDisposed) return

        // The first tick comes one interval after subscribing; each tick runs refresh on the main
        // thread. This subscription is not in compositeDisposable, but reset disposes it
        // separately.
        pollingDisposable = Observable.interval(POLLING_INTERVAL_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                refresh()
            }, GlobalUtil.logConsumerThrowableOnError(TAG))
    }

    override fun onPusherMessage(action: String, data: JSONObject) {
        // Pusher calls on its own thread; the lists are changed on the main thread, as refresh does.
        AndroidSchedulers.mainThread().scheduleDirect { handleConferenceAction(action, data) }
    }

    override fun onChannelConnected() {
        // Stop polling
        pollingDisposable?.takeUnless { it.isDisposed }?.apply {
            dispose()
            pollingDisposable = null
        }
        if (!isListening()) {
            listen(organizer)
        } else if (isListening() && currentViewer != null) {
            refresh()
            compositeDisposable.add(
                Api.getInstance().updateViewer(organizer, channelId, currentViewer?.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updateCurrentViewer(), onCallUpdateError())
            )
        }
    }

    override fun onError() {
        // something is wrong, continuous polling with refresh in the meantime
        poll()
    }

    fun onNetworkConnected() {
        listen(organizer)
        // listen subscribes inside a coroutine, so this check can still see no subscription;
        // polling then continues until onChannelConnected stops it.
        if (isListening()) {
            pollingDisposable?.takeUnless { it.isDisposed }?.apply {
                dispose()
                pollingDisposable = null
            }
        }
    }

    /**
     * Nothing is needed on subscription; state is loaded by refresh and push actions.
     */
    override fun onSubscriptionSuccess() { /* no-op */ }

    companion object {
        private val TAG = Conference::class.java.simpleName

        private const val PARAM_PARTICIPANT = "participant"
        private const val PARAM_VIEWER = "viewer"
        private const val PARAM_CALL = "call"
        private const val PARAM_ROOM_ACTION = "room_action"
        private const val PARAM_BLOCKED_CALLER = "blocked_caller"
        /**
         * Prefix for the channel name when the signed-in user is the organizer.
         */
        private const val CHANNEL_NAME_CURRENT_USER = "private-room-ch-"
        /**
         * Period between poll refreshes, in milliseconds.
         */
        private const val POLLING_INTERVAL_MILLIS = 5000
    }

}
