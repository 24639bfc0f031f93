/*
 * Carries a name, phone number and email; conversion to Participant copies only displayName.
 */
package com.solvino.model

class AnonymousParticipant(val displayName: String, val phoneNumber: String, val email: String) {
    fun convertToParticipant(): Participant {
        val participant = Participant()
        participant.displayName = displayName

        return participant
    }
}
