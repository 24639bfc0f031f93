/*
 * Holds an optional code and an optional list of offending key names.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MessageRestriction(val code: String?, val offending_keys: List<String>?)
