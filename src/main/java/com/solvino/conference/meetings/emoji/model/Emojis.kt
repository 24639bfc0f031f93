/*
 * Holds one parsed batch of emoji counts for a call.
 */
package com.solvino.conference.meetings.emoji.model

data class Emojis(
    val list: List<Emoji>,
    val callId: String,
    val organizerId: String?,
    val receivedAt: Long
) {

    /**
     * Totals number per code over the whole list once, at construction; for example ("a",2) and
     * ("a",3) give "a" mapped to 5.
     */
    val map = mutableMapOf<String, Int>().apply {
        list.groupingBy { it.code }
            .fold(0) { acc, element -> acc + element.number }
            .forEach { (code, summ) ->
                put(code, summ)
            }
    }

}
