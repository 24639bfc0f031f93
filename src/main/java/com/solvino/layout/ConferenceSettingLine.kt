/*
 * A compound settings row shows a title, a description and exactly one control, which is a switch
 * or a button chosen by the XML type attribute. The init block inflates the layout into this view,
 * reads the styled attributes and hides the unused control. On toggle rows, a tap anywhere on the
 * row flips the switch. setEnabled also recolors the background, and showProgress swaps the button
 * for a progress indicator.
 */
package com.solvino.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solvino.R
import com.solvino.databinding.ConferenceSettingLineBinding

/**
 * Compound view of a setting line in the conference setting screen. A setting line has a title,
 * a description and either a toggle switch or a button.
 */
class ConferenceSettingLine @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), View.OnClickListener {
    /**
     * The XML type value is used as an ordinal into this enum, so 0 means TYPE_BUTTON and 1 means
     * TYPE_TOGGLE; reordering the constants changes how existing layouts are read.
     */
    private enum class Type {
        TYPE_BUTTON, TYPE_TOGGLE
    }

    private val settingType: Type
    private val whiteColor: Int
    private val disabledColor: Int
    private val binding: ConferenceSettingLineBinding

    fun setChecked(on: Boolean) {
        binding.onOffSwitch.isChecked = on
    }

    /**
     * The button becomes INVISIBLE rather than GONE, so it keeps its space and the row does not
     * shift while progress shows.
     */
    fun showProgress(show: Boolean) {
        binding.progress.visibility = if (show) VISIBLE else GONE
        binding.button.visibility = if (show) INVISIBLE else VISIBLE
    }

    /**
     * Enabled rows get a white background and disabled rows get disabled_color; both colors are
     * resolved once in init.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.onOffSwitch.isEnabled = enabled
        binding.root.setBackgroundColor(if (enabled) whiteColor else disabledColor)
    }

    /**
     * This listener is only registered for toggle rows and inverts the switch's current checked
     * state.
     */
    override fun onClick(v: View?) {
        setChecked(!binding.onOffSwitch.isChecked)
    }

    init {
        // Inflating with this as root attaches the layout's views as children and returns this
        // view, which bind then wraps.
        binding = ConferenceSettingLineBinding.bind(inflate(context, R.layout.conference_setting_line, this))
        val theme = context.theme
        val ta = theme.obtainStyledAttributes(attrs, R.styleable.ConferenceSettingLine, 0, 0)
        var resId = ta.getResourceId(R.styleable.ConferenceSettingLine_titleString, 0)
        // getResourceId returns 0 when the attribute is missing, so the text from the layout is
        // kept.
        if (resId > 0) {
            binding.title.setText(resId)
        }
        resId = ta.getResourceId(R.styleable.ConferenceSettingLine_descriptionString, 0)
        if (resId > 0) {
            binding.description.setText(resId)
        }
        var idx = ta.getInt(R.styleable.ConferenceSettingLine_type, -1)
        // Example: a missing attribute gives -1, which falls back to TYPE_TOGGLE; 0 gives
        // TYPE_BUTTON; a value of 2 or more throws ArrayIndexOutOfBoundsException.
        settingType = if (idx >= 0) Type.values()[idx] else Type.TYPE_TOGGLE
        resId = ta.getResourceId(R.styleable.ConferenceSettingLine_buttonBg, 0)
        if (resId > 0) {
            binding.button.setBackgroundResource(resId)
        }
        resId = ta.getResourceId(R.styleable.ConferenceSettingLine_buttonText, 0)
        if (resId > 0) {
            binding.button.setText(resId)
        }
        // Recycling must come after the last attribute read; ta cannot be used afterwards.
        ta.recycle()
        whiteColor = ContextCompat.getColor(binding.root.context, android.R.color.white)
        disabledColor = ContextCompat.getColor(binding.root.context, R.color.disabled_color)
        binding.onOffSwitch.visibility = if (settingType == Type.TYPE_TOGGLE) VISIBLE else GONE
        binding.button.visibility = if (settingType == Type.TYPE_BUTTON) VISIBLE else GONE

        // The progress bar is hidden by default.
        binding.progress.visibility = GONE
        if (settingType == Type.TYPE_TOGGLE) {
            setOnClickListener(this)
        }
    }
}
