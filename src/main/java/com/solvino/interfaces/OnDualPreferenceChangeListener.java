package com.solvino.interfaces;

import androidx.preference.Preference;

public interface OnDualPreferenceChangeListener {

    /**
     * immediate tells the listener whether to apply the new value at once.
     */
    void onDualPreferenceChanged(Preference preference, int value, boolean immediate);
}
