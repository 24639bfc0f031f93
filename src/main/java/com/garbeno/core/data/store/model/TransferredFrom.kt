/*
 * Holds a transfer source's contact details as stored, with key required, and maps them to a
 * smaller domain model.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransferredFrom(
    val key:              String,
    val shortKey:         String?,
    val type:             String?,
    val abbr:             String?,
    val dateModified:     Long?,
    val displayName:      String?,
    val displayPrimaryPhone: String?,
    val displayUberPhone:    String?,
    val dialString:       String?,
    val primaryEmail:     String?,
    val primaryPhone:     String?,
    val uberPhone:        String?,
    val image_url:        String?,
    val locale:           String?,
    val officeId:         Long?
) {
    /**
     * Only displayName and abbr carry over; the other thirteen fields, key included, are dropped
     * in the domain object.
     */
    fun asDomainModel(): com.garbeno.core.domain.model.TransferredFrom =
        com.garbeno.core.domain.model.TransferredFrom(
            displayName = displayName,
            abbr = abbr
        )
}
