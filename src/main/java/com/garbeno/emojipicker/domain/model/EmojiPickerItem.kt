/*
 * Holds one emoji's metadata and answers two kinds of text matching against it. Skin-tone variants
 * nest as further items of the same type.
 */
package com.garbeno.emojipicker.domain.model

data class EmojiPickerItem(
    val category: String,
    val formattedEmoji: String,
    val keywords: Set<String>,
    val name: String,
    val shortname: String,
    val shortnameAlternates: Set<String>,
    val skinTones: List<EmojiPickerItem>? = null,
) {
    /**
     * Checks shortname, then alternates, then keywords, ignoring case and stopping at the first
     * hit; an empty substring matches every item.
     */
    fun hasAutocompleteMatch(substring: String): Boolean {
        if (shortname.contains(substring, ignoreCase = true)) return true
        if (shortnameAlternates.any { it.contains(substring, ignoreCase = true) }) return true
        if (keywords.any { it.contains(substring, ignoreCase = true) }) return true
        return false
    }

    fun hasSearchMatch(query: String): Boolean {
        // search on name and keywords
        if (name.contains(query, ignoreCase = true)) return true
        if (keywords.any { it.contains(query, ignoreCase = true) }) return true
        // search with emoji
        if (formattedEmoji.contains(query)) return true
        return false
    }
}
