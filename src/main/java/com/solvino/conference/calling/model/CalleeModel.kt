/*
 * Immutable callee record with a display name, two keys and a validity flag.
 */
package com.solvino.conference.calling.model

data class CalleeModel(
        val displayName: String,
        val key: String,
        val targetKey: String,
        val isValid: Boolean
)
