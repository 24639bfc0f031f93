/*
 * Reports whether a request to speak, or its cancellation, succeeded or failed, as four stateless
 * singleton outcomes.
 */
package com.solvino.conference.meetings.hugemeetings.model

internal sealed interface PromotionRequestResult {
    object RequestToSpeakSuccess : PromotionRequestResult
    object RequestToSpeakFailed : PromotionRequestResult

    object CancelRequestToSpeakSuccess : PromotionRequestResult
    object CancelRequestToSpeakFailed : PromotionRequestResult
}
