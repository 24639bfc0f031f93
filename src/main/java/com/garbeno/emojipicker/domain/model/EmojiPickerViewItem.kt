package com.garbeno.emojipicker.domain.model

/*
 View Items
 */
sealed class EmojiPickerViewItem
