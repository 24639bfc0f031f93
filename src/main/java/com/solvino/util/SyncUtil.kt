package com.solvino.util

import com.garbeno.common.Logger
import com.solvino.SolviNo
import com.solvino.event.UnauthorizedError
import com.solvino.event.UserRefreshed
import com.solvino.model.Call
import com.solvino.model.ScheduledConference
import com.solvino.model.User
import com.solvino.model.UserSettings
import com.solvino.network.Api
import com.garbeno.dpdmlogin.model.AuthToken
import io.reactivex.Notification
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import org.greenrobot.eventbus.EventBus

/**
 * Class that synchronizes most non-real-time data with the backend.
 */

object SyncUtil{
    private val TAG = SyncUtil::class.java.simpleName

    /**
     * How many past calls should be fetch on each request.
     */
    val PAST_CALL_RESPONSE_LIMIT = 10

    /**
     * How many scheduled conferences should be fetched on each request.
     */
    val SCHEDULED_CONFERENCE_RESPONSE_LIMIT = 10

    private var scheduledConferencesDisposable: Disposable? = null

    /**
     * Synchronously refreshes the authorization and user tokens using the stored refresh tokens.
     * @return the a new User Auth Token if successful, otherwise null.
     */
    @SuppressWarnings("unchecked")
    fun synchronouslyRefreshAuthToken(): AuthToken?{
        // Any failure, including one thrown by blockingFirst on an empty or erroring stream, is
        // logged and turned into null, so callers must treat null as "refresh failed".
        return try {
            // Blocks the calling thread until the first token arrives, so this must not be called
            // on the main thread.
            Api.getInstance().refreshAccessToken().blockingFirst()
        }
        catch (ex: Exception){
            Logger.log(TAG, ex)
            null
        }
    }

    /**
     * Refreshes the stored list of past calls with the server.
     * @param onEach: An action to take when first arriving onto the UI thread.
     * @param onFullyLoaded: The action to take when the data has asynchronously been committed to
     * disk.
     */
    fun refreshPastCalls(onEach: Consumer<Notification<in Array<Call>>>, onFullyLoaded: Realm.Transaction.OnSuccess){
        // The false flag requests the first page, so the stored list is replaced rather than
        // extended.
        Api.getInstance().getPastCalls(false, PAST_CALL_RESPONSE_LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(onEach)
                .subscribe(
                        resetPastCalls(onFullyLoaded),
                        GlobalUtil.logConsumerThrowableOnError(TAG)
                )
    }

    /**
     * Loads the next page of past calls and commits them to the stored list of
     * past calls.
     */
    fun loadMorePastCalls(onEach: Consumer<Notification<in Array<Call>>>) {
        // The true flag requests the next page; results are added to the stored calls, not used to
        // replace them.
        Api.getInstance().getPastCalls(true, PAST_CALL_RESPONSE_LIMIT)
                .subscribeOn(Schedulers.io())
                .doOnEach(onEach)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        commitCalls(),
                        GlobalUtil.logConsumerThrowableOnError(TAG)
                )
    }

    /**
     * Fetches scheduled conferences for the given time, disposing of any previous request.
     */
    fun fetchScheduledConferences(time: Long, onSuccess: Consumer<Array<ScheduledConference>>, onFailure: Consumer<Throwable>) {
        // Only one scheduled conference request is kept alive; a newer time cancels the older one
        // so stale results never reach onSuccess.
        if(scheduledConferencesDisposable != null){
            scheduledConferencesDisposable?.dispose()
        }
        // The disposable is kept after completion too, so disposing it on the next call may be a
        // no-op.
        scheduledConferencesDisposable = Api.getInstance().getScheduledConferences(time, SCHEDULED_CONFERENCE_RESPONSE_LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onFailure)
    }

    /**
     * Resets the past calls to a fresh list.
     * @param onSuccess: The action to fire upon asynchronous commit.
     */
    private fun resetPastCalls(onSuccess: Realm.Transaction.OnSuccess): Consumer<Array<Call>> = Consumer {
        // The async transaction runs on its own Realm instance, so this instance can be closed
        // right after scheduling it.
        val realm = Realm.getDefaultInstance()
        // Clears every stored Call before writing the new page, so an empty response leaves no
        // past calls stored.
        realm.executeTransactionAsync(RealmUtil.clearAndReplaceTransaction(Call::class.java, listOf(*it)), onSuccess)
        realm.close()
    }

    /**
     * Commits the passed calls to realm.
     */
    private fun commitCalls(): Consumer<Array<Call>> = Consumer {
        // Commits the page in one transaction; an empty page commits nothing.
        RealmUtil.commit(it)
    }

    /**
     * When syncPhoneOnSuccess is true, a successful refresh also pushes the device phone number to
     * the backend.
     */
    fun refreshUser(uber: SolviNo, syncPhoneOnSuccess: Boolean = true) {
        Api.getInstance().getUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onUserRefreshed(uber, syncPhoneOnSuccess), Consumer { t ->
                Logger.log(TAG, t)
                // parseError may return null, in which case the failure is only logged.
                Api.getInstance().parseError(t)?.let {
                    // Only a deleted account triggers the sticky UnauthorizedError; other errors
                    // are just logged.
                    if ("UserDoesNotExist" == it.errorType) {
                        // Sticky, so the handler receives it even if it registers after this is
                        // posted.
                        EventBus.getDefault().postSticky(UnauthorizedError())
                    }
                }
            })
    }

    fun refreshUserSettings(uber: SolviNo) {
        Api.getInstance()
            .userSettings
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onUserSettingsRefreshed(uber),
                    GlobalUtil.logConsumerThrowableOnError(TAG)
            )
    }

    private fun onUserRefreshed(uber: SolviNo, syncPhoneOnSuccess: Boolean): Consumer<User> =
            Consumer { user ->
                uber.user = user
                if (syncPhoneOnSuccess) {
                    syncUserPhoneNumber(uber)
                }
                // Posted after the user is stored, so subscribers see the new value.
                EventBus
                .getDefault()
                .post(UserRefreshed())
            }

    /**
     * Stores the updated user settings within memory (not disk).
     */
    private fun onUserSettingsRefreshed(uber: SolviNo): Consumer<UserSettings> = Consumer{
        uber.userSettings = it
    }

    /**
     * Adds the app's phone number to the user's phone numbers on the backend if it isn't
     * listed there yet.
     */
    fun syncUserPhoneNumber(uber: SolviNo) {
        if (!uber.isLoggedIn) return
        val phone = uber.phoneNumber
        if (phone != null) {
            // Skips the request when the backend already lists this number.
            if (uber.user.phones?.contains(phone) == true) return
            SettingsUtil.addPhone(uber, phone.digitsOnly, Consumer {  })
        }
    }

    /**
     * Logs out on the backend, logging any error.
     */
    fun logout() {
        // Errors are logged only; local logout state is not changed here.
        Api.getInstance().logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Action {  },
                        Consumer { ex: Throwable ->
                            Logger.log(TAG, ex)
                        })
    }
}
