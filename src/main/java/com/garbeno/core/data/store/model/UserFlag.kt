/*
 * Ties one flag string to a user key, one record per flag.
 */
package com.garbeno.core.data.store.model

data class UserFlag(
    val userKey: String,
    val flag: String
)
