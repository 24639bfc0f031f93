/*
 * MicrosoftException subtype whose message comes from the optional wrapped cause.
 */
package com.garbeno.loginmicrosoft.model

class ComplianceException(cause: Throwable? = null) : MicrosoftException(cause = cause)
