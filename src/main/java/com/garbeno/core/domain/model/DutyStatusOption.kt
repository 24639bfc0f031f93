package com.garbeno.core.domain.model

/**
 * Represents the options for a duty status.
 * Each off-duty option has a [OffDuty.uniqueKey], which serves as its ID; every option has a [reason]
 * and a [selectable] boolean to determine if it can be selected.
 */
sealed class DutyStatusOption {
    abstract val selectable: Boolean
    abstract val reason: String?

    abstract val isOnDuty: Boolean

    /**
     * The caller sets selectable here, but both off-duty options are always selectable, and reason
     * is always null.
     */
    data class Available(override val selectable: Boolean) : DutyStatusOption() {
        override val reason: String? = null
        override val isOnDuty = true
    }

    sealed class OffDuty : DutyStatusOption() {
        override val isOnDuty = false

        abstract val uniqueKey: String

        // Default off-duty option
        data class Default(override val reason: String?) : OffDuty() {
            /**
             * Fixed key, so every Default option has the same ID whatever its reason.
             */
            override val uniqueKey = "default"

            override val selectable = true
        }

        // Off-duty option with a custom reason
        data class Custom(override val reason: String) : OffDuty() {
            /**
             * Adding the reason gives custom options with different reasons different keys:
             * "custom" plus "lunch" is "customlunch".
             */
            override val uniqueKey = "custom$reason"

            override val selectable = true
        }
    }
}
