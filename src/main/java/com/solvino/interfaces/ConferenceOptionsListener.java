/*
 * Callback for two conference actions: joining it and viewing controls.
 */
package com.solvino.interfaces;

public interface ConferenceOptionsListener {

    void onJoinConference();

    void onViewControls();
}
