/*
 * Holds per-contact translation settings: an optional language, two translation switches and a
 * target key.
 */
package com.garbeno.core.data.store.model

class ContactTranslationSettings(
    val contactKey: String,
    val contactLanguage: String?,
    val incomingTranslation: Boolean,
    val outgoingTranslation: Boolean,
    val targetKey: String
)
