/*
 * Turns a flat list of AdapterObject items into RecyclerView rows for the detailed social profile
 * screen. Each item reports its own view type through getViewType, and UberAdapter.getItemViewType
 * returns that type to RecyclerView. onCreateViewHolder uses the type to pick one of nine view
 * holder classes. onBindViewHolder reads it again to cast the item at that position and pass it to
 * the matching holder. The list arrives only through setData, and the SocialProfileInterface
 * callback reaches the Twitter post and options holders.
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
import com.solvino.viewholder.socialprofile.SocialProfileOptionsViewHolder;
import com.solvino.viewholder.socialprofile.SocialProfileParticipantHeaderViewHolder;
import com.solvino.viewholder.socialprofile.SocialProfileSalesforceActivityViewHolder;
import com.solvino.viewholder.socialprofile.SocialProfileSalesforceIndustryViewHolder;
import com.solvino.viewholder.socialprofile.SocialProfileSalesforceOverviewViewHolder;
import com.solvino.viewholder.socialprofile.SocialProfileSubHeaderViewHolder;
import com.solvino.viewholder.socialprofile.SocialProfileTwitterPostViewHolder;

import java.util.List;

public class SocialProfileDetailsAdapter extends UberAdapter<AdapterObject> {

    /**
     * Screen callback held for the adapter's lifetime and handed to each Twitter post and options
     * holder this adapter creates; the participant header gets null instead.
     */
    @NonNull
    private final SocialProfileInterface socialProfileInterface;

    public SocialProfileDetailsAdapter(@NonNull Activity activity, @NonNull SocialProfileInterface socialProfileInterface) {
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
        // viewType is whatever the item returned from getViewType, so adding a row kind means
        // adding a case with the same constant here and in onBindViewHolder.
        switch (viewType) {
            case AdapterObject.SOCIAL_PROFILE_PARTICIPANT_HEADER:
                // Passes null where the main adapter passes the interface, so header rows on this
                // screen are built without a callback.
                return SocialProfileParticipantHeaderViewHolder.instantiate(uber, this, parent, null);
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
            case AdapterObject.SOCIAL_PROFILE_SALESFORCE_INDUSTRY:
                return SocialProfileSalesforceIndustryViewHolder.instantiate(uber, this, parent);
            case AdapterObject.SOCIAL_PROFILE_SALESFORCE_ACTIVITY_HISTORY:
                return SocialProfileSalesforceActivityViewHolder.instantiate(uber, this, parent);
            // Options rows, like Twitter posts, get the interface; the other six holders are built
            // from only uber, this adapter and the parent.
            case AdapterObject.SOCIAL_PROFILE_OPTIONS:
                return SocialProfileOptionsViewHolder.instantiate(uber, this, parent, socialProfileInterface);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(UberViewHolder holder, int position) {
        // The type is read again from the item at this position, so each cast below depends on the
        // item's class matching the type it reports; a mismatch throws ClassCastException here,
        // and a type with no case leaves the holder unbound.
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
            // Twitter posts come from the model package rather than the socialprofile objects, yet
            // they still have to report SOCIAL_PROFILE_TWITTER_POST to reach this cast.
            case AdapterObject.SOCIAL_PROFILE_TWITTER_POST:
                ((SocialProfileTwitterPostViewHolder) holder).setData((com.solvino.model.SocialProfileTwitter.Post) data.get(position));
                break;
            case AdapterObject.SOCIAL_PROFILE_SALESFORCE_OVERVIEW:
                ((SocialProfileSalesforceOverviewViewHolder) holder).setData((com.solvino.objects.socialprofile.SocialProfileSalesforceOverview) data.get(position));
                break;
            case AdapterObject.SOCIAL_PROFILE_SALESFORCE_INDUSTRY:
                ((SocialProfileSalesforceIndustryViewHolder) holder).setData((com.solvino.objects.socialprofile.SocialProfileSalesforceIndustry) data.get(position));
                break;
            case AdapterObject.SOCIAL_PROFILE_SALESFORCE_ACTIVITY_HISTORY:
                ((SocialProfileSalesforceActivityViewHolder) holder).setData((com.solvino.objects.socialprofile.SocialProfileSalesforceActivity) data.get(position));
                break;
            case AdapterObject.SOCIAL_PROFILE_OPTIONS:
                ((SocialProfileOptionsViewHolder) holder).setData((com.solvino.objects.socialprofile.SocialProfileOptions) data.get(position));
                break;
        }
    }
}
