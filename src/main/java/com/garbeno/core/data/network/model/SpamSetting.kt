/*
 * Pairs each spam-handling option with its fixed lowercase string value.
 */
package com.garbeno.core.data.network.model

@Suppress("unused")
enum class SpamSetting(val value: String) {
  VOICEMAIL("spam_voicemail"),
  VOICEMAIL_NOTIFY("spam_voicemail_notify"),
  IVR_SCREENING("spam_ivr_screening"),
  NOT_SPAM("not_spam")
}
