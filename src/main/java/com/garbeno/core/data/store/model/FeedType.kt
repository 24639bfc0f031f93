/*
 * Lists the kinds of feed item, each paired with the string that fromString uses to look it up.
 */
package com.garbeno.core.data.store.model

/**
 * Enum representing the different types of feed items that can exist.
 * */
enum class FeedType(val type: String) {
    CALL("Call"),
    CALL_RECORDING("CallRecording"),
    CONFERENCE("Conference"),
    FAX_MESSAGE("FaxMessage"),
    TEXT_MESSAGE("TextMessage"),
    VIDEO("Video"),
    VOICE_RECORDING("VoiceRecording"),
    CALL_COMMENT("CallComment"),
    CONVERSATION("Conversation"),
    FEED_ITEM_CHANGE_LOG("FeedItemChangeLog"),
    SYSTEM_MESSAGE("SystemMessage"),
    CALL_BEHAVIOR("CallBehavior"),
    CALL_MOMENT("CallMoment"),
    CALL_POPUP("CallPopup"),
    CALL_RECOMMENDATION("CallRecommendation"),
    CALL_TOPIC("CallTopic"),
    CALL_TOPIC_SUMMARY("CallTopicSummary"),
    CALL_TRANSCRIPTION("CallTranscription");

    companion object {
        /**
         * This map is built once from every constant and keyed by its type string. Lookups are
         * case-sensitive, so "call" does not match CALL.
         */
        private val map = values().associateBy { it.type }
        /**
         * Returns null for null or unknown strings instead of throwing, unlike valueOf.
         */
        fun fromString(type: String?) = map[type]
    }
}
