/*
 * Lists the client platforms a switched call can come from, each mapped to a lowercase label for
 * analytics.
 */
package com.solvino.conference.meetings.join.domain.model

enum class SwitchCallClientSource {
    ELECTRON,
    MOBILE_WEB,
    NATIVE_ANDROID,
    NATIVE_ELECTRON,
    NATIVE_IOS,
    PSTN,
    WEB,
    UNKNOWN
}

/**
 * The when is an expression with no else, so adding an enum constant fails compilation until it
 * gets a label here.
 */
fun SwitchCallClientSource.toAnalyticsString(): String = when (this) {
    SwitchCallClientSource.ELECTRON -> "electron"
    SwitchCallClientSource.MOBILE_WEB -> "web (mobile)"
    SwitchCallClientSource.NATIVE_ANDROID -> "mobile app (android)"
    SwitchCallClientSource.NATIVE_ELECTRON -> "electron app"
    SwitchCallClientSource.NATIVE_IOS -> "mobile app (ios)"
    SwitchCallClientSource.PSTN -> "pstn"
    SwitchCallClientSource.WEB -> "web"
    SwitchCallClientSource.UNKNOWN -> "unknown"
}
