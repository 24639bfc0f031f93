/*
 * States of a call relative to the user, where only Here carries data, its network type. The
 * objects print just their class name.
 */
package com.garbeno.core.data.store.model

sealed class UserCallLocation {

    object Unknown : UserCallLocation()

    object CallDoesNotExist : UserCallLocation()

    object Elsewhere : UserCallLocation()

    data class Here(val networkType: CallLocationNetworkType) : UserCallLocation()

    override fun toString(): String = javaClass.simpleName
}
