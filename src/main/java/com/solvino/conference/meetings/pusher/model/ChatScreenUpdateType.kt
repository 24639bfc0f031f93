/*
 * Sealed chat-screen update kinds under PusherUpdateType: either a whole chat list or one new
 * chat.
 */
package com.solvino.conference.meetings.pusher.model

import com.solvino.conference.meetings.chat.data.model.Chat

sealed class ChatScreenUpdateType : PusherUpdateType {

    data class ChatList(val chats: List<Chat>) : ChatScreenUpdateType()
    data class NewChat(val chat: Chat) : ChatScreenUpdateType()
}
