/*
 * Holds the signed-in or guest user's profile and feature flags, and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the fields in one fixed order and
 * CREATOR.createFromParcel reads them back in exactly that order, so the two must change together.
 */
package com.solvino.conference.meetings.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * isGuest defaults from id, so CurrentUser() with id "" is a guest and id "abc" is not, unless
 * isGuest is passed explicitly.
 */
data class CurrentUser(
    val id: String = "",
    val initials: String = "",
    var displayName: String = "",
    val roomPath: String = "",
    val verifiedPhoneNumber: String? = null,
    val regionCode: String? = null,
    val organization: String = "",
    val isValid: Boolean = true,
    val isGuest: Boolean = id.isEmpty(),
    val isPro: Boolean = false,
    val hasFreeTimeOut: Boolean = false,
    val shouldCreateUniqueMeeting: Boolean = false,
    val isOtelEnabled: Boolean = false,
    val isCallAiRecapDisabled: Boolean = false,
    val isRecordingOnlyOrganizer: Boolean = true,
) : Parcelable {

    /**
     * Inserting, removing or reordering a write here shifts every later read in createFromParcel
     * unless mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(initials)
            writeString(displayName)
            writeString(roomPath)
            writeString(verifiedPhoneNumber)
            writeString(regionCode)
            writeString(organization)
            // Booleans are written as 1 or 0 and read back as != 0, so true survives the round
            // trip as 1.
            writeInt(if (isValid) 1 else 0)
            writeInt(if (isGuest) 1 else 0)
            writeInt(if (isPro) 1 else 0)
            writeInt(if (hasFreeTimeOut) 1 else 0)
            writeInt(if (shouldCreateUniqueMeeting) 1 else 0)
            writeInt(if (isOtelEnabled) 1 else 0)
            writeInt(if (isCallAiRecapDisabled) 1 else 0)
            writeInt(if (isRecordingOnlyOrganizer) 1 else 0)
        }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CurrentUser> {
        override fun createFromParcel(parcel: Parcel): CurrentUser {
            // Non-null string fields use !!, so a null read for them throws, while
            // verifiedPhoneNumber and regionCode may stay null.
            return CurrentUser(
                id = parcel.readString()!!,
                initials = parcel.readString()!!,
                displayName = parcel.readString()!!,
                roomPath = parcel.readString()!!,
                verifiedPhoneNumber = parcel.readString(),
                regionCode = parcel.readString(),
                organization = parcel.readString()!!,
                isValid = parcel.readInt() != 0,
                isGuest = parcel.readInt() != 0,
                isPro = parcel.readInt() != 0,
                hasFreeTimeOut = parcel.readInt() != 0,
                shouldCreateUniqueMeeting = parcel.readInt() != 0,
                isOtelEnabled = parcel.readInt() != 0,
                isCallAiRecapDisabled = parcel.readInt() != 0,
                isRecordingOnlyOrganizer = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CurrentUser?> {
            return arrayOfNulls(size)
        }
    }
}
