/*
 * Shows an optional icon, a message and an action button with a progress indicator, inflated from
 * banner_with_action into this ConstraintLayout. The constructor reads the BannerWithAction
 * styleable once. Unset colours fall back to theme attributes that are resolved lazily, so each
 * theme lookup runs at most once and only when needed. The public setters later change the message
 * text, the button label and the button click listener.
 */
package com.garbeno.coreui.customViews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.garbeno.coreui.R
import databinding.BannerWithActionBinding
import com.garbeno.coreui.theme.ThemeColorResolver
import kotlin.math.roundToInt

/**
 * A view with a message banner and an action button.
 */
class BannerWithAction @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    /**
     * View binding over the inflated layout, assigned once in init before any child is touched.
     */
    private val binding: BannerWithActionBinding

    /**
     * resolveAttribute with resolveRefs true follows references, and data is read as the colour.
     * This is the default for both the action text and the banner text.
     */
    private val defaultBannerTextColorLazy = lazy {
        val resolvedColor = TypedValue()
        context.theme.resolveAttribute(R.attr.TextPrimary, resolvedColor, true)
        resolvedColor.data
    }
    private fun getDefaultBannerTextColor() = defaultBannerTextColorLazy.value

    private val defaultActionRippleColorLazy = lazy {
        val resolvedColor = TypedValue()
        context.theme.resolveAttribute(R.attr.primaryRippleColor, resolvedColor, true)
        resolvedColor.data
    }
    private fun getDefaultActionRippleColor() = defaultActionRippleColorLazy.value

    private val defaultActionBackgroundColorLazy = lazy {
        ThemeColorResolver.resolveColor(context.theme, R.attr.bannerActionBg)
    }
    private fun getDefaultActionBackgroundColor() = defaultActionBackgroundColorLazy.value

    private val defaultActionProgressColorLazy = lazy {
        ThemeColorResolver.resolveColor(context.theme, R.attr.primary)
    }
    private fun getDefaultActionProgressColor() = defaultActionProgressColorLazy.value

    init {
        // View.inflate attaches the layout to this view and returns this, which bind then searches
        // for the child views.
        binding = BannerWithActionBinding.bind(View.inflate(context, R.layout.banner_with_action, this))

        // Make banner clickable
        isClickable = true
        isFocusable = true

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.BannerWithAction, 0, 0)

        // Min height set to 56dp
        val height = context.resources.displayMetrics.density * 56
        minHeight = height.roundToInt()

        val bannerBackgroundColor = a.getColor(R.styleable.BannerWithAction_bannerBackgroundColor, Color.TRANSPARENT)
        setBackgroundColor(bannerBackgroundColor)

        val iconDrawable = a.getDrawable(R.styleable.BannerWithAction_bannerIconDrawable)
        val iconTint = a.getColor(R.styleable.BannerWithAction_bannerIconTint, Color.TRANSPARENT)
        // Without an explicit visibility attribute, the icon shows only when a drawable was given.
        val iconVisibility = a.getBoolean(R.styleable.BannerWithAction_bannerIconVisibility, iconDrawable != null)
        val bannerIcon = binding.bannerIcon
        bannerIcon.visibility = if (iconVisibility) View.VISIBLE else View.GONE
        bannerIcon.setColorFilter(iconTint)
        bannerIcon.setImageDrawable(iconDrawable)

        // The progress indicator tint falls back to the theme primary colour.
        binding.actionProgressIcon.apply {
            indeterminateTintList = ColorStateList.valueOf(
                a.getColor(
                    R.styleable.BannerWithAction_bannerProgressTint,
                    getDefaultActionProgressColor()
                )
            )
        }

        val actionRippleColor = a.getColor(R.styleable.BannerWithAction_bannerActionRippleColor, getDefaultActionRippleColor())
        val actionBackgroundColor = a.getColor(R.styleable.BannerWithAction_bannerActionBackgroundColor, getDefaultActionBackgroundColor())
        val bannerActionTextColor = a.getColor(R.styleable.BannerWithAction_bannerActionTextColor, getDefaultBannerTextColor())
        // A missing action label becomes an empty string instead of null.
        val actionText = a.getString(R.styleable.BannerWithAction_bannerActionText) ?: ""

        binding.actionButton.apply {
            // The action button is visible unless the attribute says otherwise.
            val actionButtonVisibility = a.getBoolean(R.styleable.BannerWithAction_bannerActionButtonVisibility, true)
            visibility = if (actionButtonVisibility) View.VISIBLE else View.GONE

            rippleColor = actionRippleColor
            background = createRippleBackground(actionBackgroundColor)
            text = actionText
            setTextColor(bannerActionTextColor)
        }

        binding.bannerText.apply {
            // The text appearance is applied before setTextColor below, so an explicit or default
            // colour overrides any colour the appearance sets.
            val bannerTextAppearance = a.getResourceId(R.styleable.BannerWithAction_bannerTextAppearance, R.style.TextStyleBody12)
            setTextAppearance(bannerTextAppearance)
            val bannerText = a.getText(R.styleable.BannerWithAction_bannerText)
            val bannerTextColor = a.getColor(R.styleable.BannerWithAction_bannerTextColor, getDefaultBannerTextColor())
            text = bannerText
            setTextColor(bannerTextColor)
            // With no attribute, line count is unbounded.
            maxLines = a.getInt(R.styleable.BannerWithAction_bannerTextMaxLines, Int.MAX_VALUE)
        }

        // Recycled at the end, after every styleable read including those inside the apply blocks.
        a.recycle()
    }

    /**
     * Invalidates and re-lays out because a new message can change the banner height.
     */
    fun setBannerText(text: CharSequence) {
        binding.bannerText.setText(text)
        invalidate()
        requestLayout()
    }

    fun setBannerText(@StringRes textResId: Int) {
        binding.bannerText.setText(textResId)
        invalidate()
        requestLayout()
    }

    fun setBannerActionText(text: CharSequence) {
        binding.actionButton.text = text
    }

    /**
     * The listener goes on the action button only; clicks on the banner itself are not routed
     * here.
     */
    fun setOnActionClickListener(listener: OnClickListener) {
        binding.actionButton.setOnClickListener(listener)
    }
}
