/*
 * Models an agent's duty state as a closed set: singleton objects for fixed states, and data
 * classes for states that carry a free-text reason.
 */
package com.garbeno.core.domain.model

/**
 * Each when over this class must also cover both reason-carrying variants, which compare equal by
 * reason string.
 */
sealed class AgentDutyStatus {
    object Available : AgentDutyStatus()
    object Unavailable : AgentDutyStatus()
    object Occupied : AgentDutyStatus()
    object Busy : AgentDutyStatus()

    object MissedCall : AgentDutyStatus()

    object RingNoAnswer : AgentDutyStatus()

    object Rejected : AgentDutyStatus()

    object WrapUp : AgentDutyStatus()

    object OffDuty : AgentDutyStatus()

    object LoggedOut : AgentDutyStatus()

    /**
     * Off duty status that carries a reason.
     */
    data class OffDutyWithReason(
        val reason: String
    ) : AgentDutyStatus()

    /**
     * Digital status that carries a reason.
     */
    data class Digital(
        val reason: String
    ) : AgentDutyStatus()
}
