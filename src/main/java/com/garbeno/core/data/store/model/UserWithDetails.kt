/*
 * Bundles a user with an optional checksum, phone records and flags, then sorts the phone records
 * into lists by number.
 */
package com.garbeno.core.data.store.model

data class UserWithDetails(
    val checksum: UserChecksum?,

    val user: User,

    val phoneNumbers: List<PhoneNumber>,

    val flags: List<UserFlag>

) {
    /**
     * Computed once at construction, keeping phoneNumbers order; one record can appear in several
     * lists, or in none.
     */
    val didDetails: List<PhoneNumber> = mutableListOf<PhoneNumber>().apply {
        phoneNumbers.forEach { if (user.dids.contains(it.number)) add(it) }
    }
    val directoryPhones: List<PhoneNumber> = mutableListOf<PhoneNumber>().apply {
        phoneNumbers.forEach { if (user.directoryPhones.contains(it.number)) add(it) }
    }
    val phoneDetails: List<PhoneNumber> = mutableListOf<PhoneNumber>().apply {
        phoneNumbers.forEach { if (user.phones.contains(it.number)) add(it) }
    }
}
