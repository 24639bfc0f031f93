/*
 * Models the entries of a multi-contact search view, each identified by a key.
 */
package com.garbeno.core.domain.model

sealed class MultiContactSearchViewItem {
    abstract val key: String

    /**
     * Chips carry a selection flag and a display name.
     */
    data class ContactChip(
        val isSelected: Boolean,
        override val key: String,
        val name: String
    ) : MultiContactSearchViewItem()

    data class SearchInput(override val key: String) : MultiContactSearchViewItem()
}
