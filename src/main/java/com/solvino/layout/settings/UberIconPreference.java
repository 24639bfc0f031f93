/*
 * A Preference that renders with the preference_icon layout and reads android:icon from its XML
 * attributes to set its icon. Each of its three constructors routes through init, so subclasses
 * such as the social preference get the same layout and icon setup.
 */
package com.solvino.layout.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.solvino.R;

public class UberIconPreference extends Preference {

    public UberIconPreference(Context context) {
        super(context);
        init(context, null);
    }

    public UberIconPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UberIconPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setLayoutResource(R.layout.preference_icon);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UberIconPreference, 0, 0);
        // The icon attribute holds the icon resource; setIcon is skipped when it is absent.
        int iconResId = a.getResourceId(R.styleable.UberIconPreference_android_icon, 0);
        if (iconResId != 0) {
            setIcon(iconResId);
        }
        
        // The TypedArray is recycled after the icon id is read, so it can go back to the shared
        // pool.
        a.recycle();
    }
}
