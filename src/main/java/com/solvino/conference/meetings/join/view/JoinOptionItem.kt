/*
 * Builds a ConstraintLayout row from join_option_item and reads optional title, description and
 * background resource attributes from XML. Each attribute is read by its raw position in
 * R.styleable.JoinOptionItem. An unset attribute yields 0 and leaves the inflated default
 * unchanged.
 */
package com.solvino.conference.meetings.join.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.JoinOptionItemBinding

internal class JoinOptionItem(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    init {
        val binding = JoinOptionItemBinding.bind(inflate(context, R.layout.join_option_item, this))

        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.JoinOptionItem, 0, 0)

        val titleId = attributes.getResourceId(2, 0)
        if (titleId > 0) {
            binding.titleText.setText(titleId)
        }

        val descId = attributes.getResourceId(0, 0)
        if (descId > 0) {
            binding.descriptionText.setText(descId)
        }

        val iconId = attributes.getResourceId(1, 0)
        if (iconId > 0) {
            binding.backgroundView.setBackgroundResource(iconId)
        }

        // Must come after every read, because the TypedArray is returned to a pool.
        attributes.recycle()
    }
}
