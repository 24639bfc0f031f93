/*
 * Bundles a stored contact with its related records and converts the whole bundle into the domain
 * contact model.
 */
package com.garbeno.core.data.store.model

data class ContactWithDetails(
    val affinity: ContactAffinity,
    val contact: BaseContact,
    val assistants: Set<ContactAssistant>,
    val executives: Set<ContactExecutive>,
    val phoneNumbers: List<PhoneNumber>,
    val workingHours: ContactWorkingHours?
) {
    /**
     * The caller supplies groupDetailsIds, which defaults to null. The assistant and executive
     * sets are mapped into lists, and null working hours stay null.
     */
    fun asDomainModel(groupDetailsIds: Set<String>? = null): com.garbeno.core.domain.model.ContactWithDetails {
        return com.garbeno.core.domain.model.ContactWithDetails(
            contact = contact.asDomainModel(),
            affinity = affinity.asDomainModel(),
            phoneNumbers = phoneNumbers.map { it.asDomainModel() },
            groupDetailsIds = groupDetailsIds,
            assistants = assistants.map { it.asDomainModel() },
            executives = executives.map { it.asDomainModel() },
            workingHours = workingHours?.asDomainModel()
        )
    }
}
