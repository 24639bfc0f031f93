package com.solvino.layout.settings

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.preference.CheckBoxPreference
import com.solvino.R

class RadioButtonPreference : CheckBoxPreference {
  constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
    d0 = R.layout.preference_radio_button
  }

  constructor(
    context: Context,
    attrs: AttributeSet,
    @AttrRes defStyleAttr: Int,
  ) : super(context, attrs, defStyleAttr) {
    d0 = R.layout.preference_radio_button
  }

  override fun o() {
    // The inherited handling runs only while unchecked, so clicking a checked item leaves it
    // checked, as with radio buttons.
    if (!isChecked) {
      super.o()
    }
  }
}
