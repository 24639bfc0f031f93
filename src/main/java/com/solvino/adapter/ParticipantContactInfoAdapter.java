/*
 * Shows a participant's contact details as header, phone, email, divider and whitespace rows. The
 * header, phone and email rows are filled from their items when bound, while divider and
 * whitespace rows are created but never bound. A view type outside these five yields a null
 * holder. setData replaces the whole list and refreshes every row.
 */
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
            case AdapterObject.DIVIDER:
                holder = DividerViewHolder.instantiate(uber, this, parent);
                break;
            case AdapterObject.SOCIAL_PROFILE_PARTICIPANT_HEADER:
                // The header holder is created with null as its last argument.
                holder = SocialProfileParticipantHeaderViewHolder.instantiate(uber, this, parent, null);
                break;
            case AdapterObject.WHITESPACE:
                holder = WhitespaceViewHolder.instantiate(uber, this, parent);
                break;
            case AdapterObject.PHONE_ITEM:
                holder = ParticipantProfilePhoneItemViewHolder.instantiate(uber, this, parent);
                break;
            case AdapterObject.EMAIL_ITEM:
                holder = ParticipantProfileEmailItemViewHolder.instantiate(uber, this, parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(UberViewHolder holder, int position) {
        // Divider and whitespace positions fall through this switch without binding.
        switch (getItemViewType(position)){
            case AdapterObject.SOCIAL_PROFILE_PARTICIPANT_HEADER:
                ((SocialProfileParticipantHeaderViewHolder)holder).setData((com.solvino.objects.socialprofile.SocialProfileParticipantHeader) data.get(position));
                break;
            case AdapterObject.PHONE_ITEM:
                ((ParticipantProfilePhoneItemViewHolder)holder).setData((com.solvino.model.PhoneNumber) data.get(position));
                break;
            case AdapterObject.EMAIL_ITEM:
                ((ParticipantProfileEmailItemViewHolder)holder).setData((com.solvino.model.Email) data.get(position));
                break;
        }
    }

}
