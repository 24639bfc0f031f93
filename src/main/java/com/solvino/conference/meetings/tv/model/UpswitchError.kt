package com.solvino.conference.meetings.tv.model

/**
 * Upswitch error types
 */
enum class UpswitchError {
    /** The TV code does not match a known device */
    InvalidTvCode,

    /** The call to upswitch is in a conflicting state */
    UpswitchCallConflict,

    /** This device has not been provisioned */
    TvUnprovisioned,

    /** There was an unknown error */
    JoinTvUnknownError,
}
