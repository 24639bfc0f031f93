/*
 * Turns a conference's update stream into LiveData for the info screen: one ConferenceSetting each
 * for recording, voice AI and lock, plus a mute-all visibility flag. The init block subscribes
 * once. Each update type refreshes only its own setting, while "start", "error" and
 * "conferenceRefreshed" rebuild all four through resetSettings. Values go out with postValue, so
 * updates may arrive on any thread. User actions reach the repository through setSetting and
 * muteAll, and onCleared disposes the subscription.
 */
package com.solvino.activeconference.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.garbeno.common.Logger
import com.solvino.R
import com.solvino.activeconference.domain.ConferenceSettingsRepository
import com.solvino.activeconference.model.ConferenceSetting
import com.solvino.activeconference.model.ConferenceSettingType
import com.solvino.model.User
import com.solvino.objects.conference.Conference
import com.solvino.util.AnalyticsUtil
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class InfoViewModel @Inject constructor(
    private val conference: Conference,
    private val user : User,
    private val resource : Resources,
    private val repository: ConferenceSettingsRepository
) : ViewModel() {
    companion object {
        internal val TAG = InfoViewModel::class.java.simpleName
    }

    private val _recordCallOn = MutableLiveData<ConferenceSetting>()
    private val _viOn = MutableLiveData<ConferenceSetting>()
    private val _muteAllOnVisibility = MutableLiveData<Boolean>()
    private val _lockOn = MutableLiveData<ConferenceSetting>()

    val recordCallOn: LiveData<ConferenceSetting> = _recordCallOn
    val viOn : LiveData<ConferenceSetting> = _viOn
    val muteAllOnVisibility : LiveData<Boolean> = _muteAllOnVisibility
    val lockOn : LiveData<ConferenceSetting> = _lockOn

    /**
     * Assigned in init and disposed in onCleared, so the subscription stops delivering updates
     * once the view model is cleared.
     */
    val disposable : Disposable
    init {
        // Update types not listed fall into the empty else branch and change nothing. An error is
        // logged, and under RxJava rules it also ends the subscription, so no later updates are
        // posted.
        disposable = conference.asObservable()
            .subscribe({ conferenceUpdate ->
                when (conferenceUpdate.type) {
                    "record", "stop_record" -> setRecordingModel(conferenceUpdate.conference)
                    "enable_voice_ai", "disable_voice_ai" -> setViModel(conferenceUpdate.conference)
                    "lock", "unlock" -> setLockModel(conferenceUpdate.conference)
                    "start", "error", "conferenceRefreshed" -> resetSettings(conferenceUpdate.conference)
                    else -> {
                    }
                }
            }, { throwable ->
                Logger.logAndWriteToFile(TAG, throwable, "observable to live data")
            })
    }

    val organizer : User
        get() = conference.organizer

    val url : String?
        get() = organizer.website

    val primaryPhoneNumber : String?
        get() = organizer.accessNumber?.display

    val alternatePhoneNumber : String?
        get() {
            // A blank alternate number such as "" or "  " is returned as null, so it reads the
            // same as a missing one. The primary number gets no such filtering.
            val phoneNumber = organizer.altAccessNumber?.display
            if (!phoneNumber.isNullOrBlank()) return phoneNumber
            else return null
        }

    /**
     * When no pin is needed, this returns display text rather than null, so callers should check
     * pinRequired. If a pin is required but the organizer's pin is null, the result is null.
     */
    val pin : String?
        get() = if (organizer.pinRequired) organizer.pin
                else resource.getString(R.string.no_pin_needed)

    val pinRequired : Boolean
        get() = organizer.pinRequired

    val showInviteOther : Boolean
        get() = conference.isMine

    val canInvite : Boolean
        get() = user.isPro

    val enableSettings : Boolean
        get() = conference.isOrganizerOrCohost

    override fun onCleared() {
        if (!disposable.isDisposed) disposable.dispose()
        super.onCleared()
    }

    /**
     * Recomputes all four values from the held conference. Stream updates instead use the
     * conference object carried in the update.
     */
    fun refreshSettings() {
        resetSettings(conference)
    }

    /**
     * Hides recording or voice AI only for an organizer or cohost whose user account lacks that
     * feature. For example, a cohost with enableRecording false gets false, while a plain attendee
     * always gets true.
     */
    private fun isVisible(settingType: ConferenceSettingType) : Boolean {
        when (settingType) {
            ConferenceSettingType.RECORDING -> {
                if (conference.isOrganizerOrCohost && !user.enableRecording) return false
            }

            ConferenceSettingType.VI -> {
                if (conference.isOrganizerOrCohost && !user.enableVoiceai) return false
            }

            ConferenceSettingType.LOCK -> {
                //no permission restriction needed for lock
            }
        }
        return true
    }

    /**
     * Without a call id nothing is tracked or sent. This method never posts to the LiveData; new
     * values appear only when a stream update or refreshSettings posts them.
     */
    fun setSetting(settingType: ConferenceSettingType, isOn : Boolean) {
        val id = conference.call?.id ?: return

        when (settingType) {
            ConferenceSettingType.RECORDING -> {
                // Sends only when nothing has been posted yet or the requested state differs. For
                // example, if on is already true and isOn is true, nothing is sent. Because
                // postValue is asynchronous, value may still hold the previous state for a moment
                // after a post.
                if (recordCallOn.value == null || recordCallOn.value?.on != isOn) {
                    AnalyticsUtil.trackEvent(if (isOn) "Record conference" else "Stop recording conference")
                    repository.setSettingStatus(ConferenceSettingType.RECORDING, id, isOn)
                }
            }

            ConferenceSettingType.VI -> {
                if (viOn.value == null || viOn.value?.on != isOn) {
                    AnalyticsUtil.trackEvent(if (isOn) "Enable VoiceAi" else "Disable VoiceAi")
                    repository.setSettingStatus(ConferenceSettingType.VI, id, isOn)
                }
            }

            ConferenceSettingType.LOCK -> {
                if (lockOn.value == null || lockOn.value?.on != isOn) {
                    AnalyticsUtil.trackEvent(if (isOn) "Lock conference" else "Unlock conference")
                    repository.setSettingStatus(ConferenceSettingType.LOCK, id, isOn)
                }
            }
        }
    }

    fun muteAll() : LiveData<Boolean> {
        // Without a call id nothing is tracked or sent, and the caller gets a LiveData that
        // already holds false.
        conference.call?.id?.let {
            AnalyticsUtil.trackEvent("Mute all conference")
            return repository.muteAll(it).switchMap {
                // The result is ignored; the caller always gets false
                MutableLiveData<Boolean>(false)
            }
        }

        return MutableLiveData<Boolean>(false)
    }

    private fun resetSettings(conference: Conference) {
        setRecordingModel(conference)
        setViModel(conference)
        // Unlike the other three, this step reads the held conference field, not the conference
        // passed in.
        setMuteAllModel()
        setLockModel(conference)
    }

    private fun setRecordingModel(conference: Conference) {
        // The second argument is true only while the call is pending or active and the user is
        // organizer or cohost. The third argument falls back to false when there is no call.
        _recordCallOn.postValue(
            ConferenceSetting(
                isVisible(
                    ConferenceSettingType.RECORDING
                ),
                isCallConnected(conference.call?.state) && conference.isOrganizerOrCohost,
                conference.call?.let { it.isRecording } ?: kotlin.run { false }))
    }

    private fun setViModel(conference: Conference) {
        _viOn.postValue(
            ConferenceSetting(
                isVisible(
                    ConferenceSettingType.VI
                ),
                isCallConnected(conference.call?.state) && conference.isOrganizerOrCohost,
                conference.call?.isVoiceaiEnabled ?: false))
    }

    private fun setMuteAllModel() {
        _muteAllOnVisibility.postValue(
            isCallConnected(conference.call?.state) && conference.isOrganizerOrCohost)
    }

    private fun setLockModel(conference: Conference) {
        _lockOn.postValue(
            ConferenceSetting(
                isVisible(
                    ConferenceSettingType.LOCK
                ),
                isCallConnected(conference.call?.state) && conference.isOrganizerOrCohost,
                conference.call?.isLocked ?: false))
    }

    private fun isCallConnected(callState : String?) : Boolean {
        // Only "pending" and "active" count as connected. A null or any other state gives false,
        // and calling equals on the literal avoids a null check.
        return "pending".equals(callState) || "active".equals(callState)
    }
}
