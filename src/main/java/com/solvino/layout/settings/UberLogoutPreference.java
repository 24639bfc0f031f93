/*
 * A Preference drawn with the preference_logout layout, where clicking the logout view, not the
 * whole row, reports to the click listener. ButterKnife binds that click each time the view holder
 * is bound, and the overridden listener setter keeps the listener in a local field instead of
 * handing it to Preference.
 */
package com.solvino.layout.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvino.R;

public class UberLogoutPreference extends Preference {

    private OnPreferenceClickListener onPreferenceClickListener;

    public UberLogoutPreference(Context context) {
        super(context);
        setLayoutResource(R.layout.preference_logout);
    }

    public UberLogoutPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_logout);
    }

    public UberLogoutPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutResource(R.layout.preference_logout);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // Binding on every holder bind attaches the click handler to whichever row view currently
        // shows this preference.
        ButterKnife.bind(this, holder.itemView);
    }

    @Override
    public void setOnPreferenceClickListener(OnPreferenceClickListener onPreferenceClickListener) {
        // Super is not called, so the base Preference never sees this listener.
        this.onPreferenceClickListener = onPreferenceClickListener;
    }

    @OnClick(R.id.logout)
    public void logout() {
        // A listener must be set before the logout view is clicked; with none set, this call
        // throws.
        onPreferenceClickListener.onPreferenceClick(this);
    }

}
