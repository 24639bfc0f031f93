/*
 * Handles an opened link without a layout of its own: a logged-out user gets a toast and the
 * tutorial, a user with incomplete sign-up gets a toast and sign-up confirmation, and otherwise
 * the link's room path is parsed by JoinConferenceUtil and HomeActivity opens with that conference
 * number. Each branch finishes this activity.
 */
package com.solvino.activity

import android.app.Activity
import android.os.Bundle
import com.solvino.R
import com.solvino.SolviNo
import com.solvino.home.view.HomeActivity
import com.solvino.util.GlobalUtil
import com.solvino.util.JoinConferenceUtil

class LinkInterceptorActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val app = application as SolviNo
        if (!app.isLoggedIn) {
            GlobalUtil.toast(app, getString(R.string.login_or_signup))
            startActivity(TutorialActivity.getStartIntent(this))
            finish()
        } else if (!app.user.hasCompletedSignUp()) {
            GlobalUtil.toast(app, getString(R.string.complete_signup))
            startActivity(SignUpConfirmActivity.getStartIntent(this))
            finish()
        } else {
            // An intent with no data is passed on as an empty string rather than null.
            val uriString = intent.dataString ?: ""
            val conferenceNumber = JoinConferenceUtil.parseRoomPath(uriString)
            startActivity(HomeActivity.getStartIntent(this, conferenceNumber, false))
            finish()
        }
    }
}
