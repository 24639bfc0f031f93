/*
 * Offers the connection both as a pushed LiveData stream and as an on-demand synchronous read.
 */
package com.solvino.util

import androidx.lifecycle.LiveData

/**
 * Whether the device has a network connection.
 */
interface ConnectivityManager {
    /** Follows the connection while observed; emits only changes. */
    val hasInternet: LiveData<Boolean>

    val isConnected: Boolean
}
