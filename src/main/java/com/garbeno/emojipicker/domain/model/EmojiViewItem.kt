/*
 * Flattens an EmojiPickerItem into display strings; with no skin tones, skinTones stays null.
 */
package com.garbeno.emojipicker.domain.model

class EmojiViewItem(emojiPickerItem: EmojiPickerItem) : EmojiPickerViewItem() {
    val skinTones: List<String>? = emojiPickerItem.skinTones?.map { emoji -> emoji.formattedEmoji }
    val text: String = emojiPickerItem.formattedEmoji
}
