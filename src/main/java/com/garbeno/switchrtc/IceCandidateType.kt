/*
 * Maps ICE candidate types to integer codes and back, with ANY as the fallback.
 */
package com.garbeno.switchrtc

enum class IceCandidateType(val value: Int) {
    RELAY(0),
    SRFLX(1),
    PRFLX(2),
    HOST(3),
    ANY(0xFFFF);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): IceCandidateType {
            IceCandidateType.values().forEach {
                if (it.value == value) return it
            }
            return ANY
        }
    }
}
