/*
 * Enumerates three statuses, with no string values or parsing attached.
 */
package com.garbeno.core.domain.model

enum class OperatorTraineeGroupStatus {
    AVAILABLE,
    DND,
    ON_CALL
}
