package com.garbeno.switchrtc

/**
 * Handover of an ongoing call to another network path. The engine reports the [State] with a
 * [Reason] through [CallObserver.onCallHandoverStateChange].
 */
object Handover {
    enum class State {
        /** No handover is going on. */
        Default,

        /** The call has to be handed over; it is in progress until the engine reports again. */
        Needed
    }

    enum class Reason {
        /** No failure. */
        None
    }
}
