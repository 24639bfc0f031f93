/*
 * Connects a native script engine to a Kotlin Observer. Native code calls the private
 * @CalledByNative functions, and each one forwards to the current observer through a Logger
 * wrapper. Callbacks that return Int turn the observer's Result into a reason code, with 0 when
 * there is no reason. The observer setter and every public control method throw
 * UnsupportedOperationException. So the observer is always the default NoScriptObserver, which
 * fails each requested action and ignores each notification.
 */
package com.garbeno.switchrtc.script

import com.garbeno.switchrtc.LogLevel
import com.garbeno.switchrtc.LogTag
import com.garbeno.switchrtc.Logger
import com.garbeno.switchrtc.Reason
import com.garbeno.switchrtc.reasonOrNull
import org.webrtc.CalledByNative

public class Engine private constructor() {
  public companion object {
    private const val FILENAME = "Engine.kt"

    /**
     * The setter ignores its argument and always throws. As a result the backing field keeps the
     * initial NoScriptObserver, and the getter returns it.
     */
    public var observer: Observer = NoScriptObserver()
      set(o) {
        throw UnsupportedOperationException("script engine is not supported in production")
      }

    @JvmStatic
    @CalledByNative
    private fun nativeAborted() {
      // Void callbacks use executeAndLogErrors; Int callbacks use callAndLogErrors. Each passes an
      // action label, Error level, its own function name and FILENAME along with the block.
      Logger.executeAndLogErrors("aborted", LogLevel.Error, "nativeAborted", FILENAME) { observer.aborted() }
    }

    @JvmStatic
    @CalledByNative
    private fun nativeAnswer(): Int {
      // reasonOrNull pulls a Reason out of the observer's Result, and native code receives its
      // value. When no reason is found, 0 is returned. With NoScriptObserver this is the value of
      // Reason.UNSUPPORTED_OPERATION.
      return Logger.callAndLogErrors("answer", LogLevel.Error, "nativeAnswer", FILENAME) {
        observer.answer().reasonOrNull()?.value ?: 0
      }
    }

    @JvmStatic
    @CalledByNative
    private fun nativeCall(): Int {
      return Logger.callAndLogErrors("call", LogLevel.Error, "nativeCall", FILENAME) {
        observer.call().reasonOrNull()?.value ?: 0
      }
    }

    @JvmStatic
    @CalledByNative
    private fun nativeCompleted(last: Boolean) {
      Logger.executeAndLogErrors("completed", LogLevel.Error, "nativeCompleted", FILENAME) {
        observer.completed(last)
      }
    }

    @JvmStatic
    @CalledByNative
    private fun nativeDeregister(): Int {
      return Logger.callAndLogErrors("deregister", LogLevel.Error, "nativeDeregister", FILENAME) {
        observer.deregister().reasonOrNull()?.value ?: 0
      }
    }

    /**
     * Implemented natively. The threadName default is evaluated at each call, so it names the
     * thread that makes that call.
     */
    @JvmStatic
    private external fun nativeGetAllScripts(threadName: String = Thread.currentThread().name): Map<String, Set<String>>

    @JvmStatic
    @CalledByNative
    private fun nativeHangup(): Int {
      return Logger.callAndLogErrors("hangup", LogLevel.Error, "nativeHangup", FILENAME) {
        observer.hangup().reasonOrNull()?.value ?: 0
      }
    }

    @JvmStatic
    private external fun nativeIsActive(threadName: String = Thread.currentThread().name): Boolean

    @JvmStatic
    private external fun nativeLoadAll(threadName: String = Thread.currentThread().name): Boolean

    @JvmStatic
    private external fun nativeLoadScript(
      suite: String,
      name: String,
      threadName: String = Thread.currentThread().name
    ): Boolean

    @JvmStatic
    private external fun nativeLoadSuite(suite: String, threadName: String = Thread.currentThread().name): Boolean

    @JvmStatic
    @CalledByNative
    private fun nativeLoaded(name: String) {
      Logger.executeAndLogErrors("loaded", LogLevel.Error, "nativeLoaded", FILENAME) { observer.loaded(name) }
    }

    @JvmStatic
    @CalledByNative
    private fun nativeLog(level: Int, msg: String) {
      Logger.executeAndLogErrors("log", LogLevel.Error, "nativeLog", FILENAME) {
        // The native int level is mapped through LogLevel.fromInt before the observer receives it.
        observer.log(LogLevel.fromInt(level), msg)
      }
    }

    @JvmStatic
    @CalledByNative
    private fun nativePowerOff(unconditional: Boolean): Int {
      return Logger.callAndLogErrors("powerOff", LogLevel.Error, "nativePowerOff", FILENAME) {
        // The unconditional flag from native code is handed to the observer unchanged.
        observer.powerOff(unconditional).reasonOrNull()?.value ?: 0
      }
    }

    @JvmStatic
    @CalledByNative
    private fun nativePowerOn(): Int {
      return Logger.callAndLogErrors("powerOn", LogLevel.Error, "nativePowerOn", FILENAME) {
        observer.powerOn().reasonOrNull()?.value ?: 0
      }
    }

    @JvmStatic
    @CalledByNative
    private fun nativeRegister(): Int {
      return Logger.callAndLogErrors("register", LogLevel.Error, "nativeRegister", FILENAME) {
        observer.register().reasonOrNull()?.value ?: 0
      }
    }

    @JvmStatic
    private external fun nativeReset(threadName: String = Thread.currentThread().name)

    @JvmStatic
    @CalledByNative
    private fun nativeSelectSettings(id: String): Int {
      return Logger.callAndLogErrors("selectSettings", LogLevel.Error, "nativeSelectSettings", FILENAME) {
        observer.selectSettings(id).reasonOrNull()?.value ?: 0
      }
    }

    /**
     * This method, like isActive, both load overloads, loadAll and reset, throws immediately and
     * does not reach the external functions.
     */
    public fun getAllScripts(): Map<String, Set<String>> {
      throw UnsupportedOperationException("script engine is not supported in production")
    }

    public fun isActive(): Boolean {
      throw UnsupportedOperationException("script engine is not supported in production")
    }

    /**
     * @suppress
     */
    public fun load(suite: String): Boolean {
      throw UnsupportedOperationException("script engine is not supported in production")
    }

    /**
     * @suppress
     */
    public fun load(suite: String, name: String): Boolean {
      throw UnsupportedOperationException("script engine is not supported in production")
    }

    public fun loadAll(): Boolean {
      throw UnsupportedOperationException("script engine is not supported in production")
    }

    /**
     * @suppress
     */
    public fun reset() {
      throw UnsupportedOperationException("script engine is not supported in production")
    }

    /**
     * The four notifications (aborted, completed, loaded, log) have empty bodies. The eight
     * actions each return the failed Result built by fail.
     */
    public class NoScriptObserver : Observer {
      /**
       * Logs at Fatal under LogTag.SCRIPT, recording the requested function and what is
       * unsupported. It then returns Reason.UNSUPPORTED_OPERATION as a failure Result. For
       * example, a native call request logs function "call" and makes nativeCall return that
       * reason's value.
       */
      private fun fail(function: String, what: String): Result<Unit> {
        Logger.log(
          LogLevel.Fatal,
          LogTag.SCRIPT,
          function,
          "Engine.kt",
          "[App] Application $what are not supported; observer not registered"
        )
        return Reason.UNSUPPORTED_OPERATION.toResult("observer not registered")
      }

      override fun aborted() {
      }

      override fun answer(): Result<Unit> {
        return fail("answer", "instructions")
      }

      override fun call(): Result<Unit> {
        return fail("call", "instructions")
      }

      override fun completed(last: Boolean) {
      }

      override fun deregister(): Result<Unit> {
        return fail("deregister", "instructions")
      }

      override fun hangup(): Result<Unit> {
        return fail("hangup", "instructions")
      }

      override fun loaded(name: String) {
      }

      override fun log(level: LogLevel, msg: String) {
      }

      override fun powerOff(unconditional: Boolean): Result<Unit> {
        return fail("powerOff", "instructions")
      }

      override fun powerOn(): Result<Unit> {
        return fail("powerOn", "instructions")
      }

      override fun register(): Result<Unit> {
        return fail("register", "instructions")
      }

      override fun selectSettings(id: String): Result<Unit> {
        // The id is embedded in the logged function name, so id "a1" is logged as
        // selectSettings(a1).
        return fail("selectSettings($id)", "instructions")
      }
    }
  }
}
