/*
 * Holds one feed entry as a data class with many nullable fields, and derives a few convenience
 * properties from them when the object is built. Because the derived values are declared in the
 * class body, they are computed in each constructor run, including the one made by copy. They are
 * also left out of the generated equals, hashCode and toString.
 */
package com.garbeno.core.data.store.model

data class FeedItem(
    val callerIdVerification: String?,
    val category: String?,
    val contactId: String?,
    val contactKey: String,
    val date: Long?,
    val dateEdited: Long?,
    val dateModified: Long?,
    val dateReplied: Long?,
    val deliveryMethod: String?,
    val deliveryResultCode: String?,
    val deliveryResultLink: String?,
    val details: FeedItemDetails?,
    val direction: String?,
    val displayEntryPoint: String?,
    val displayExternalEndpoint: String?,
    val duration: Long?,
    val entryPointCallId: Long?,
    val entryPointTargetKey: String?,
    val faxError: String?,
    val faxNumPages: Long?,
    val faxResultCode: Long?,
    val faxStatus: String?,
    val faxTransferredPages: Long?,
    val faxUrl: String?,
    val feedDate: Long,
    val feedKey: String,
    val feedParentKey: String?,
    val feedTags: List<String>?,
    val feedTarget: String,
    val feedType: String?,
    val fromPhone: String?,
    val hasRecap: Boolean,
    val hasSummary: Boolean,
    val id: Long,
    val imageUrl: String,
    val internalEndpoint: String?,
    val isFlagged: Boolean,
    val key: String,
    val lastDeliveryStatus: String?,
    val messageId: Long?,
    val mmsDetails: MmsDetails?,
    val mmsUrl: String,
    val numReplies: Long?,
    val numUsers: Long?,
    val operatorTarget: OperatorTarget?,
    val orientation: String?,
    val ownerDisplayName: String?,
    val ownerKey: String?,
    val requestTimestamp: Long?,
    val reactions: Map<String, Reaction>?,
    val recentContacts: List<String>?,
    val recentReplies: List<Long>?,
    val recordingId: String?,
    val richMedia: List<RichMedia>,
    val senderDisplayName: String?,
    val senderKey: String,
    val senderShortKey: String?,
    val sendState: String,
    val systemAction: String?,
    val targetKey: String,
    val text: String,
    val transferTo: String?,
    val transferredFrom: TransferContact?,
    val transferredTo: TransferContact?,
    val transferredToState: String?,
) {
    val type = FeedType.fromString(feedType)
    val state = FeedSendState.fromString(sendState)
    // A null reply count counts as zero, so numReplies = 3 gives true, while null or 0 gives
    // false.
    val hasThread = (numReplies ?: 0L) > 0L
    // Only whether mmsUrl is empty is checked here. The URL's content is not examined.
    val isMms = mmsUrl.isNotEmpty()

    // Parent items whose thread was deleted carry this tag
    val isDeletedParentItem = feedTags?.contains("thread_delete") ?: false
    // Replaces the tags and clears all four transfer fields while keeping every other field. Since
    // copy runs the constructor again, isDeletedParentItem and the other derived values are
    // recomputed from the new tags.
    fun copyWithModifiedFeedTags(tags: List<String>): FeedItem =
        copy(feedTags = tags, transferTo = null, transferredFrom = null,
            transferredTo = null, transferredToState = null)

    companion object {
        // Compile-time string constants, reachable as FeedItem.SENT and so on without an instance.
        const val SENT = "sent"
        const val SENDING = "sending"
        const val FAILED = "failed"
        const val NO_CREDITS = "no_credits"
        const val COMPANY_UNREGISTER_SMS_DISABLED = "company_unregister_sms_disabled"
    }
}
