/*
 * bind finds the custom tabs browser and binds through an UberCustomTabsServiceConnection that
 * calls back into this helper. onServiceConnected then warms the browser, opens a session and
 * passes any likely URL or bundles to mayLaunchUrl. connection doubles as the bound flag, so bind
 * does nothing while bound, and each successful bind needs a later unbind to release the service.
 */
package com.solvino.objects;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.solvino.interfaces.UberCustomTabCallback;
import com.solvino.network.object.UberCustomTabsServiceConnection;

import java.util.List;

/**
 * Binds to the device's custom tabs browser between bind() and unbind(), warming it up and
 * telling it the pages that will likely be opened. getSession() is null while not connected, and
 * on devices with no such browser.
 */
public class UberCustomTabHelper implements UberCustomTabCallback {

    private final Activity activity;
    private final String likelyUrl;
    private final List<Bundle> otherLikelyBundles;
    private CustomTabsServiceConnection connection;
    private CustomTabsSession session;

    public UberCustomTabHelper(Activity activity) {
        this(activity, null, null);
    }

    public UberCustomTabHelper(Activity activity, String likelyUrl) {
        this(activity, likelyUrl, null);
    }

    /** Each bundle holds one more likely URL under CustomTabsService.KEY_URL. */
    public UberCustomTabHelper(Activity activity, List<Bundle> otherLikelyBundles) {
        this(activity, null, otherLikelyBundles);
    }

    private UberCustomTabHelper(Activity activity, String likelyUrl, List<Bundle> otherLikelyBundles) {
        this.activity = activity;
        this.likelyUrl = likelyUrl;
        this.otherLikelyBundles = otherLikelyBundles;
    }

    /** The package of the browser that serves custom tabs, or null when there is none. */
    public static String getCustomTabPackageName(Context context) {
        return CustomTabsClient.getPackageName(context, null);
    }

    public void bind() {
        String packageName = getCustomTabPackageName(activity);
        if (connection != null || packageName == null) {
            return;
        }
        connection = new UberCustomTabsServiceConnection(this);
        // A failed bind clears connection, so a later bind tries again and unbind never unbinds a
        // service that was never bound.
        if (!CustomTabsClient.bindCustomTabsService(activity, packageName, connection)) {
            connection = null;
        }
    }

    public void unbind() {
        if (connection != null) {
            activity.unbindService(connection);
            connection = null;
        }
        // Cleared even when not bound, so getSession is null after any unbind.
        session = null;
    }

    public CustomTabsSession getSession() {
        return session;
    }

    @Override
    public void onServiceConnected(CustomTabsClient customTabsClient) {
        // Zero passes no warmup flags.
        customTabsClient.warmup(0L);
        // No callback is given, and a null session skips the hint below.
        session = customTabsClient.newSession(null);
        if (session != null && (likelyUrl != null || otherLikelyBundles != null)) {
            // With only bundles given, the first argument is null and only the bundles' URLs are
            // hinted.
            session.mayLaunchUrl(likelyUrl == null ? null : Uri.parse(likelyUrl), null, otherLikelyBundles);
        }
    }

    @Override
    public void onServiceDisconnected() {
        // connection stays set here, so bind will not bind again until unbind is called.
        session = null;
    }
}
