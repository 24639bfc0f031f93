/*
 * Routes to the first real screen on every start: logged-in users with completed sign-up go to
 * HomeActivity, logged-in users without it go to SignUpConfirmActivity, and everyone else goes to
 * TutorialActivity, after which this activity finishes.
 */
package com.solvino.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.solvino.R
import com.solvino.home.view.HomeActivity
import com.solvino.util.LoginUtil

class LaunchActivity : UberBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launch theme is set before super.onCreate so it is in place when the window is
        // created.
        setTheme(R.style.LaunchTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
    }

    override fun onStart() {
        super.onStart()
        if (uber.isLoggedIn) {
            // Runs on each start while logged in, before the destination is chosen.
            LoginUtil.onSuccessfulLogIn(uber)
            val nextActivityIntent = if (uber.user.hasCompletedSignUp()) {
                HomeActivity.getStartIntent(this).setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
            } else {
                SignUpConfirmActivity.getStartIntent(this)
            }
            startActivity(nextActivityIntent)
        } else {
            startActivity(TutorialActivity.getStartIntent(this))
        }
        finish()
    }

    override fun isLoggedOutActivity(): Boolean = true

    companion object {
        fun getStartIntent(context: Context): Intent {
            val intent = Intent(context, LaunchActivity::class.java)
            // CLEAR_TASK together with NEW_TASK wipes the existing task, leaving this launcher as
            // its only activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }
}
