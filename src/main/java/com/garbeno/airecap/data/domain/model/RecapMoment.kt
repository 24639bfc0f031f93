/*
 * Sealed base that gives every recap moment a key, id, text, title and a nullable feedback flag.
 */
package com.garbeno.airecap.data.domain.model

sealed class RecapMoment {
    abstract val feedKey: String
    abstract val hasPositiveFeedback: Boolean?
    abstract val id: String
    abstract val text: String
    abstract val title: String
}
