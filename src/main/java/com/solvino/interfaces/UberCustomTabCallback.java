/*
 * Receives Custom Tabs service connection events, with the client passed on connect.
 */
package com.solvino.interfaces;

import androidx.browser.customtabs.CustomTabsClient;

public interface UberCustomTabCallback {

    void onServiceConnected(CustomTabsClient customTabsClient);

    void onServiceDisconnected();
}
