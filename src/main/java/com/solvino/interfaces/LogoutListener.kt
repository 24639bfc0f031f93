/*
 * Callback contract with a single hook invoked when logout is clicked.
 */
package com.solvino.interfaces

interface LogoutListener {
    fun onLogoutClicked()
}
