/*
 * Holds SIP registration settings that Gson reads from the JSON keys given in the annotations. The
 * backing fields are nullable because Gson can write null into them. The public properties turn
 * null into defaults: empty strings, an empty realms array, "tls" and port 5061.
 */
package com.solvino.rtc

import com.garbeno.rtc.provider.Transport
import com.google.gson.annotations.SerializedName

class Sip {
  @SerializedName("domain")
  private var _domain: String? = ""
  @SerializedName("realms")
  private var _realms: Array<Realms>? = emptyArray()
  @SerializedName("username")
  private var _username: String? = ""
  @SerializedName("sip_transport_type")
  private var _sipTransportType: String? = TLS
  @SerializedName("port")
  private var _port: Int? = 5061

  var domain: String
    get() = _domain ?: ""
    set(value) {
      _domain = value
    }
  var realms: Array<Realms>
    get() = _realms ?: emptyArray()
    set(value) {
      _realms = value
    }
  var username: String
    get() = _username ?: ""
    set(value) {
      _username = value
    }
  var sipTransportType: String
    get() = _sipTransportType ?: TLS
    set(value) {
      _sipTransportType = value
    }
  var port: Int
    get() = _port ?: 5061
    set(value) {
      _port = value
    }

  /**
   * Comparison goes through the public properties, so a null backing field equals its default; for
   * example, a null domain equals "".
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as Sip

    if (domain != other.domain) return false
    // Arrays are compared by their contents, not by reference, so two separately parsed realm
    // lists with the same elements are equal.
    if (!realms.contentEquals(other.realms)) return false
    if (username != other.username) return false
    if (sipTransportType != other.sipTransportType) return false
    if (port != other.port) return false

    return true
  }

  override fun hashCode(): Int {
    // hashCode uses the same defaulted properties and contentHashCode, which keeps it consistent
    // with equals.
    var result = domain.hashCode()
    result = 31 * result + realms.contentHashCode()
    result = 31 * result + username.hashCode()
    result = 31 * result + sipTransportType.hashCode()
    result = 31 * result + port
    return result
  }

  // Maps the transport name to its numeric type; unknown names fall back to TLS.
  fun getTransportType(): Int = when (sipTransportType) {
    // The match is case-sensitive: "udp" maps to Transport.UDP, but "UDP" falls through to TLS.
    TCP -> Transport.TCP
    UDP -> Transport.UDP
    else -> Transport.TLS
  }

  companion object {
    private const val TLS = "tls"
    private const val TCP = "tcp"
    private const val UDP = "udp"
  }
}
