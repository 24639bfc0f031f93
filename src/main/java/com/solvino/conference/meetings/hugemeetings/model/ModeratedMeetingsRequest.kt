/*
 * Maps each moderation action in a moderated meeting to a fixed string held in request, and being
 * sealed lets a when over it be exhaustive.
 */
package com.solvino.conference.meetings.hugemeetings.model

internal sealed class ModeratedMeetingsRequest(val request: String) {
    object RaiseHand : ModeratedMeetingsRequest("hand_raised")
    object LoweredHand : ModeratedMeetingsRequest("hand_lowered")
    /**
     * Only variant carrying data: admit true yields raise_hand_approved, while false yields
     * raise_hand_rejected.
     */
    data class AdmitSpeaker(val admit: Boolean) :
        ModeratedMeetingsRequest(if (admit) "raise_hand_approved" else "raise_hand_rejected")
    object PromotionRequest : ModeratedMeetingsRequest("promotion_requested")
    object AcceptPromotion : ModeratedMeetingsRequest("promotion_accepted")
    object RejectPromotion : ModeratedMeetingsRequest("promotion_rejected")
    object CancelPromotionRequest : ModeratedMeetingsRequest("promotion_cancelled")
    object Demote : ModeratedMeetingsRequest("demoted")
}
