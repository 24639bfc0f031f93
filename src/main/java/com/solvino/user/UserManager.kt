package com.solvino.user

import com.solvino.model.User

/**
 * The logged-in user, kept across restarts.
 */
interface UserManager {
    /** True while a user and their auth token are stored. */
    val isLoggedIn: Boolean

    /** The stored user; an empty User when nobody is logged in. */
    val user: User

    /** Stores the user; null, on logout, forgets it. */
    fun setUser(user: User?, loggingOut: Boolean)
}
