package com.garbeno.switchrtc.script

import com.garbeno.switchrtc.LogLevel

/**
 * Callbacks from the script engine. Command methods return a Result; a failure's Reason value is
 * passed back to native code, and success becomes 0.
 */
public interface Observer {
  /**
   * The engine aborted.
   */
  public fun aborted()

  /**
   * Answer an incoming call.
   */
  public fun answer(): Result<Unit>

  /**
   * Attempt to begin a call.
   */
  public fun call(): Result<Unit>

  /**
   * The engine completed evaluating scripts.
   *
   * @param last whether the last script loaded has completed
   */
  public fun completed(last: Boolean)

  /**
   * Deregister the device.
   */
  public fun deregister(): Result<Unit>

  /**
   * Hang up the active or pending call.
   */
  public fun hangup(): Result<Unit>

  /**
   * The engine loaded the script named [name].
   */
  public fun loaded(name: String)

  /**
   * Log a message.
   */
  public fun log(level: LogLevel, msg: String)

  /**
   * Power off the device.
   *
   * @param unconditional true to power off unconditionally
   */
  public fun powerOff(unconditional: Boolean): Result<Unit>

  /**
   * Power on the device.
   */
  public fun powerOn(): Result<Unit>

  /**
   * Register the device.
   */
  public fun register(): Result<Unit>

  /**
   * Select the settings to engage.
   *
   * @param id of the settings to engage
   */
  public fun selectSettings(id: String): Result<Unit>
}
