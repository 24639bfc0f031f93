/*
 * Reads go through storedUser, which prefers the in-memory copy over Storage; setUser replaces
 * both at once.
 */
package com.solvino.user

import com.garbeno.common.Logger
import com.solvino.model.Storage
import com.solvino.model.User

/**
 * Keeps the user in Storage and a parsed copy in memory.
 */
class UserManagerImpl : UserManager {
    private var cachedUser: User? = null

    /**
     * A null from Storage is cached as null too, so while nobody is stored every read asks Storage
     * again.
     */
    private val storedUser: User?
        get() = cachedUser ?: Storage.getInstance().user.also { cachedUser = it }

    override val isLoggedIn: Boolean
        get() = storedUser != null && Storage.getInstance().authToken != null

    override val user: User
        get() = storedUser ?: User()

    override fun setUser(user: User?, loggingOut: Boolean) {
        Logger.log(TAG, if (loggingOut) "user logged out" else "user ${user?.id} stored")
        cachedUser = user
        Storage.getInstance().setUser(user)
    }

    companion object {
        private val TAG = UserManagerImpl::class.java.simpleName
    }
}
