/*
 * An UberIconPreference whose icon image level and title opacity follow a connected flag each time
 * the view holder is bound. setConnected only stores the flag, so a change shows on the next bind.
 */
package com.solvino.layout.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.PreferenceViewHolder;

public class UberSocialPreference extends UberIconPreference {

    /**
     * False by default, so a preference never given setConnected shows as disconnected, with image
     * level 0 and a title at 0.7 alpha.
     */
    private boolean isConnected;

    public UberSocialPreference(Context context) {
        super(context);
    }

    public UberSocialPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UberSocialPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // level list is used to display icon based on whether it is connected.
        ImageView imageView = (ImageView) holder.findViewById(android.R.id.icon);
        imageView.setImageLevel(isConnected ? 1 : 0);

        View textView = holder.findViewById(android.R.id.title);
        // grey out disconnected accounts
        textView.setAlpha(isConnected ? 1.0f : 0.7f);
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }
}
