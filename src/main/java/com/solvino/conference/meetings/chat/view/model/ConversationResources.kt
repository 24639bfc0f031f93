package com.solvino.conference.meetings.chat.view.model

/** 
 * Sample items, sorted by timestamp in descending order
 */
val previewConversationItemResources = listOf(
    ConversationItem(
        Author("1", "User One"),
        "https://www.gravatar.com/avatar/1?d=robohash",
        "0",
        listOf(),
        "0"
    ),
    ConversationItem(
        Author("1", "User One"),
        "https://www.gravatar.com/avatar/1?d=robohash",
        "1",
        listOf(),
        "1"
    ),
    ConversationItem(
        Author("2", "User Two"),
        "https://www.gravatar.com/avatar/2?d=robohash",
        "2",
        listOf(
            AttachmentItem("1.png", "https://www.gravatar.com/avatar/1?d=robohash")
        ),
        "2"
    ),
    ConversationItem(
        Author("3", "User Three"),
        "https://www.gravatar.com/avatar/3?d=robohash",
        "3",
        listOf(),
        "3"
    ),
    ConversationItem(
        Author("3", "User Three"),
        "https://www.gravatar.com/avatar/3?d=robohash",
        "4",
        listOf(
            AttachmentItem("1.png", "https://www.gravatar.com/avatar/1?d=robohash"),
            AttachmentItem("2.png", "https://www.gravatar.com/avatar/2?d=robohash"),
            AttachmentItem("3.png", "https://www.gravatar.com/avatar/3?d=robohash"),
            AttachmentItem("4.png", "https://www.gravatar.com/avatar/4?d=robohash")
        ),
        "4"
    ),
    ConversationItem(
        Author("4", "User Four"),
        "https://www.gravatar.com/avatar/3?d=robohash",
        "",
        listOf(
            AttachmentItem("1.png", "https://www.gravatar.com/avatar/1?d=robohash"),
            AttachmentItem("2.png", "https://www.gravatar.com/avatar/2?d=robohash")
        ),
        "5"
    )
).sortedByDescending { it.timestamp }
