/*
 * Builds RecyclerView rows for the main social profile screen from a list of AdapterObject items,
 * with six row kinds: participant header, blue divider, sub header, LinkedIn position, Twitter
 * post and Salesforce overview. The item's getViewType, returned through
 * UberAdapter.getItemViewType, chooses both the holder class on creation and the cast used on
 * binding. The SocialProfileInterface is shared with the participant header and Twitter post
 * holders.
 */
package com.solvino.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.solvino.interfaces.AdapterObject;
import com.solvino.interfaces.SocialProfileInterface;
import com.solvino.viewholder.UberViewHolder;
import com.solvino.viewholder.socialprofile.SocialProfileBlueDividerViewHolder;
import com.solvino.viewholder.socialprofile.SocialProfileLinkedInPositionViewHolder;
import com.solvino.viewholder.socialprofile.SocialProfileParticipantHeaderViewHolder;
import com.solvino.viewholder.socialprofile.SocialProfileSalesforceOverviewViewHolder;
import com.solvino.viewholder.socialprofile.SocialProfileSubHeaderViewHolder;
import com.solvino.viewholder.socialprofile.SocialProfileTwitterPostViewHolder;

import java.util.List;

public class SocialProfileMainAdapter extends UberAdapter<AdapterObject> {

    /**
     * Callback given to the participant header and Twitter post holders this adapter creates; it
     * is fixed at construction.
     */
    @NonNull
    private final SocialProfileInterface socialProfileInterface;

    public SocialProfileMainAdapter(@NonNull Activity activity, @NonNull SocialProfileInterface socialProfileInterface) {
        super(activity);
        this.socialProfileInterface = socialProfileInterface;
    }

    @Override
    public void setData(@NonNull List<AdapterObject> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public UberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Handles only these six types; the details adapter also covers industry, activity history
        // and options rows, which have no case here.
        switch (viewType) {
            case AdapterObject.SOCIAL_PROFILE_PARTICIPANT_HEADER:
                // Unlike the details adapter, the header holder here receives the interface rather
                // than null.
                return SocialProfileParticipantHeaderViewHolder.instantiate(uber, this, parent, socialProfileInterface);
            case AdapterObject.SOCIAL_PROFILE_BLUE_DIVIDER:
                return SocialProfileBlueDividerViewHolder.instantiate(uber, this, parent);
            case AdapterObject.SOCIAL_PROFILE_SUB_HEADER:
                return SocialProfileSubHeaderViewHolder.instantiate(uber, this, parent);
            case AdapterObject.SOCIAL_PROFILE_LINKEDIN_POSITION:
                return SocialProfileLinkedInPositionViewHolder.instantiate(uber, this, parent);
            case AdapterObject.SOCIAL_PROFILE_TWITTER_POST:
                return SocialProfileTwitterPostViewHolder.instantiate(uber, this, parent, socialProfileInterface);
            case AdapterObject.SOCIAL_PROFILE_SALESFORCE_OVERVIEW:
                return SocialProfileSalesforceOverviewViewHolder.instantiate(uber, this, parent);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(UberViewHolder holder, int position) {
        // Each cast below relies on the item at this position having the class that matches the
        // type it reports; a mismatch throws ClassCastException, and an unhandled type leaves the
        // holder unbound.
        switch (getItemViewType(position)) {
            case AdapterObject.SOCIAL_PROFILE_PARTICIPANT_HEADER:
                ((SocialProfileParticipantHeaderViewHolder) holder).setData((com.solvino.objects.socialprofile.SocialProfileParticipantHeader) data.get(position));
                break;
            case AdapterObject.SOCIAL_PROFILE_BLUE_DIVIDER:
                ((SocialProfileBlueDividerViewHolder) holder).setData((com.solvino.objects.socialprofile.SocialProfileBlueDivider) data.get(position));
                break;
            case AdapterObject.SOCIAL_PROFILE_SUB_HEADER:
                ((SocialProfileSubHeaderViewHolder) holder).setData((com.solvino.objects.socialprofile.SocialProfileSubHeader) data.get(position));
                break;
            case AdapterObject.SOCIAL_PROFILE_LINKEDIN_POSITION:
                ((SocialProfileLinkedInPositionViewHolder) holder).setData((com.solvino.objects.socialprofile.SocialProfileLinkedInPosition) data.get(position));
                break;
            case AdapterObject.SOCIAL_PROFILE_TWITTER_POST:
                ((SocialProfileTwitterPostViewHolder) holder).setData((com.solvino.model.SocialProfileTwitter.Post) data.get(position));
                break;
            case AdapterObject.SOCIAL_PROFILE_SALESFORCE_OVERVIEW:
                ((SocialProfileSalesforceOverviewViewHolder) holder).setData((com.solvino.objects.socialprofile.SocialProfileSalesforceOverview) data.get(position));
                break;
        }
    }
}
