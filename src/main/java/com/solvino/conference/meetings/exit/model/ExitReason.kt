/*
 * Lists why a meeting is being left. Each case returns a fixed toString label, and the two data
 * cases carry their cause: the ExitUpdate that found no conference, or the HangingUpReason.
 */
package com.solvino.conference.meetings.exit.model

sealed class ExitReason {
    object Retry : ExitReason() {

        override fun toString(): String = "ExitReason:Retry"
    }

    object NoInternet : ExitReason() {

        override fun toString(): String = "ExitReason:NoInternet"
    }

    object FailureAcknowledgement : ExitReason() {

        override fun toString(): String = "ExitReason:FailureAcknowledgement"
    }

    data class NoConference(val on: ExitUpdate) : ExitReason() {

        /**
         * For example, NoConference(ExitUpdate.PUSHER) prints "ExitReason:NoConference:OnPUSHER".
         */
        override fun toString(): String = "ExitReason:NoConference:On${on.name}"
    }

    data class HangingUpState(val reason: HangingUpReason) : ExitReason() {

        override fun toString(): String = "ExitReason:HangingUpState:$reason"
    }

    object UserTrigger : ExitReason() {

        override fun toString(): String = "ExitReason:UserTrigger"
    }
}
