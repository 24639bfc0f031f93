/*
 * Holds the raw event-type strings that arrive in pusher messages, as named constants grouped by
 * feature. The nested PusherMessageType annotation lists the accepted values for Android lint, so
 * a String field or parameter marked with it gets a lint warning when given a string outside that
 * list. Some list entries are the constants themselves and some are literals with the same value.
 * Nothing here checks values at runtime; an unknown string from a message is still an ordinary
 * String.
 */
package com.solvino.conference.meetings.pusher.model

import androidx.annotation.StringDef

/**
 * Constants for definition values which come in the
 * pusher message, grouping related message subgroups
 * for easy search and sorting within the file.
 */
object PusherMessage {
    /**
     * Values must equal the message spelling exactly, and many are near each other:
     * CONFERENCE_STARTED is "start" while STREAMING_STARTED further down is "started".
     */
    const val CONFERENCE_STARTED = "start"
    const val CONFERENCE_ENDED = "end"
    const val DELETED = "delete"
    const val CONFERENCE_LOCKED = "lock"
    const val CONFERENCE_UNLOCKED = "unlock"
    const val CONFERENCE_RECORD_STARTED = "record"
    const val CONFERENCE_RECORD_ENDED = "stop_record"
    const val CONFERENCE_VIDEO_RECORD_STARTED = "started_video_record"
    const val CONFERENCE_VIDEO_RECORD_ENDED = "stopped_video_record"
    const val WAITING_ROOM = "waiting_room"
    /**
     * This value is camelCase ("upswitchFailed"), unlike the snake_case values around it, so the
     * exact casing matters in any string comparison.
     */
    const val UPSWITCH_FAILED = "upswitchFailed"
    const val DOWNSWITCH = "downswitch"

    // chat
    const val CHAT = "chat"
    const val EMOJI = "emoji"

    // screen share
    const val MPV_SCREEN_SHARE_STARTED = "present_on"
    const val MPV_SCREEN_SHARE_ENDED = "present_off"
    const val MPV_SCREEN_SHARE_TAKE_OVER = "present_takeover"
    const val MIRO_SCREEN_SHARE_STARTED = "start_miroboard"
    const val MIRO_SCREEN_SHARE_ENDED = "stop_miroboard"

    // viewers
    const val VIEWER_JOINED = "viewer_joined"

    /**
     * The three constants after this one share the VIEWER_BOOTED name prefix, but their values
     * ("organizer_ended_conference", "evicted", "clear_room") share no text with "viewer_booted".
     * Only VIEWER_BOOTED_EVICTED of these three appears in the PusherMessageType list.
     */
    const val VIEWER_BOOTED = "viewer_booted"
    const val VIEWER_BOOTED_END = "organizer_ended_conference"
    const val VIEWER_BOOTED_EVICTED = "evicted"
    const val VIEWER_BOOTED_CLEAR = "clear_room"

    const val VIEWER_UPDATED = "viewer_updated"

    // participants
    const val ADDED = "add"
    /**
     * The value is the bare word "update"; it differs from "viewer_updated" only as a whole
     * string, so a substring test would match both.
     */
    const val PARTICIPANT_UPDATED = "update"
    const val PARTICIPANT_ACTIVE = "active"
    const val PARTICIPANT_MUTED = "mute_on"
    const val PARTICIPANT_UNMUTED = "mute_off"
    const val PARTICIPANT_COHOST_ADDED = "cohost_on"
    const val PARTICIPANT_COHOST_REMOVED = "cohost_off"
    /**
     * The name and value differ here: the string to expect in a message is "active_call_legs".
     */
    const val SWITCH_DEVICE = "active_call_legs"
    const val PARTICIPANT_HAND_RAISED = "hand_raised"
    const val PARTICIPANT_HAND_LOWERED = "hand_lowered"
    const val PARTICIPANT_RAISE_HAND_APPROVED = "raise_hand_approved"
    const val PARTICIPANT_RAISE_HAND_REJECTED = "raise_hand_rejected"
    const val PARTICIPANT_REMOVED = "remove"
    /**
     * The annotation list below names this value as the literal "free_timeout_abolish" rather than
     * through this constant.
     */
    const val FREE_TIMEOUT = "free_timeout_abolish"

    // screen sharing
    const val CONFERENCE_ENABLE_SCREENSHARE = "enable_screenshare_permission"
    const val CONFERENCE_DISABLE_SCREENSHARE = "disable_screenshare_permission"

    // video
    const val PARTICIPANT_VIDEO_ON = "video_on"
    const val PARTICIPANT_VIDEO_OFF = "video_off"

    // internal
    const val CALL_METADATA = "call_metadata"

    // mute/unmute
    const val CONFERENCE_MUTED_ALL = "mute_all"
    const val CONFERENCE_UNMUTED_ALL = "unmute_all"
    const val CONFERENCE_ENABLE_REMOTE_MUTE = "enable_remote_mute_permission"
    const val CONFERENCE_DISABLE_REMOTE_MUTE = "disable_remote_mute_permission"
    const val CONFERENCE_ENABLE_REMOTE_UNMUTE = "enable_remote_unmute_permission"
    const val CONFERENCE_DISABLE_REMOTE_UNMUTE = "disable_remote_unmute_permission"
    const val CONFERENCE_ENABLE_VOICE_AI = "enable_voice_ai"
    const val CONFERENCE_DISABLE_VOICE_AI = "disable_voice_ai"


