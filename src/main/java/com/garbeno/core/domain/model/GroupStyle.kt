/*
 * Domain-side group styles, each mapped one-to-one onto the same-named constant of the UI layer's
 * GroupStyle enum.
 */
package com.garbeno.core.domain.model

enum class GroupStyle {
    STYLE_1, STYLE_2, STYLE_3, STYLE_4, STYLE_5, STYLE_6;

    fun toUI(): com.garbeno.coreui.domain.model.GroupStyle {
        // The when has no else branch, so a new constant here will not compile until it gets a
        // mapping.
        return when (this) {
            STYLE_1 -> com.garbeno.coreui.domain.model.GroupStyle.STYLE_1
            STYLE_2 -> com.garbeno.coreui.domain.model.GroupStyle.STYLE_2
            STYLE_3 -> com.garbeno.coreui.domain.model.GroupStyle.STYLE_3
            STYLE_4 -> com.garbeno.coreui.domain.model.GroupStyle.STYLE_4
            STYLE_5 -> com.garbeno.coreui.domain.model.GroupStyle.STYLE_5
            STYLE_6 -> com.garbeno.coreui.domain.model.GroupStyle.STYLE_6
        }
    }
}
