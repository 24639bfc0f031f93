/*
 * A Preference using a layout without a divider. On each bind, it sets accessibility content
 * descriptions on the title or summary view through the formatter objects.
 */
package com.solvino.layout.settings

import androidx.preference.PreferenceViewHolder
import accessibility.SummaryDescriptionFormatter
import accessibility.TitleDescriptionFormatter
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.preference.Preference
import com.solvino.R
import com.solvino.databinding.PreferenceMainWithoutDividerBinding

class UberPreference @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  @AttrRes defStyleAttr: Int = 0,
) : Preference(context, attrs, defStyleAttr) {

  init {
    layoutResource = R.layout.preference_main_without_divider
  }

  override fun onBindViewHolder(holder: PreferenceViewHolder) {
    super.onBindViewHolder(holder)

    val binding = PreferenceMainWithoutDividerBinding.bind(holder.itemView)

    // With no summary, only the title gets a formatted description. Otherwise the title's
    // description is set to null, dropping any value left from an earlier bind of the same
    // recycled view.
    if (binding.summary.text.isEmpty()) {
      binding.title.contentDescription = TitleDescriptionFormatter.format(binding.title.text)
    } else {
      binding.title.contentDescription = null
      binding.summary.contentDescription = SummaryDescriptionFormatter.format(binding.summary.text)
    }
  }
}
