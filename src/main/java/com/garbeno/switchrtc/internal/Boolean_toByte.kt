/*
 * Maps a Boolean to a Byte: true gives 1, false gives 0.
 */
package com.garbeno.switchrtc.internal

fun Boolean.toByte(): Byte = if (this) 1.toByte() else 0.toByte()
