package com.garbeno.coreui.theme

import android.content.res.Resources
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/**
 * Reads colours that the theme sets for colour attributes.
 */
object ThemeColorResolver {
    /**
     * The colour the theme gives [attr], or 0 when the theme leaves it unset.
     */
    @ColorInt
    fun resolveColor(theme: Resources.Theme, @AttrRes attr: Int): Int {
        val values = theme.obtainStyledAttributes(intArrayOf(attr))
        try {
            return values.getColor(0, 0)
        } finally {
            values.recycle()
        }
    }
}
