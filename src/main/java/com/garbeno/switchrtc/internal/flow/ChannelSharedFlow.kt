package com.garbeno.switchrtc.internal.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * A [SharedFlow] fed through a channel: [emit] queues the value (up to [extraBufferCapacity], then
 * as [onBufferOverflow] says), and a coroutine in [scope] hands the values on to the collectors in
 * the order they were emitted.
 */
internal class ChannelSharedFlow<T>(
    scope: CoroutineScope,
    replay: Int,
    extraBufferCapacity: Int,
    onBufferOverflow: BufferOverflow
) : SharedFlow<T> {

    private val channel = Channel<T>(extraBufferCapacity, onBufferOverflow)
    private val flow = MutableSharedFlow<T>(replay)

    init {
        scope.launch {
            for (value in channel) flow.emit(value)
        }
    }

    suspend fun emit(value: T) = channel.send(value)

    override val replayCache: List<T>
        get() = flow.replayCache

    override suspend fun collect(collector: FlowCollector<T>): Nothing = flow.collect(collector)
}
