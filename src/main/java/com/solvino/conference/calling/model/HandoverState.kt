/*
 * Closed set of handover states; each singleton returns a fixed label from toString.
 */
package com.solvino.conference.calling.model

sealed interface HandoverState {
    /**
     * Without these overrides, plain objects would print as class name plus hash code.
     */
    object None : HandoverState {
        override fun toString(): String = "Handoverstate:None"
    }
    object InProgress : HandoverState {
        override fun toString(): String = "Handoverstate:InProgress"
    }
    object Completed : HandoverState {
        override fun toString(): String = "Handoverstate:Completed"
    }
    object Failed : HandoverState {
        override fun toString(): String = "Handoverstate:Failed"
    }
}
