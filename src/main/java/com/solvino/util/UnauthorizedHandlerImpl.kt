package com.solvino.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.solvino.R
import com.solvino.SolviNo
import com.solvino.activity.LaunchActivity
import com.solvino.event.UnauthorizedError
import com.solvino.user.UserManager
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Allows one to register and handle an unauthorized response.
 */

class UnauthorizedHandlerImpl @Inject constructor(private val uber: SolviNo, private val userManager: UserManager)
    : UnauthorizedHandler {

    override fun register() {
        // Ties event handling to the whole app's foreground state rather than to any single
        // activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun registerEventBus() {
        try {
            // The check avoids the EventBusException for double registration; any such exception
            // is ignored.
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this)
            }
        } catch(ex: EventBusException){

        }

        // On each return to the foreground, a logged-out user is sent back to the launch screen.
        if (!userManager.isLoggedIn) handleIfUserIsLoggedOut()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun unregisterEventBus() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (ex: EventBusException) {
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(ue: UnauthorizedError){
        // Removed before handling so the same error is not redelivered on the next ON_START, where
        // it would log out a user who has logged in since.
        EventBus.getDefault().removeStickyEvent(UnauthorizedError::class.java)

        // Ignored when already logged out.
        if(!userManager.isLoggedIn) return

        GlobalUtil.toast(uber, uber.getString(R.string.login_or_signup))
        handleIfUserIsLoggedOut()
    }

    private fun handleIfUserIsLoggedOut() {
        // Logout comes before launching so LaunchActivity starts in a logged-out state.
        uber.logout()
        uber.startActivity(LaunchActivity.getStartIntent(uber))
    }

}
