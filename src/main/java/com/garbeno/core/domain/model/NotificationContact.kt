/*
 * Holds a contact shown in a notification; only key is non-null.
 */
package com.garbeno.core.domain.model

data class NotificationContact(
    val displayName: String?,
    val imageUrl: String?,
    val key: String
)
