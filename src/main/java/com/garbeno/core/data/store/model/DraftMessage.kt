/*
 * Holds unsent message text with its contact and target keys.
 */
package com.garbeno.core.data.store.model

data class DraftMessage(
    val contactKey: String,
    val parentFeedKey: String?,
    val targetKey: String,
    val text: String,
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore id.
     */
    var id: Long = 0L
}
