/*
 * Event holding one int, output, fixed at construction.
 */
package com.solvino.event;

public class AudioDeviceSelected {
    public final int output;

    public AudioDeviceSelected(int output) {
        this.output = output;
    }
}
