/*
 * Lists people to choose a social profile from, one row per Person. Every row holder is created
 * with the profile type, participant id and callback given to the constructor, so all rows share
 * them and binding only supplies the Person. Only SOCIAL_PROFILE_PERSON_LIST_ITEM is built; any
 * other view type gets a null holder.
 */
package com.solvino.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.solvino.interfaces.AdapterObject;
import com.solvino.interfaces.SocialProfileInterface;
import com.solvino.viewholder.UberViewHolder;
import com.solvino.viewholder.socialprofile.SocialProfilePersonItemViewHolder;

import java.util.List;

public class SocialProfileChooserAdapter extends UberAdapter<AdapterObject> {

    /**
     * Final and read only when holders are created, so another profile type or participant needs a
     * new adapter.
     */
    private final int socialProfileType;
    private final String participantId;
    private final SocialProfileInterface socialProfileInterface;

    public SocialProfileChooserAdapter(Activity activity, int socialProfileType, String participantId, SocialProfileInterface socialProfileInterface) {
        super(activity);
        this.socialProfileType = socialProfileType;
        this.participantId = participantId;
        this.socialProfileInterface = socialProfileInterface;
    }

    @Override
    public void setData(List<AdapterObject> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public UberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UberViewHolder holder = null;

        switch (viewType){
            case AdapterObject.SOCIAL_PROFILE_PERSON_LIST_ITEM:
                holder = SocialProfilePersonItemViewHolder.instantiate(uber, this, parent, socialProfileType, participantId, socialProfileInterface);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(UberViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case AdapterObject.SOCIAL_PROFILE_PERSON_LIST_ITEM:
                ((SocialProfilePersonItemViewHolder)holder).setData((com.solvino.model.Person) data.get(position));
                break;
        }
    }
}
