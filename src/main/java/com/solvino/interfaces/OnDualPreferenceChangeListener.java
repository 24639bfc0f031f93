package com.solvino.interfaces;

import androidx.preference.Preference;

public interface OnDualPreferenceChangeListener {

    /**
     * notificationType is 0 for email and 1 for phone; isEnabled tells whether that method is now
     * selected.
     */
    void onDualPreferenceChanged(Preference preference, int notificationType, boolean isEnabled);
}
