package com.garbeno.rtc

/**
 * Unified logging interface that provides additional functionality, such
 * as logging call identifiers to the event.
 */
object Logging {
    /**
     * The default delegate drops every message until a real one is set.
     */
    var delegate: Delegate = object : Delegate {
        override fun log(log: String) {}
        override fun logError(error: String) {}
        override fun logVarz(message: String) {}
    }

    fun log(log: String) {
        delegate.log(log)
    }

    fun logError(log: String) {
        delegate.logError(log)
    }

    fun logVarz(message: String) {
        delegate.logVarz(message)
    }

    /**
     * Logs event with specific [methodName] to the provided delegate that
     * logs the state of call object located in CallManager with index [callIndex].
     * If no call is found, logs the same event with additional message.
     */
    fun logCall(methodName: String, callIndex: Int) {
        // Type arguments are ignored here because the call is only turned into a string.
        with(CallManager.getInstance<Callee, Any, Any>().getCall(callIndex)) {
            if (this != null) {
                log("$methodName:$this")
            } else {
                log("$methodName: CallManager doesn't have call with index $callIndex")
            }
        }
    }

    interface Delegate {
        fun log(log: String)
        fun logError(error: String)
        fun logVarz(message: String)
    }
}
