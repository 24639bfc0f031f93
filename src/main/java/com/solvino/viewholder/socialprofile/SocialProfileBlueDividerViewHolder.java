/*
 * Draws a divider strip in a social profile list and colours it from the item's shade value. The
 * colour is applied on every bind because the holder may be recycled for another divider. The
 * colours are resolved through uber, which ContextCompat uses as the Context.
 */
package com.solvino.viewholder.socialprofile;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;
import com.solvino.objects.socialprofile.SocialProfileBlueDivider;
import com.solvino.viewholder.UberViewHolder;

public class SocialProfileBlueDividerViewHolder extends UberViewHolder {
    @BindView(R.id.view) View view;

    public static SocialProfileBlueDividerViewHolder instantiate(SolviNo solviNo, UberAdapter uberAdapter, ViewGroup parent) {
        return new SocialProfileBlueDividerViewHolder(solviNo, createView(parent, R.layout.social_profile_blue_divider), uberAdapter);
    }

    private SocialProfileBlueDividerViewHolder(SolviNo solviNo, View view, UberAdapter adapter) {
        super(solviNo, view, adapter);
        ButterKnife.bind(this, view);
    }

    public void setData(SocialProfileBlueDivider socialProfileBlueDivider) {
        // Only LIGHTER and DARKER set a colour; any other value keeps the previous background,
        // which on a recycled view may be the earlier item's.
        switch(socialProfileBlueDivider.getShadeOfBlue()) {
            case SocialProfileBlueDivider.LIGHTER:
                // LIGHTER maps to the strong_blue colour resource.
                view.setBackgroundColor(ContextCompat.getColor(uber, R.color.strong_blue));
                break;
            case SocialProfileBlueDivider.DARKER:
                // DARKER maps to the celestial_blue colour resource.
                view.setBackgroundColor(ContextCompat.getColor(uber, R.color.celestial_blue));
                break;
        }
    }
}
