/*
 * Shows one phone number of a participant profile as a list row. setData writes the number text
 * into the row each time the holder is rebound to a PhoneNumber.
 */
package com.solvino.viewholder.socialprofile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;
import com.solvino.model.PhoneNumber;
import com.solvino.viewholder.UberViewHolder;

public class ParticipantProfilePhoneItemViewHolder extends UberViewHolder {
    @BindView(R.id.phoneNumber) TextView phoneNumber;

    public static ParticipantProfilePhoneItemViewHolder instantiate(SolviNo solviNo, UberAdapter uberAdapter, ViewGroup parent) {
        return new ParticipantProfilePhoneItemViewHolder(solviNo, createView(parent, R.layout.participant_profile_phone_item), uberAdapter);
    }

    private ParticipantProfilePhoneItemViewHolder(SolviNo solviNo, View itemView, UberAdapter uberAdapter) {
        super(solviNo, itemView, uberAdapter);
        ButterKnife.bind(this, itemView);
    }

    public void setData(PhoneNumber pn) {
        // Uses getDisplay for the shown text; each bind replaces the earlier text.
        phoneNumber.setText(pn.getDisplay());
    }
}
