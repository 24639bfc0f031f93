package com.solvino.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.solvino.interfaces.AdapterObject;
import com.solvino.viewholder.DividerViewHolder;
import com.solvino.viewholder.UberViewHolder;
import com.solvino.viewholder.WhitespaceViewHolder;
import com.solvino.viewholder.socialprofile.ParticipantProfileEmailItemViewHolder;
import com.solvino.viewholder.socialprofile.ParticipantProfilePhoneItemViewHolder;
import com.solvino.viewholder.socialprofile.SocialProfileParticipantHeaderViewHolder;

import java.util.List;

/**
 * Participant contact details: 0 divider, 60 header, 1 whitespace, 2 phone, 3 email. Divider and
 * whitespace rows need no binding.
 */
public class ParticipantContactInfoAdapter extends UberAdapter<AdapterObject> {

    public ParticipantContactInfoAdapter(Activity activity) {
        super(activity);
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
            case 0:
                holder = DividerViewHolder.instantiate(uber, this, parent);
                break;
            case 60:
                // The header here is created with a null last argument.
                holder = SocialProfileParticipantHeaderViewHolder.instantiate(uber, this, parent, null);
                break;
            case 1:
                holder = WhitespaceViewHolder.instantiate(uber, this, parent);
                break;
            case 2:
                holder = ParticipantProfilePhoneItemViewHolder.instantiate(uber, this, parent);
                break;
            case 3:
                holder = ParticipantProfileEmailItemViewHolder.instantiate(uber, this, parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(UberViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case 60:
                ((SocialProfileParticipantHeaderViewHolder)holder).setData((com.solvino.objects.socialprofile.SocialProfileParticipantHeader) data.get(position));
                break;
            case 2:
                ((ParticipantProfilePhoneItemViewHolder)holder).setData((com.solvino.model.PhoneNumber) data.get(position));
                break;
            case 3:
                ((ParticipantProfileEmailItemViewHolder)holder).setData((com.solvino.model.Email) data.get(position));
                break;
        }
    }

}
