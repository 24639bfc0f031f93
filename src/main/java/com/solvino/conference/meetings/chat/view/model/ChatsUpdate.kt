/*
 * Sealed set of chat updates: a whole list of chats, a single new chat, or Unknown carrying no
 * data.
 */
package com.solvino.conference.meetings.chat.view.model

import com.solvino.conference.meetings.chat.data.model.Chat

sealed interface ChatsUpdate {
    data class AllChats(val chats: List<Chat>): ChatsUpdate
    data class NewChat(val chat: Chat): ChatsUpdate
    object Unknown: ChatsUpdate
}
