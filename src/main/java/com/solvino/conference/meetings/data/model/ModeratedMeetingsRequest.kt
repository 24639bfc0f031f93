/*
 * Models moderated-meeting requests as a closed set of kinds, each carrying its fixed request
 * string; AdmitSpeaker alone takes a flag.
 */
package com.solvino.conference.meetings.data.model

sealed class ModeratedMeetingsRequest(val request: String) {
    object PromotionRequest: ModeratedMeetingsRequest("promotion_requested")
    object CancelPromotionRequest: ModeratedMeetingsRequest("promotion_cancelled")
    object AcceptPromotion: ModeratedMeetingsRequest("promotion_accepted")
    object RejectPromotion: ModeratedMeetingsRequest("promotion_rejected")
    data class AdmitSpeaker(val admit: Boolean): ModeratedMeetingsRequest(
        when (admit) {
            true -> "raise_hand_approved"
            false -> "raise_hand_rejected"
        }
    )
    object RaiseHand: ModeratedMeetingsRequest("hand_raised")
    object LoweredHand: ModeratedMeetingsRequest("hand_lowered")
    object Demote: ModeratedMeetingsRequest("demoted")
}
