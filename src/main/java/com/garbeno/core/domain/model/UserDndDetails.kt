/*
 * Pairs a do-not-disturb flag with a NoAnswerAction; equality and hashing cover both fields.
 */
package com.garbeno.core.domain.model

data class UserDndDetails(
    val doNotDisturb: Boolean,
    val noAnswerAction: NoAnswerAction
)
