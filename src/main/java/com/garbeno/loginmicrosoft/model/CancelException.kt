/*
 * MicrosoftException subtype whose message defaults to the wrapped cause's message.
 */
package com.garbeno.loginmicrosoft.model

class CancelException(cause: Throwable? = null) : MicrosoftException(cause = cause)
