/*
 * A lifecycle observer with a single register() entry point.
 */
package com.solvino.util

import androidx.lifecycle.LifecycleObserver

interface UnauthorizedHandler : LifecycleObserver {
    fun register()
}
