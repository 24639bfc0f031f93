/*
 * Registers or unregisters an EventBus subscriber only when its current state needs the change,
 * and discards any exception, so repeated calls are harmless.
 */
package com.solvino.util

import org.greenrobot.eventbus.EventBus

fun EventBus.registerSafely(subscriber: Any) {
  try {
    if (this.isRegistered(subscriber).not()) {
      this.register(subscriber)
    }
  } catch (e: Exception) {
    //soak
  }
}

fun EventBus.unregisterSafely(subscriber: Any) {
  try {
    if (isRegistered(subscriber)) {
      unregister(subscriber)
    }
  } catch (e: Exception) {
    //soak
  }
}
