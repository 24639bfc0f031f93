package com.garbeno.switchrtc

import java.util.UUID

/**
 * Identifies a registration or a call in the engine and in its logs: its [id] and, when
 * [timeKnown], the [nanoTicks] of [System.nanoTime] at which it began. Two ids with the same
 * [id] are equal, so a fresh CorrelationId(uuid) finds the one tracked by [Logger].
 */
class CorrelationId(val id: UUID, val timeKnown: Boolean, val nanoTicks: Long) {

    constructor(id: String, timeKnown: Boolean, nanoTicks: Long) : this(UUID.fromString(id), timeKnown, nanoTicks)

    /** [nanoTicks] may be [NOW] for the current time. */
    constructor(id: UUID, nanoTicks: Long) : this(id, true, if (nanoTicks == NOW) System.nanoTime() else nanoTicks)

    constructor(id: UUID) : this(id, false, 0L)

    /** Milliseconds since the start, or 0 when the start is not known. */
    val elapsedTime: Float
        get() = if (timeKnown) (System.nanoTime() - nanoTicks) / 1_000_000f else 0f

    override fun equals(other: Any?) = other is CorrelationId && other.id == id

    override fun hashCode() = id.hashCode()

    /** The id as the engine knows it; empty for [NONE]. */
    override fun toString() = if (this === NONE) "" else id.toString()

    companion object {
        /** Stands for "started now" in place of [nanoTicks]. */
        const val NOW = Long.MIN_VALUE

        /** For log lines that belong to no registration or call. */
        @JvmField
        val NONE = CorrelationId(UUID(0L, 0L))
    }
}
