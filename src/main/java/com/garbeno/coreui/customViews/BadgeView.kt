/*
 * Builds a small bold, centred 12sp badge label from theme and XML attributes. Colours, corner
 * radius and padding come from the BadgeView styleable and fall back to theme colours and dp
 * defaults. The background is a rounded GradientDrawable.
 */
package com.garbeno.coreui.customViews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.garbeno.coreui.R
import com.garbeno.coreui.theme.ThemeColorResolver

class BadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, 0) {

    init {
        val defaultBgColor = ThemeColorResolver.resolveColor(context.theme, R.attr.dockBadgeBgColor)
        // Default radius of 4dp in pixels, for example 8px at density 2.
        val cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            resources.displayMetrics
        )
        val defaultTextColor = ThemeColorResolver.resolveColor(context.theme, R.attr.dockBadgeTextColor)

        // No default style attribute or style is passed, so only XML attributes and the theme
        // supply values.
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BadgeView,
            0, 0
        )

        val bgColor = a.getColor(R.styleable.BadgeView_dockBadgeBgColor, defaultBgColor)
        val radius = a.getDimension(R.styleable.BadgeView_badgeCornerRadius, cornerRadius)

        background = GradientDrawable().apply {
            setCornerRadius(radius)
            color = ColorStateList.valueOf(bgColor)
            shape = GradientDrawable.RECTANGLE
        }

        // Padding defaults to 6dp; toInt truncates, so 6dp at density 1.75 is 10.5px and becomes
        // 10px on all four sides.
        val padding = a.getDimension(
            R.styleable.BadgeView_dockBadgePadding,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                resources.displayMetrics
            )
        ).toInt()
        setPadding(padding, padding, padding, padding)

        val textColor = a.getColor(R.styleable.BadgeView_dockBadgeTextColor, defaultTextColor)

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextColor(textColor)
        setTypeface(null, Typeface.BOLD)
        gravity = Gravity.CENTER
        // Recycled only after every attribute read above, since reads from a recycled TypedArray
        // are not allowed.
        a.recycle()
    }
}
