package com.garbeno.switchrtc

/**
 * Model to determine message user satisfaction for call quality
 */
public enum class SatisfactionModel(public val value: Int) {
    /** Computed internally according to jitter/packet loss */
    SimpleModel(0),

    /** Computed internally according to EModel algorithm
     *  based on loss, jitter and packet delay (ITU-T G.107) */
    EModel(1);

    /**
     * Lookup is by ordinal position, not by the value field, which matches only while values stay
     * 0,1 in declaration order.
     */
    public companion object {
        @JvmStatic
        public fun fromInt(value: Int): SatisfactionModel = values()
            .takeIf { value in it.indices }
            ?.get(value)
            ?: SimpleModel
    }
}
