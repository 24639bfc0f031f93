/*
 * A CheckBoxPreference drawn with a radio-button layout.
 */
package com.solvino.layout.settings

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.preference.CheckBoxPreference
import com.solvino.R

class RadioButtonPreference : CheckBoxPreference {
  constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
    layoutResource = R.layout.preference_radio_button
  }

  constructor(
    context: Context,
    attrs: AttributeSet,
    @AttrRes defStyleAttr: Int,
  ) : super(context, attrs, defStyleAttr) {
    layoutResource = R.layout.preference_radio_button
  }

  /**
   * Calling super only while unchecked means a click can check it but never uncheck it; clearing
   * it happens only by setting isChecked.
   */
  override fun onClick() {
    if (!isChecked) {
      super.onClick()
    }
  }
}
