/*
 * A Preference with two toggle icons, email and phone, whose selected and hidden states live in
 * boolean fields and are pushed to the ImageViews each time the view holder is bound. Callers set
 * state with setSelected and hide before binding, using 0 for email and 1 for phone. A click flips
 * the icon and reports the new state to the dual-change listener with the same index.
 */
package com.solvino.layout.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvino.R;
import com.solvino.interfaces.OnDualPreferenceChangeListener;

public class UberNotificationMethodPreference extends Preference {

    @BindView(R.id.email)
    ImageView email;
    @BindView(R.id.phone)
    ImageView phone;

    /**
     * Hidden flags are only ever set true, by hide; nothing here clears them.
     */
    private boolean isPhoneHidden;
    private boolean isEmailHidden;
    private boolean isPhoneSelected;
    private boolean isEmailSelected;

    private OnDualPreferenceChangeListener onDualPreferenceChangeListener;

    public UberNotificationMethodPreference(Context context) {
        super(context);
        setLayoutResource(R.layout.preference_dual_toggle);
    }

    public UberNotificationMethodPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_dual_toggle);
    }

    public UberNotificationMethodPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_dual_toggle);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        ButterKnife.bind(this, holder.itemView);

        // INVISIBLE keeps a hidden icon's space in the layout, so the other icon does not shift.
        email.setVisibility(isEmailHidden ? View.INVISIBLE : View.VISIBLE);
        phone.setVisibility(isPhoneHidden ? View.INVISIBLE : View.VISIBLE);

        email.setSelected(isEmailSelected);
        phone.setSelected(isPhoneSelected);
    }

    // method: 0 is email, 1 is phone
    public void setSelected(int method, boolean isSelected) {
        // Values other than 0 and 1 are ignored; the stored state only reaches the icons on the
        // next bind.
        switch (method) {
            case 0:
                this.isEmailSelected = isSelected;
                break;
            case 1:
                this.isPhoneSelected = isSelected;
                break;
            default:
                break;
        }
    }

    public void hide(int method) {
        switch (method) {
            case 0:
                this.isEmailHidden = true;
                break;
            case 1:
                this.isPhoneHidden = true;
                break;
            default:
                break;
        }
    }
    public void setOnDualPreferenceChangeListener(OnDualPreferenceChangeListener onDualPreferenceChangeListener) {
        this.onDualPreferenceChangeListener = onDualPreferenceChangeListener;
    }

    @OnClick(R.id.email)
    public void toggleEmail() {
        // The new state comes from the icon's current selected flag rather than the field, then
        // the field, icon and listener are updated together; a listener must be set before clicks
        // arrive, or this call throws.
        this.isEmailSelected = !email.isSelected();
        email.setSelected(isEmailSelected);
        onDualPreferenceChangeListener.onDualPreferenceChanged(this, 0, isEmailSelected);
    }

    @OnClick(R.id.phone)
    public void togglePhone() {
        this.isPhoneSelected = !phone.isSelected();
        phone.setSelected(isPhoneSelected);
        onDualPreferenceChangeListener.onDualPreferenceChanged(this, 1, isPhoneSelected);
    }

}
