/*
 * Toggles one of a call's settings (recording, the toggleCallVoiceAi setting, or lock), or mutes
 * all participants, through the Api. Each request runs on the io scheduler and is observed on the
 * main thread. Every outcome, success or failure, is reported to the shared Conference through
 * updateSettingsChangeStatus. A toggle counts as successful only when the Call the server returns
 * shows the requested value.
 */
package com.solvino.activeconference.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solvino.activeconference.model.ConferenceSettingType
import com.solvino.activeconference.model.ConferenceSettingType.LOCK
import com.solvino.activeconference.model.ConferenceSettingType.RECORDING
import com.solvino.activeconference.model.ConferenceSettingType.VI
import com.solvino.di.UserScope
import com.solvino.model.Call
import com.solvino.network.Api
import com.solvino.objects.conference.Conference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Bound to the user DI scope, so one instance is shared for as long as that scope lives.
 */
@UserScope
class ConferenceSettingsRepositoryImpl @Inject constructor(
    private val conference: Conference,
    private val api: Api
): ConferenceSettingsRepository {
    override fun setSettingStatus(setting: ConferenceSettingType, callId: String, on: Boolean) {
        // An exhaustive when with no else branch, like getCallSetting, so a new
        // ConferenceSettingType value will not compile until both are handled.
        val observable = when (setting) {
            RECORDING -> api.toggleCallRecording(callId, on, conference.requestedBy)
            VI -> api.toggleCallVoiceAi(callId, on, conference.requestedBy)
            LOCK -> api.toggleCallLock(callId, on, conference.requestedBy)
        }

        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ call ->
                val success = getCallSetting(setting, call) == on

                // For example, with on=true and a returned call whose isRecording is false,
                // success is false and null is passed instead of the stale call.
                conference.updateSettingsChangeStatus(success, if (success) call else null)
            }, {
                // A network error is reported the same way as a setting that did not change.
                conference.updateSettingsChangeStatus(false, null)
            })
    }

    override fun muteAll(callId: String): LiveData<Result<Any>> {
        // A new LiveData is created on each call, so every caller observes only its own request.
        val result = MutableLiveData<Result<Any>>()

        api.muteAll(callId, conference.requestedBy)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ call ->
                conference.updateSettingsChangeStatus(true, call)
                // Emits true rather than the Call; the Call itself goes to Conference on the line
                // above.
                result.postValue(Result.success(true))
            }, {
                conference.updateSettingsChangeStatus(false, null)
                result.postValue(Result.failure(it))
            })

        return result
    }

    /**
     * Reads back the field that matches the toggled setting, so the result can be compared with
     * the requested value.
     */
    private fun getCallSetting(setting: ConferenceSettingType, call: Call) = when (setting) {
        RECORDING -> call.isRecording
        VI -> call.isVoiceaiEnabled
        LOCK -> call.isLocked
    }
}
