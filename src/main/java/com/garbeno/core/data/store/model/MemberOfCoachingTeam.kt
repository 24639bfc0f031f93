/*
 * Holds the identifier of one coaching team as a plain immutable value.
 */
package com.garbeno.core.data.store.model

data class MemberOfCoachingTeam(
    val teamId: String,
)
