/*
 * Author of a message, made of a viewer id and a display name.
 */
package com.solvino.conference.meetings.chat.view.model

data class Author(val viewerId: String, val name: String) {
    /**
     * Only the name is checked, so an empty viewerId still counts as valid.
     */
    fun isValid(): Boolean{
        return name.isNotEmpty()
    }
}
