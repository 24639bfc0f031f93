/*
 * Enumerates the three setting kinds: recording, VI and lock.
 */
package com.solvino.activeconference.model

enum class ConferenceSettingType {
    RECORDING,
    VI,
    LOCK
}
