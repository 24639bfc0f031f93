/*
 * Holds header text as one kind of emoji picker view item.
 */
package com.garbeno.emojipicker.domain.model

class CategoryHeaderViewItem(val text: String) : EmojiPickerViewItem()
