/*
 * setPrefix widens the left padding by the prefix's measured width so that typed text starts after
 * it, and onDraw paints the prefix into that space.
 */
package com.solvino.layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit text that shows a fixed prefix (in the hint colour) before what the user types; the
 * prefix is not part of getText().
 */
class UberPrefixedEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private var prefix = ""
    /**
     * Read after the super constructor has applied the layout's padding, so repeated setPrefix
     * calls add the width to that padding and not to an earlier prefix.
     */
    private val basePaddingLeft = paddingLeft

    fun setPrefix(prefix: String) {
        this.prefix = prefix
        setPadding(basePaddingLeft + paint.measureText(prefix).toInt(), paddingTop, paddingRight, paddingBottom)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val prefixPaint = Paint(paint).apply { color = currentHintTextColor }
        // Adding scrollX keeps the prefix fixed on the scrolled canvas, and getLineBounds returns
        // the first line's baseline.
        canvas.drawText(prefix, (basePaddingLeft + scrollX).toFloat(), getLineBounds(0, null).toFloat(), prefixPaint)
    }
}
