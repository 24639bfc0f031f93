/*
 * Event holding one fixed int, quality, marked with StatsObserver's ConnectionQuality annotation
 * on the field and constructor parameter.
 */
package com.solvino.event;

import com.garbeno.rtc.StatsObserver;

public class VoipConnection {
    @StatsObserver.Companion.ConnectionQuality
    public final int quality;

    public VoipConnection(@StatsObserver.Companion.ConnectionQuality int quality) {
        this.quality = quality;
    }
}
