package com.garbeno.rtc.audio

/**
 * Silly abstraction to make it easier to test WakeStateHandler without Mockito.
 */
interface WakeState {

    /**
     * A WakeLock level with a side effects description
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class State

    /**
     * Acquire the wake state specified
     *
     * @param state the wanted wake state
     */
    @State
    fun acquire(state: Int)

    /**
     * These values are compared as plain Ints, so each must stay distinct.
     */
    companion object {
        /**
         * No wake lock (the default state)
         */
        const val SLEEP = 0

        /**
         * Keeps the CPU on at the expense of the user's battery.
         */
        const val PARTIAL = 1

        /**
         * Allows the phone to turn off the screen and sense the proximity from the user to
         * customize the user's experience.
         */
        const val PROXIMITY = 2
    }
}
