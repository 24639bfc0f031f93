package com.garbeno.switchrtc.lifecycle

import androidx.lifecycle.LifecycleObserver

/**
 * Marker interface for lifecycle observers that are bound to native code.
 */
interface NativeLifecycleWrapper : LifecycleObserver
