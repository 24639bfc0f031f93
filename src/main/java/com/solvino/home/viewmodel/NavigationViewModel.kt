/*
 * Supplies the navigation drawer with read-only profile values from the injected User, formatted
 * with Resources where needed, plus a logout signal that observers of logoutLiveData act on.
 */
package com.solvino.home.viewmodel

import android.content.res.Resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.solvino.R
import com.solvino.model.User

import java.util.Locale

import javax.inject.Inject

class NavigationViewModel @Inject constructor(
    private val currentUser: User,
    private val resource: Resources
) : ViewModel() {

    private val _logoutLiveData = MutableLiveData<Boolean>()
    val logoutLiveData: LiveData<Boolean> = _logoutLiveData

    fun getProfileImageUrl(): String? {
        return currentUser.imageUrl
    }

    fun getProfileName(): String? {
        return currentUser.displayName
    }

    fun getCompanyName(): String? {
        return currentUser.organization
    }

    fun getUrl(): String? {
        return currentUser.website
    }

    fun getPrimaryPhoneNumber(): String? {
        return currentUser.accessNumber?.display
    }

    /**
     * The stored pin is returned only when one is required; otherwise this returns a localized
     * no-pin message.
     */
    fun getPin(): String? {
        return if (currentUser.pinRequired) currentUser.pin else
            resource.getString(R.string.no_pin_needed)
    }

    fun getShareInfo(): String? {
        return currentUser.getInfoString(resource)
    }

    /**
     * The equality checks match only plain "ja" or "ja_JP" defaults. Any other Japanese region, or
     * any other language, gets the English page.
     */
    fun getHelpUrl(): String {
        val current = Locale.getDefault()
        return if (Locale.JAPANESE == current || Locale.JAPAN == current) {
            HELP_URL_JA
        } else {
            HELP_URL_EN
        }
    }

    /**
     * Always posts true, and nothing here resets the value.
     */
    fun onLogout() = _logoutLiveData.postValue(true)

    companion object {
        private const val HELP_URL_EN = "https://help.solvino.com/hc/en-us"
        private const val HELP_URL_JA = "https://help.solvino.com/hc/ja"
    }
}
