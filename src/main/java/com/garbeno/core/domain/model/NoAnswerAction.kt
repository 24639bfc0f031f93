/*
 * Turns a no-answer setting string into one of five sealed cases; only the forward case keeps a
 * contact.
 */
package com.garbeno.core.domain.model

sealed class NoAnswerAction {

    /*
       - 'voicemail'
       - 'forward'
       - 'menu'
       - 'message'
   */

    object Unknown : NoAnswerAction()
    object VoiceMail : NoAnswerAction()
    data class Forward(val contact:DisplayContact?) : NoAnswerAction()
    object Menu : NoAnswerAction()
    object Message : NoAnswerAction()
    companion object {
        /**
         * Exact match only: null or any unlisted string gives Unknown, and contact is used only
         * for "forward".
         */
        fun fromString(noAnswerAction: String?, contact: DisplayContact?) = when (noAnswerAction) {
            "voicemail" -> VoiceMail
            "forward" -> Forward(contact)
            "menu" -> Menu
            "message" -> Message
            else -> Unknown
        }
    }

}
