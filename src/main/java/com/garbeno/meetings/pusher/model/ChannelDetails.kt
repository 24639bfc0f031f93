/*
 * Builds channel-name prefixes: given a namespace, the prefix is the namespace, a colon and a
 * short pattern; given null, a fixed private pattern is returned instead.
 */
package com.garbeno.meetings.pusher.model

private const val ABLY_PATTERN_ROOM_NAME = "room-ch-"

private const val ABLY_PATTERN_USER_NAME = "user-ch-"

private const val ABLY_PATTERN_VIEWER_NAME = "viewer-"

private const val PATTERN_ROOM_NAME = "private-room-ch-"

private const val PATTERN_VIEWER_NAME = "private-viewer-"

/**
 * Example: namespace "ns" gives "ns:room-ch-", and null gives "private-room-ch-".
 */
internal fun getRoomChannel(ablyNamespace: String?) =
    ablyNamespace?.plus(":${ABLY_PATTERN_ROOM_NAME}") ?: PATTERN_ROOM_NAME

internal fun getViewerChannel(ablyNamespace: String?) =
    ablyNamespace?.plus(":${ABLY_PATTERN_VIEWER_NAME}") ?: PATTERN_VIEWER_NAME
