/*
 * Shows a horizontal row of DotView children driven by one repeating ValueAnimator. The animator's
 * update listener receives this layout. The animator starts when the view is attached to a window
 * and is cancelled when it is detached. Dot count, size and spacing come from XML attributes.
 */
package com.garbeno.coreui.customViews

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.garbeno.coreui.R
import dots.DotView
import dots.DotsUpdateListener

class DotsProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val animator: ValueAnimator
    private val animationDuration = 1000L
    private var NUMBER_OF_GLOBES = 9
    /**
     * Computed during field initialisation, before init reads the numberOfGlobes attribute, so it
     * always uses 9: 1000 * 1.5 / 9 = 166 ms.
     */
    private val staggerDelay = (animationDuration * 1.5f / NUMBER_OF_GLOBES).toLong()

    init {
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.DotsProgressBar, 0, 0)
        // The fallback sizes are raw pixels, not dp.
        val globeWidth = ta.getDimension(R.styleable.DotsProgressBar_globeWidth, 7f).toInt()
        val marginBetweenGlobes = ta.getDimension(R.styleable.DotsProgressBar_marginBetweenGlobes, 4f).toInt()
        NUMBER_OF_GLOBES= ta.getInt(R.styleable.DotsProgressBar_numberOfGlobes, 9)
        val numberOfGlobes = NUMBER_OF_GLOBES
        ta.recycle()

        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        // One LayoutParams instance is shared by every dot, with equal margins on all sides.
        val params = LayoutParams(globeWidth, globeWidth).apply {
            setMargins(
                marginBetweenGlobes, marginBetweenGlobes,
                marginBetweenGlobes, marginBetweenGlobes
            )
        }

        // create dot views
        repeat(numberOfGlobes) {
            val dot = DotView(
                context,
                attrs,
                staggerDelay
            ).apply {
                layoutParams = params
            }
            addView(dot)
        }

        // The range runs from -1 to the dot count + 1, for example -1..10 for 9 dots. It loops
        // linearly every 1000 ms after an initial delay of staggerDelay.
        animator = ValueAnimator.ofInt(-1, NUMBER_OF_GLOBES + 1).apply {
            addUpdateListener(DotsUpdateListener(this@DotsProgressBar))
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator(context, attrs)
            startDelay = staggerDelay
            duration = animationDuration
        }
    }

    /**
     * Each attach restarts the animation, and detaching cancels it so the animation does not keep
     * running after the view leaves the window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    companion object {
        const val ORIENTATION_HORIZONTAL = HORIZONTAL
    }
}
