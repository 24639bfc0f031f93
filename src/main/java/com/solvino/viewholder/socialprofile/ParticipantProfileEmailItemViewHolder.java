/*
 * Shows one email address of a participant profile as a list row. setData writes the address text
 * into the row each time the holder is rebound to an Email.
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
import com.solvino.model.Email;
import com.solvino.viewholder.UberViewHolder;

public class ParticipantProfileEmailItemViewHolder extends UberViewHolder {
    @BindView(R.id.email) TextView email;

    public static ParticipantProfileEmailItemViewHolder instantiate(SolviNo solviNo, UberAdapter uberAdapter, ViewGroup parent) {
        return new ParticipantProfileEmailItemViewHolder(solviNo, createView(parent, R.layout.participant_profile_email_item), uberAdapter);
    }

    private ParticipantProfileEmailItemViewHolder(SolviNo solviNo, View itemView, UberAdapter uberAdapter) {
        super(solviNo, itemView, uberAdapter);
        ButterKnife.bind(this, itemView);
    }

    public void setData(Email e) {
        // Shows the value from getActual; each bind overwrites the text, so no earlier row's text
        // is left behind.
        email.setText(e.getActual());
    }
}
