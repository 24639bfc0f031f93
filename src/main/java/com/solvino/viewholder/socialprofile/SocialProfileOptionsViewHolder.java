/*
 * Shows the options row for a participant's social profile: an unlink action and a link to view
 * the full profile. setData stores the profile type and participant id, and both click handlers
 * pass them to SocialProfileInterface. So setData must run before a click, or the calls carry the
 * defaults 0 and null. Unlink and its divider appear only for a linked profile.
 */
package com.solvino.viewholder.socialprofile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;
import com.solvino.interfaces.SocialProfileInterface;
import com.solvino.objects.socialprofile.SocialProfileOptions;
import com.solvino.viewholder.UberViewHolder;

public class  SocialProfileOptionsViewHolder extends UberViewHolder {
    @BindView(R.id.unlink) TextView unlink;
    @BindView(R.id.divider) View divider;

    private final SocialProfileInterface socialProfileInterface;

    /**
     * Copied on each bind so the clicks always act on the row's current profile, not an earlier
     * one from a recycled holder.
     */
    private int socialProfileType;
    private String participantId;

    public static SocialProfileOptionsViewHolder instantiate(SolviNo solviNo, UberAdapter uberAdapter, ViewGroup parent, SocialProfileInterface socialProfileInterface) {
        return new SocialProfileOptionsViewHolder(solviNo, createView(parent, R.layout.social_profile_options), uberAdapter, socialProfileInterface);
    }

    private SocialProfileOptionsViewHolder(SolviNo solviNo, View itemView, UberAdapter uberAdapter, SocialProfileInterface socialProfileInterface) {
        super(solviNo, itemView, uberAdapter);
        ButterKnife.bind(this, itemView);

        this.socialProfileInterface = socialProfileInterface;
    }

    public void setData(SocialProfileOptions socialProfileOptions) {
        socialProfileType = socialProfileOptions.getSocialProfileType();
        participantId = socialProfileOptions.getParticipantId();

        // The divider is hidden together with unlink, so no separator is left without the action
        // it separates.
        unlink.setVisibility(socialProfileOptions.isLinked() ? View.VISIBLE : View.GONE);
        divider.setVisibility(socialProfileOptions.isLinked() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.unlink)
    public void unlinkProfile() {
        // Unlink can only be clicked while the view is visible, that is, while the profile is
        // linked.
        socialProfileInterface.unlinkParticipantSocialProfile(socialProfileType, participantId);
    }

    @OnClick(R.id.viewFullProfile)
    public void viewFullProfile() {
        // The full-profile action has no visibility check here and is sent whether or not the
        // profile is linked.
        socialProfileInterface.navigateParticipantSocialProfileWebsite(socialProfileType, participantId);
    }
}
