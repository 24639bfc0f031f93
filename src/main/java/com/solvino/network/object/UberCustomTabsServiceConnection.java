/*
 * Forwards Custom Tabs service connect and disconnect events to a callback held through a weak
 * reference, so the connection never keeps that callback alive. Once the callback has been
 * collected, events are dropped silently.
 */
package com.solvino.network.object;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import com.solvino.interfaces.UberCustomTabCallback;

import java.lang.ref.WeakReference;

public class UberCustomTabsServiceConnection extends CustomTabsServiceConnection {
    private WeakReference<UberCustomTabCallback> callback;

    public UberCustomTabsServiceConnection(UberCustomTabCallback callback){
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void onCustomTabsServiceConnected(final ComponentName name,
                                             final CustomTabsClient client) {
        // The reference is read once into a local, so the null check and the call act on the same
        // object even if it is collected in between.
        UberCustomTabCallback callback = this.callback.get();
        if (callback != null) {
            callback.onServiceConnected(client);
        }
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        UberCustomTabCallback callback = this.callback.get();
        if (callback != null) {
            callback.onServiceDisconnected();
        }
    }
}
