/*
 * Pairs an icon Int with an index, compared by value as a data class.
 */
package com.garbeno.emojipicker.domain.model

data class EmojiCategoryViewItem(
    val icon: Int,
    val index: Int,
)
