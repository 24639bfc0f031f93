/*
 * Avatar sources keyed by lowercase strings.
 */
package com.garbeno.core.domain.model

enum class AvatarType(val type: String) {
    GOOGLE("google") , MICROSOFT("microsoft"), STATIC("static"), USER("user");

    companion object {
        private val map = values().associateBy(AvatarType::type)

        /**
         * Exact, case-sensitive lookup: null or unmatched input such as "Google" returns null.
         */
        fun fromString(type: String?) = map[type]
    }
}
