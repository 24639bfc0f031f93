/*
 * Sealed launch cases, so a when over them can list every subclass without an else.
 */
package com.solvino.home.model

sealed class LaunchTrigger {
    object OngoingConference : LaunchTrigger()
    /**
     * Data-class equality also compares both callback lambdas, not only the strings.
     */
    data class UsersJoiningConference(val title: String, val message: String, val onConnect: () -> Unit, val onCancel: () -> Unit): LaunchTrigger()
    data class JoinConference(val roomPath: String): LaunchTrigger()
}
