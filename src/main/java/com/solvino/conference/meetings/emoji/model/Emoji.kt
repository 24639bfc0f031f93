/*
 * One emoji code with its count and an optional viewer id, empty when unknown.
 */
package com.solvino.conference.meetings.emoji.model

data class Emoji(
    val code: String,
    val number: Int,
    val viewerId: String = ""
)
