/*
 * Maps each contact filter constant to the lower-case string kept in its value property.
 */
package com.garbeno.core.data.network.model

/**
 * Every value equals the constant's name in lower case, so CALL_FREQUENT carries "call_frequent".
 * Renaming a constant does not change its value, which has to be edited on its own.
 */
enum class ContactFilter(val value: String) {
    ALL("all"),
    ALPHABETICAL("alphabetical"),
    BLOCKED("blocked"),
    CALL_FREQUENT("call_frequent"),
    CHANNELS("channels"),
    COOPERATORS("cooperators"),
    DIRECTORY("directory"),
    DOMAIN("domain"),
    FAVORITE("favorite"),
    FIRST_LETTER("first_letter"),
    FREQUENT("frequent"),
    FTS("fts"),
    GOOGLE("google"),
    GROUP("group"),
    MEMBER("member"),
    MESSAGES("messages"),
    OPERATOR("operator"),
    OPERATORS("operators"),
    RECENT("recent"),
    REMOTE("remote"),
    ROOM("room"),
    ROUTING_GROUPS("routing_groups"),
    SHARED_CONTACTS("shared_contacts"),
    TARGET("target"),
    TRAINEES("trainees"),
    TRANSFER_FREQUENT("transfer_frequent"),
    UNREAD("unread"),
    USER("user");
}
