/*
 * Draws each sprite in emojiSprites on every pass and keeps requesting new frames while the list
 * is non-empty.
 */
package com.solvino.conference.meetings.emoji.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import sprite.EmojiSprite
import ticker.FrameTicker

class EmojiSurfaceView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    /**
     * Callers add and remove sprites; onDraw only reads the list.
     */
    val emojiSprites = mutableListOf<EmojiSprite>()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        emojiSprites.forEach {
            it.draw(canvas)
        }

        // Keep redrawing while there are sprites on screen
        if (emojiSprites.isNotEmpty()) {
            // invalidate schedules another onDraw, and a FrameTicker built for this view is also
            // posted to its queue.
            invalidate()
            FrameTicker(this@EmojiSurfaceView, 1).run {
                post(this)
            }
        }
    }

}
