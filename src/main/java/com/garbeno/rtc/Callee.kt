/*
 * Describes a call party through a key, a target key, a display name and a validity flag.
 */
package com.garbeno.rtc

interface Callee {
    var key: String
    var targetKey: String
    var displayName: String

    val isValid: Boolean
}
