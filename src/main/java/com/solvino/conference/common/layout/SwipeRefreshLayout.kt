/*
 * Extends the AndroidX pull-to-refresh layout so that the spinner's background and color cycle
 * come from theme attributes. These colors are resolved once, in the initializer. The four-slot
 * color scheme alternates the primary and accent colors. Touch handling absorbs an
 * IllegalArgumentException from the parent instead of letting it propagate.
 */
package com.solvino.conference.common.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.solvino.R

import com.garbeno.coreui.theme.ThemeColorResolver

/**
 * A subclass of the generic implementation of SwipeRefreshLayout, that paints itself from the current theme.
 */
class SwipeRefreshLayout(context: Context, attrs: AttributeSet?) :
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attrs) {

    init {
        val progresBackgroundColor = ThemeColorResolver.resolveColor(context.theme, R.attr.progressBackground)
        // Slots 0 and 2 get the primary color and slots 1 and 3 get the accent color, so the
        // spinner cycles primary, accent, primary, accent.
        val schemeColors = IntArray(PROGRESS_BAR_COLOR_SCHEME_SIZE)

        val primaryColor = ThemeColorResolver.resolveColor(context.theme, R.attr.ucPrimary)
        val accentColor = ThemeColorResolver.resolveColor(context.theme, R.attr.ucAccent)

        for (colorIndex in PRIMARY_COLOR_SCHEME_INDICES) {
            schemeColors[colorIndex] = primaryColor
        }
        for (colorIndex in ACCENT_COLOR_SCHEME_INDICES) {
            schemeColors[colorIndex] = accentColor
        }

        super.setProgressBackgroundColorSchemeColor(progresBackgroundColor)
        super.setColorSchemeColors(*schemeColors)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            return super.onTouchEvent(ev)
        } catch (ex: IllegalArgumentException) {
            // The event is reported as consumed, so later events of the gesture keep coming to
            // this view.
            true // Assume the event is handleable by us
        }
    }

    private companion object {
        private const val PROGRESS_BAR_COLOR_SCHEME_SIZE = 4
        private val PRIMARY_COLOR_SCHEME_INDICES = arrayOf(0, 2)
        private val ACCENT_COLOR_SCHEME_INDICES = arrayOf(1, 3)
    }
}
