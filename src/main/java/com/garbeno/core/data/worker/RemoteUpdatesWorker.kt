/*
 * Applies pending remote contact updates in the background when a remote config flag allows it.
 * doWork loads the stored updates and looks up the matching contacts. It drops updates that are no
 * newer than the contact's last change and passes the rest to UserPayloadProcessor, wrapped as a
 * user payload. Finally it deletes every handled entry from RemoteUpdatesRepository. Loading is
 * bounded by a ten second timeout and yields an empty list on failure, errors while applying an
 * update are logged, and doWork returns success whenever it completes.
 */
package com.garbeno.core.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.garbeno.core.data.store.model.RemoteUpdateRemoveItem
import com.garbeno.core.data.store.model.UpdateType
import contacts.ContactRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.time.withTimeoutOrNull
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import java.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.toJavaDuration
import com.garbeno.common.logging.Logger2
import payload.UserPayloadProcessor
import remoteupdates.RemoteUpdatesRepository
import remoteconfig.RemoteConfig

class RemoteUpdatesWorker @AssistedInject constructor(
        @Assisted context: Context,
        @Assisted workerParams: WorkerParameters,
        private val appLog: Logger2,
        private val contactRepository: ContactRepository,
        getRcValue: RemoteConfig,
        private val remoteUpdatesRepository: RemoteUpdatesRepository,
        private val userPayloadProcessor: UserPayloadProcessor,
        private val networkJson: Json,
): CoroutineWorker(context, workerParams) {
    private val rcValue = getRcValue

    override suspend fun doWork(): Result {
        if (rcValue.getBoolean(REMOTE_UPDATE_IS_ENABLED)) {
            val unprocessedUpdates = getUnprocessedUpdates()
            if (unprocessedUpdates.isNotEmpty()) {
                appLog.info(TAG, "Worker with unprocessed data started")
                val contacts = getContacts(unprocessedUpdates.map { remoteUpdate -> remoteUpdate.key })
                // An update is outdated when a contact with the same key has dateModified at or
                // after its updateTimestamp. For example, with a timestamp of 100, a contact
                // modified at 100 or 120 makes the update outdated, while one modified at 90 keeps
                // it actual.
                val (outdatedUpdates, actualUpdates) = unprocessedUpdates.partition { update ->
                    contacts.any { element -> element.key == update.key && element.dateModified >= update.updateTimestamp }
                }
                // Outdated updates are removed without being applied.
                val outdatedRemoveItems = outdatedUpdates.map {
                    RemoteUpdateRemoveItem(it.key, UpdateType.CONTACT)
                }

                val actualRemoveItems = actualUpdates.map { remoteUpdate ->
                    try {
                        when (remoteUpdate.type) {
                            UpdateType.CONTACT -> {
                                // The stored update text is parsed as JSON and wrapped as {"user":
                                // update, "me": 0} before it is processed.
                                networkJson
                                        .decodeFromString<JsonElement>(remoteUpdate.update)
                                        .let { element ->
                                            buildJsonObject {
                                                put("user", element)
                                                put("me", JsonPrimitive(0))
                                            }
                                        }.run {
                                            when (remoteUpdate.type) {
                                                UpdateType.CONTACT -> userPayloadProcessor.processUserPayload(this)
                                            }
                                        }
                            }
                        }
                    } catch (e: Exception) {
                        appLog.error(TAG, "Corrupted update entry caught.", e)
                    }
                    remoteUpdate.toRemoveItem() //corrupted update entries are deleted too, to prevent further tries
                }

                // Both groups are deleted in a single call; when the flag is off or nothing is
                // pending, nothing is deleted.
                removeUpdates(*(outdatedRemoveItems + actualRemoveItems).toTypedArray())
            }
        }

        return Result.success()
    }

    /**
     * Only the first emission of the updates flow is used. A timeout gives null and any thrown
     * error gives the default, and both end as an empty list.
     */
    private suspend fun getUnprocessedUpdates() = withTimeoutOrNull(timeout) {
            runCatching {
                remoteUpdatesRepository.getRemoteUpdates().first().also {
                    appLog.info(TAG, "Unprocessed updates count: ${it.size}")
                }
            }.getOrDefault(listOf())
        } ?: listOf()

    /**
     * Takes the first emitted list of contacts that match the update keys.
     */
    private suspend fun getContacts(ids: List<String>) =
            contactRepository.getContactsListByExtensionIdsById(ids).first()

    private suspend fun removeUpdates(vararg processed: RemoteUpdateRemoveItem) {
        appLog.info(TAG, "RemoteUpdates contacts count: ${processed.size}")

        remoteUpdatesRepository.removeUpdates(processed.toList())
    }

    companion object {
        private const val TAG = "RemoteUpdatesWorker"
        /**
         * Key passed to RemoteConfig.getBoolean to decide whether doWork does anything.
         */
        private const val REMOTE_UPDATE_IS_ENABLED = 41
        private val timeout: Duration = 10.seconds.toJavaDuration()
    }
}
