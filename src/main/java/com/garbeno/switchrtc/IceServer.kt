package com.garbeno.switchrtc

/**
 * Represents an ICE server
 */
interface IceServer {
  // URL is a STUN server
  // "stun:stun.example:3478"

  // Username and password are used with TURN
  var server: String
  /**
   * Username and password are only needed for TURN servers.
   */
  var username: String
  var password: String
}
