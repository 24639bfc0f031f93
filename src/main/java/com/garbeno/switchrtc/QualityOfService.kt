package com.garbeno.switchrtc

/**
 * Quality of service information calculated with [MediaReport].
 */
data class QualityOfService(
        /**
         * The user's perceived satisfaction with the call.
         *
         * @see Satisfaction.
         */
        val satisfaction: Satisfaction,
        /**
         * A Mean Opinion Score from 1 to 5 where 5 is 'perfect'.
         */
        val mosScore: Double) {

    /**
     * Ranks the satisfaction score. Lower score indicates higher dissatisfaction.
     */
    enum class Satisfaction(val value: Int) {
        /**
         * Declaration order must match value, since fromInt indexes values() by the given number.
         */
        AllDissatisfied(0),
        ManyDissatisfied(1),
        SomeDissatisfied(2),
        Satisfied(3),
        VerySatisfied(4);

        /**
         * Spaced labels are meant for display; name still returns the plain constant name.
         */
        override fun toString(): String {
            return when (this) {
                Satisfaction.AllDissatisfied -> { "All Dissatisfied" }
                Satisfaction.ManyDissatisfied -> { "Many Dissatisfied" }
                Satisfaction.SomeDissatisfied -> { "Some Dissatisfied" }
                Satisfaction.Satisfied -> { "Satisfied" }
                Satisfaction.VerySatisfied -> { "Very Satisfied" }
            }
        }

        companion object {
            @JvmStatic
            fun fromInt(value: Int): Satisfaction {
                return when {
                    // Negative or too-large input falls back to VerySatisfied rather than
                    // throwing, e.g. 7 gives VerySatisfied.
                    value < 0 || value >= Satisfaction.values().size -> { Satisfaction.VerySatisfied }
                    else -> { Satisfaction.values()[value] }
                }
            }
        }
    }
}
