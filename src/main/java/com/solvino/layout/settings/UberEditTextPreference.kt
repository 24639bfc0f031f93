/*
 * Preference that opens the usual text-editing dialog only while allowChanges is true; otherwise a
 * click shows a toast from SettingsUtil and nothing is edited.
 */
package com.solvino.layout.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.EditTextPreference
import com.solvino.util.SettingsUtil

class UberEditTextPreference : EditTextPreference {
    /**
     * Starts true, so the preference acts like a plain EditTextPreference until a caller turns it
     * off.
     */
    var allowChanges = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onClick() {
        if (allowChanges) {
            super.onClick()
        } else {
            SettingsUtil.toastProfileChangesDisabled(context)
        }
    }
}
