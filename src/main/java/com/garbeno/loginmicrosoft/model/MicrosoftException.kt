package com.garbeno.loginmicrosoft.model

/**
 * Without a message, it reuses the cause's message, or stays null.
 */
open class MicrosoftException(message: String? = null, cause: Throwable? = null) : Exception(message ?: cause?.message, cause)
