/*
 * Holds a LinkedIn access token string as an immutable value.
 */
package com.solvino.activity

data class LinkedInAccessToken(val accessToken: String)
