/*
 * Only observe and setValue are overridden. setValue raises the pending flag, and observe wraps
 * each observer so it forwards a value only by clearing that flag first.
 */
package com.solvino.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off events: each value set or posted reaches an observer once, and is not
 * delivered again when an observer comes back (e.g. after a configuration change).
 */
class SingleLiveEvent<T> : MediatorLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With several observers, only the first to see a value receives it; the rest find the
        // flag already cleared.
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
