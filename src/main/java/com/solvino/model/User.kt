/*
 * Models a user account deserialized with Gson that also acts as a Callee keyed by its id. Most
 * fields are filled by deserialization, and several have private setters, so callers only read
 * them. Derived getters turn nullable lists into safe defaults and pick access numbers. Those
 * getters feed getInfoString and getShareableRoomPath when the conference details are built for
 * sharing.
 */
package com.solvino.model

import android.content.res.Resources
import com.garbeno.rtc.Callee
import com.google.gson.annotations.SerializedName
import com.solvino.R

/**
 * API model of a user account, also usable as a [Callee].
 */
class User : Callee {

    companion object {
        const val DIALPAD_COMPANY_NAME = "dialpad"
        const val STATE_TRIAL = "trial"

        const val HOLD_MUSIC = "hold_music"
    }

    @SerializedName("own_room")
    var shareableRoom: ShareableRoomDetails? = null

    override var displayName: String = ""


    var name: String? = null
        get() = if (accountState == STATE_TRIAL) "Trial User"  else field

    var imageUrl: String? = null

    var waitForOrganizer: Boolean = false

    var timezone: String? = null
        private set
    var country: String? = null
        private set

    override val isValid: Boolean = true

    var isAdmin: Boolean = false
    var freeTimeout: Boolean = false
        /**
         * Always false while the free timeout is hidden.
         */
        get() = field && !hideFreeTimeout

    private var enterpriseOverriddenSettings: List<String>? = null
    var organization: String? = null
    var enableVoiceai: Boolean = false

    var firstName: String? = null
    var lastName: String? = null

    var emails: List<Email>? = null
        get() = field ?: emptyList()
        private set

    var phones: List<PhoneNumber>? = null
        get() = field ?: emptyList()
        private set
    var signUpEmail: String? = null
        private set
    var enterpriseSubdomain: String? = null
        private set
    var accountType: String? = null
        private set
    var accountState: String? = null
        private set
    private var hideFreeTimeout: Boolean = false

    var id: String = ""
        get() {
            // Deserialization can write null into this non-null field, so the getter returns an
            // empty string instead.
            return if (field.isNullOrEmpty()) "" else field
        }

    var isPro: Boolean = false
    var enableRecording: Boolean = false
        private set

    var holdMusic: String? = null
    var accessNumbers: List<PhoneNumber>? = null
    var organizerPin: String? = null

    var createdAt: Long = 0
        private set
    var enableCohost: Boolean = false

    var muteHoldMusicForOrganizer: Boolean = false

    var holdMusicOptions: List<HoldMusicOption>? = null
        private set

    var username: String? = null

    private var timezones: List<String>? = null

    private var dialpadId: String? = null
    private var linkedinId: String? = null
    private var experiments: List<String>? = null

    val isLinkedToDialpad: Boolean
        get() = !dialpadId.isNullOrEmpty()

    val isLinkedinConnected: Boolean
        get() = !linkedinId.isNullOrEmpty()

    var roomPath: String = ""

    var pinRequired: Boolean = false

    var pin: String = ""

    /** The user's id, as the callee's key. */
    override var key: String
        get() = id
        set(value) {
            id = value
        }
    /**
     * This is evaluated once at construction, while organization is still null, so it starts as an
     * empty string and does not follow later changes to organization.
     */
    override var targetKey: String = organization ?: ""

    var enableChat: Boolean = false

    val email: String
        get() {
            return emails?.firstOrNull()?.email ?: ""
        }

    val website: String
        get() = "conference.example/$roomPath"

    /**
     * Emails are added before phones, so email entries come first.
     */
    fun getNotificationMethods(): ArrayList<NotificationMethod> {
        val list = ArrayList<NotificationMethod>()
        emails?.let { list.addAll(it) }
        phones?.let { list.addAll(it) }
        return list
    }

    val accessNumber: PhoneNumber?
        get() = accessNumbers?.firstOrNull { it.didStatus == "public" } ?:
                accessNumbers?.firstOrNull()

    val actualAccessNumber: String get() = accessNumber?.actual ?: ""

    val altAccessNumber: PhoneNumber?
        get() = accessNumbers?.getOrNull(1)?.takeIf { it.didStatus == "public" }

    fun getHoldMusicEntryValues(): Array<CharSequence> {
        return holdMusicOptions?.map { it.value as CharSequence }?.toTypedArray() ?: emptyArray()
    }

    fun getShareableRoomPath(): String {
        // Falls back to the room path with a leading slash, so a roomPath of "abc" gives "/abc".
        return shareableRoom?.path ?: "/$roomPath"
    }

    fun isDpSyncEnabled(): Boolean {
        // Unlike isLinkedToDialpad, an empty dialpadId counts as present here. Sync then depends
        // on the dp_unsync_company experiment.
        return dialpadId == null || experiments?.contains("dp_unsync_company") == true
    }

    fun getTimezonesChar() : Array<String> {
        return timezones?.toTypedArray() ?: emptyArray()
    }

    fun enterpriseOverrideSettingsContain(setting: String?): Boolean {
        // When the override list is missing, every setting reports false.
        return enterpriseOverriddenSettings?.contains(setting) ?: false
    }

    fun hasCompletedSignUp(): Boolean {
        // Sign-up counts as complete only when all five fields are non-empty.
        return displayName.isNotEmpty() &&
                !phones.isNullOrEmpty() &&
                !emails.isNullOrEmpty() &&
                !organization.isNullOrEmpty() &&
                roomPath.isNotEmpty()
    }

    fun getInfoString(resources: Resources): String {
        val info = StringBuilder()
        val accessNumberText = this.accessNumber?.display ?: ""
        val altAccessNumberText = this.altAccessNumber?.display ?: ""
        // The first three lines always end with a newline, so a missing access number leaves a
        // blank line instead of shifting later lines.
        info.append(resources.getString(R.string.conference_url_key, "https://www.conference.example" + getShareableRoomPath())).append("\n")
        info.append(if (accessNumberText.isEmpty()) "" else resources.getString(R.string.dial_in_number_key, accessNumberText)).append("\n")
        info.append(if (altAccessNumberText.isEmpty()) "" else resources.getString(R.string.alternate_number_key, altAccessNumberText)).append("\n")
        // Shows either the PIN or a no-PIN notice, never both.
        if (pinRequired) {
            info.append(resources.getString(R.string.pin_key, this.pin)).append("\n")
        } else {
            info.append(resources.getString(R.string.no_pin_required)).append("\n")
        }
        // The pro-only description is last and has no trailing newline.
        info.append(if (isPro) resources.getString(R.string.international_access_number_desc) else "")
        return info.toString()
    }

    fun getDetailString(): String {
        // Uses organization if it is non-empty, otherwise country, otherwise an empty string.
        return organization?.takeIf { it.isNotEmpty() } ?: country?.takeIf { it.isNotEmpty() } ?: ""
    }

}
