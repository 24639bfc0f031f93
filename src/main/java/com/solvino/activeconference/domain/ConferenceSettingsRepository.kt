/*
 * Declares toggling one conference setting for a call, and muting everyone, which reports its
 * outcome through LiveData.
 */
package com.solvino.activeconference.domain

import androidx.lifecycle.LiveData
import com.solvino.activeconference.model.ConferenceSettingType
import kotlin.Result

interface ConferenceSettingsRepository {
    fun setSettingStatus(setting: ConferenceSettingType, callId: String, on: Boolean)
    fun muteAll(callId: String): LiveData<Result<Any>>
}
