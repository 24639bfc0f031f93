package com.garbeno.coreui.customViews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import com.garbeno.coreui.R
import databinding.PillBinding
import androidx.core.widget.ImageViewCompat

/**
 * A pill view that can be used to display all sorts of stuff in a pill shape. Provides a rounded
 * background, a text view and a prefix icon image view. Customization of the pill is done via XML attributes.
 */
class Pill @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    private val binding: PillBinding
    private val cornerRadius: Float
    private var rippleColor: Int

    init {
        // Inflating with this view as the root adds the pill's child views directly to this
        // layout, so `binding` must exist before anything below uses it.
        binding = PillBinding.inflate(LayoutInflater.from(context), this)

        // These will be used as the default color for the background and tint, respectively
        val surfacePrimaryColor = TypedValue().also {
            context.theme.resolveAttribute(2130968927, it, true)
        }.data
        // Converts the 4dp default to pixels; at density 2.0 this gives 8px.
        val baseDefaultCornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            BASE_DEFAULT_CORNER_RADIUS_DP,
            resources.displayMetrics
        )
        val onSurfaceColor = TypedValue().also {
            context.theme.resolveAttribute(2130968909, it, true)
        }.data

        // Get a ripple color from the theme, will be used later on if no other was provided
        val defaultRippleColor = TypedValue().also {
            context.theme.resolveAttribute(2130968936, it, true)
        }.data

        // Make sure the pill is clickable and focusable by default
        isClickable = true
        isFocusable = true

        // Parse XML attributes
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.Pill, 0, 0)
        // The numbers passed to the getters are positions within the `R.styleable.Pill` array.
        with(typedArray) {
            // Use the same padding on all sides
            val sharedPadding = getDimension(4, 0f).toInt()

            // Horizontal/vertical-only paddings are added on top of the shared padding
            val horizontalPadding = sharedPadding + getDimension(5, 3f).toInt()
            // The fallbacks 3f and 4f are passed to getDimension as pixels, not dp; with 8px
            // shared padding and no horizontal value set, the sides get 8 + 3 = 11px.
            val verticalPadding = sharedPadding + getDimension(6, 4f).toInt()
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

            // Background color & ripple color
            val backgroundColor = getColor(0, surfacePrimaryColor)
            // `cornerRadius` and `rippleColor` must be assigned before createRippleBackground,
            // which reads both.
            cornerRadius = getDimension(1, baseDefaultCornerRadius)
            rippleColor = getColor(7, defaultRippleColor)
            background = createRippleBackground(backgroundColor)

            // Image/prefix icon stuff
            val prefixIconDrawable = getDrawable(2)
            val prefixIconTint = getColor(3, onSurfaceColor)

            binding.icon.setImageDrawable(prefixIconDrawable)
            ImageViewCompat.setImageTintList(binding.icon, ColorStateList.valueOf(prefixIconTint))

            // Text view stuff
            binding.text.text = getString(8)
            binding.text.setTextColor(getColor(9, onSurfaceColor))

            // The text always starts out visible, whatever the XML says.
            setTextInvisibility(false)
        }

        // Recycled only after every attribute has been read; the array must not be touched after
        // this.
        typedArray.recycle()
    }

    /**
     * Creates a clean background with ripple touch.
     */
    private fun createRippleBackground(backgroundColor: Int): RippleDrawable {
        val rippleColorStateList = ColorStateList.valueOf(rippleColor)
        val mask = GradientDrawable().apply {
            cornerRadius = this@Pill.cornerRadius
            setColor(backgroundColor)
            shape = GradientDrawable.RECTANGLE
        }
        // The rounded shape is the content layer and no mask is given, so it paints the background
        // and the ripple is clipped to that same shape and its corners.
        return RippleDrawable(rippleColorStateList, mask, null)
    }

    /**
     * This sets the text of the pill's text view.
     */
    fun setText(text: CharSequence) {
        binding.text.text = text
    }

    /**
     * This sets the color of the pill's text.
     */
    fun setTextColor(color: Int) {
        binding.text.setTextColor(color)
    }

    /**
     * Uses INVISIBLE rather than GONE, so the text keeps its space and the pill's size does not
     * change.
     */
    fun setTextInvisibility(shouldBeInvisible: Boolean) {
        binding.text.isInvisible = shouldBeInvisible
    }

    companion object {
        // Defaults for various properties, these can be overridden by adding values to XML attributes
        private const val BASE_DEFAULT_CORNER_RADIUS_DP = 4f
    }
}
