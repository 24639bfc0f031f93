package com.garbeno.switchrtc

/**
 * Reason for waking from sleep.
 *
 * `OTHER` is used for values that this operating system and/or library do not support.
 */
public enum class WakeupReason(public val value: Int) {
    /** Unspecified, like waking from a push-notification */
    OTHER(0),

    /** Waking because the application transitioned to the
     *  foreground */
    FOREGROUNDED(1),

    /** Waking because the device displayed the lock screen and/or
     *  re-awakened out of the low-power mode */
    BACK_FROM_IDLE(2),

    /** Waking the transport reconnection timer because an
     *  incoming call happened */
    INCOMING_CALL(3);

    /**
     * Like SatisfactionModel, lookup uses ordinal index, which works because values are 0..3 in
     * declaration order. Reordering or renumbering entries breaks that link.
     */
    public companion object {
        @JvmStatic
        public fun fromInt(value: Int): WakeupReason =
            if (value == OTHER.value) {
                // Value 0 short-circuits to OTHER without indexing.
                OTHER
            } else {
                // Out-of-range or negative input, e.g. 7 or -1, yields OTHER rather than throwing.
                values()
                    .takeIf { value in it.indices }
                    ?.get(value)
                    ?: OTHER
            }
    }
}
