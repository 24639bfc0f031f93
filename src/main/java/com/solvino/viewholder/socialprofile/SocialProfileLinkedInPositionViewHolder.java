/*
 * Shows one LinkedIn position as a row with an optional header for current or past positions and
 * one line of details. setData picks the header text from the position's time, shows or hides the
 * header from the item's flag, and builds the detail line in createInfoString. Each field that has
 * a value adds a part joined by the delimiter, so empty fields leave no gap.
 */
package com.solvino.viewholder.socialprofile;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;
import com.solvino.model.SocialProfileLinkedIn;
import com.solvino.objects.socialprofile.SocialProfileLinkedInPosition;
import com.solvino.viewholder.UberViewHolder;

public class SocialProfileLinkedInPositionViewHolder extends UberViewHolder {
    /**
     * Added before each part except the formatted title-at-company text, so a line that starts
     * with only a title or only a company also begins with this delimiter.
     */
    private static final String POSITION_FIELD_DELIMITER = " // ";

    @BindView(R.id.header) TextView header;
    @BindView(R.id.info) TextView info;

    public static SocialProfileLinkedInPositionViewHolder instantiate(SolviNo solviNo, UberAdapter uberAdapter, ViewGroup parent) {
        return new SocialProfileLinkedInPositionViewHolder(solviNo, createView(parent, R.layout.social_profile_linkedin_detail), uberAdapter);
    }

    private SocialProfileLinkedInPositionViewHolder(SolviNo solviNo, View itemView, UberAdapter uberAdapter) {
        super(solviNo, itemView, uberAdapter);
        ButterKnife.bind(this, itemView);
    }

    public void setData(SocialProfileLinkedInPosition socialProfileLinkedInPosition) {
        // Other values keep the previous header text.
        switch(socialProfileLinkedInPosition.getTime()) {
            case SocialProfileLinkedIn.CURRENT:
                header.setText(R.string.current);
                break;
            case SocialProfileLinkedIn.PAST:
                header.setText(R.string.past);
                break;
        }

        // The header text is set even when the header is hidden, so a later bind only has to
        // change its visibility.
        if (socialProfileLinkedInPosition.isShowTimeHeader()) {
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }

        info.setText(createInfoString(socialProfileLinkedInPosition.getPosition()));
    }

    private String createInfoString(SocialProfileLinkedIn.Position position) {
        StringBuilder sb = new StringBuilder();
        // With both title and company, the formatted resource string is used. With only the title
        // "Engineer" and the location "Berlin", the result is " // Engineer // Berlin". With no
        // fields set, it is "".
        if (!TextUtils.isEmpty(position.getTitle()) && !TextUtils.isEmpty(position.getCompany())) {
            sb.append(uber.getString(R.string.title_at_company, position.getTitle(), position.getCompany()));
        } else if (!TextUtils.isEmpty(position.getTitle())) {
            sb.append(POSITION_FIELD_DELIMITER).append(position.getTitle());
        } else if (!TextUtils.isEmpty(position.getCompany())) {
            sb.append(POSITION_FIELD_DELIMITER).append(position.getCompany());
        }

        // The date and the location are appended whether or not a title or company came before
        // them.
        if (!TextUtils.isEmpty(position.getJobDate())) {
            sb.append(POSITION_FIELD_DELIMITER).append(position.getJobDate());
        }

        if (!TextUtils.isEmpty(position.getLocationName())) {
            sb.append(POSITION_FIELD_DELIMITER).append(position.getLocationName());
        }

        return sb.toString();
    }
}