    // streaming
    const val STREAMING_STARTED = "started"
    /**
     * "booted" is contained in "viewer_booted", just as "started" contains "start", so only
     * whole-string equality keeps these events apart.
     */
    const val STREAMER_BOOTED = "booted"

    // promotions
    const val PARTICIPANT_PROMOTION_REQUESTED = "promotion_requested"
    const val PARTICIPANT_PROMOTION_ACCEPTED = "promotion_accepted"
    const val PARTICIPANT_PROMOTION_CANCELLED = "promotion_cancelled"
    const val PARTICIPANT_PROMOTION_REJECTED = "promotion_rejected"
    const val PARTICIPANT_DEMOTED = "demoted"

    // public viewers
    const val VIEWER_LEFT = "viewer_left"
    const val VIEWER_STATE_ADMITTED = "viewer_admitted"

    // misc
    const val CALLER_BLOCKED_LOCK = "caller_blocked_lock"

    /**
     * A value counts as valid for PusherMessageType only if it is written in this list. A new
     * constant must also be added here, or lint will warn when it is passed to an annotated
     * parameter.
     */
    @StringDef(
        "start",
        "end",
        PusherMessage.DELETED,
        "lock",
        "unlock",
        "record",
        "stop_record",
        "started_video_record",
        "stopped_video_record",
        PusherMessage.WAITING_ROOM,
        PusherMessage.UPSWITCH_FAILED,
        // chat
        PusherMessage.CHAT,
        PusherMessage.EMOJI,
        // screen share
        PusherMessage.MPV_SCREEN_SHARE_STARTED,
        PusherMessage.MPV_SCREEN_SHARE_ENDED,
        PusherMessage.MPV_SCREEN_SHARE_TAKE_OVER,
        PusherMessage.MIRO_SCREEN_SHARE_STARTED,
        PusherMessage.MIRO_SCREEN_SHARE_ENDED,
        // viewers
        PusherMessage.VIEWER_JOINED,
        PusherMessage.VIEWER_BOOTED,
        PusherMessage.VIEWER_BOOTED_EVICTED,
        PusherMessage.VIEWER_UPDATED,
        // participants
        "add",
        "update",
        PusherMessage.PARTICIPANT_REMOVED,
        PusherMessage.PARTICIPANT_ACTIVE,
        PusherMessage.PARTICIPANT_MUTED,
        PusherMessage.PARTICIPANT_UNMUTED,
        PusherMessage.PARTICIPANT_COHOST_ADDED,
        PusherMessage.PARTICIPANT_COHOST_REMOVED,
        PusherMessage.SWITCH_DEVICE,
        PusherMessage.PARTICIPANT_HAND_RAISED,
        PusherMessage.PARTICIPANT_HAND_LOWERED,
        PusherMessage.PARTICIPANT_RAISE_HAND_APPROVED,
        PusherMessage.PARTICIPANT_RAISE_HAND_REJECTED,
        "free_timeout_abolish",
        // screen sharing
        PusherMessage.CONFERENCE_ENABLE_SCREENSHARE,
        PusherMessage.CONFERENCE_DISABLE_SCREENSHARE,
        // video
        PusherMessage.PARTICIPANT_VIDEO_ON,
        PusherMessage.PARTICIPANT_VIDEO_OFF,
        // internal
        PusherMessage.CALL_METADATA,
        // mute/unmute
        PusherMessage.CONFERENCE_MUTED_ALL,
        PusherMessage.CONFERENCE_UNMUTED_ALL,
        PusherMessage.CONFERENCE_ENABLE_REMOTE_MUTE,
        PusherMessage.CONFERENCE_DISABLE_REMOTE_MUTE,
        PusherMessage.CONFERENCE_ENABLE_REMOTE_UNMUTE,
        PusherMessage.CONFERENCE_DISABLE_REMOTE_UNMUTE,
        // streaming
        PusherMessage.STREAMING_STARTED,
        PusherMessage.STREAMER_BOOTED,
        // participant promotion
        PusherMessage.PARTICIPANT_PROMOTION_REQUESTED,
        PusherMessage.PARTICIPANT_PROMOTION_ACCEPTED,
        PusherMessage.PARTICIPANT_PROMOTION_CANCELLED,
        PusherMessage.PARTICIPANT_PROMOTION_REJECTED,
        PusherMessage.PARTICIPANT_DEMOTED,
        PusherMessage.DOWNSWITCH,
        // public viewers
        PusherMessage.VIEWER_LEFT,
        PusherMessage.VIEWER_STATE_ADMITTED,
        // conference
        PusherMessage.CONFERENCE_ENABLE_VOICE_AI,
        PusherMessage.CONFERENCE_DISABLE_VOICE_AI,
        PusherMessage.CALLER_BLOCKED_LOCK
    )
    /**
     * SOURCE retention drops the annotation from compiled output, so it exists only for lint and
     * the compiler and cannot be read through reflection at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class PusherMessageType
}
