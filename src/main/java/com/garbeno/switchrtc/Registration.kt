package com.garbeno.switchrtc

import com.garbeno.switchrtc.config.RegistrationConfig
import com.garbeno.switchrtc.event.RegistrationEvent
import kotlinx.coroutines.flow.SharedFlow
import java.util.UUID

/**
 * The Registration interface.
 */
interface Registration {
    /**
     * Unique identifier of the registration instance.
     */
    val id: UUID?

    /**
     * Correlation identifier of the engine instance.
     */
    val rid: CorrelationId

    /**
     * Registration configuration.
     *
     * See [update].
     */
    val config: RegistrationConfig

    /**
     * True when registration is active, false otherwise
     */
    val isActive: Boolean

    /**
     * Registration events.
     */
    val eventFlow: SharedFlow<RegistrationEvent>

    /**
     * Updates a registration.
     *
     * @param config updated registration configuration.
     */
    @Throws(IllegalStateException::class)
    fun update(config: RegistrationConfig): Result<Unit>

    /**
     * Deregisters an account.
     */
    @Throws(IllegalStateException::class)
    fun deregister(): Result<Unit>
}
