package com.garbeno.core.data.store.model

import java.util.Comparator

/**
 * Order: unread mentions first, then unmuted before muted, then channels with unread before read
 * ones. Mentioned pairs sort newest modified first; other ties sort newest accessed first.
 */
internal val channelPriorityComparator = Comparator<Channel> { a, b ->
    val unreadMentionsA = a.mentionCount > 0
    val unreadMentionsB = b.mentionCount > 0

    when {
        unreadMentionsA && unreadMentionsB -> {
            when {
                a.isMuted == b.isMuted -> b.safeDateModified.compareTo(a.safeDateModified)
                a.isMuted -> 1 // mute
                else -> -1 // a < b
            }
        }
        unreadMentionsA -> -1
        unreadMentionsB -> 1
        // Only reached when neither channel has mentions, so muting outranks unread count here.
        a.isMuted != b.isMuted -> { // exactly one of them is muted
            if (a.isMuted) {
                1 // mute
            } else { // if a is not muted, && b is muted
                -1 // a < b
            }
        }
        // Compares descending: accessed 200 sorts before accessed 100, and null access sorts last.
        a.unread > 0 == b.unread > 0 -> b.safeDateAccessed.compareTo(a.safeDateAccessed)
        a.unread > 0 -> -1
        else -> 1
    }
}

/**
 * Compare the two channels by recent activity.
 *
 * This function places muted channels at the bottom of the list, and sorts unmuted channels by
 * recent activity.
 * @return Positive value if [c1] > [c2], zero if [c1] == [c2], negative value if [c1] < [c2].
 */
internal val channelRecentActivityComparator = Comparator<Channel> { c1, c2 ->
    when {
        c1.isMuted && !c2.isMuted -> 1 // c1 > c2
        !c1.isMuted && c2.isMuted -> -1 // c1 < c2
        else -> {
            // Null dates count as 0, matching safeDateModified, so unmodified channels sort after
            // dated ones.
            val c1DateModified = c1.dateModified ?: 0
            val c2DateModified = c2.dateModified ?: 0
            when {
                c1DateModified > c2DateModified -> -1 // c1 < c2
                c1DateModified == c2DateModified -> 0
                else -> 1 // c1 > c2
            }
        }
    }
}
