/*
 * Domain value for a coaching team, built by copying the five matching fields of a store Group
 * through fromStoreModel.
 */
package com.garbeno.core.domain.model

import com.garbeno.core.data.store.model.Group

data class CoachingTeam(
    val key: String,
    val id: String,
    val displayName: String?,
    val name: String?,
    val isAdmin: Boolean
) {
    companion object {
        /**
         * Copies field for field with no checks, so null display and plain names stay null.
         */
        fun fromStoreModel(group: Group) = with(group) {
            CoachingTeam(
                key = key,
                id = id,
                displayName = displayName,
                name = name,
                isAdmin = isAdmin
            )
        }
    }
}
