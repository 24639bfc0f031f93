/*
 * Pairs an access token and an account token; either may be null.
 */
package com.solvino.model

data class MicrosoftTokens(
    val accessToken: String?,
    val accountToken: String?
)
