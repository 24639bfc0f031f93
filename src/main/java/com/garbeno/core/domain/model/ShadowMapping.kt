/*
 * Wraps a single shadowDid string as an immutable value compared by content.
 */
package com.garbeno.core.domain.model

data class ShadowMapping(val shadowDid: String)
