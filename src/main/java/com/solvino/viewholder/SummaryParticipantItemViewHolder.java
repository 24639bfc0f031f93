/*
 * Fills a participant row in a call summary from a SummaryParticipantItem: a circular photo, the
 * name, the span from joining to leaving, the details text and, when it is at least a minute, how
 * long the participant spoke. DateUtil formats the times and MediaUtil loads the image.
 */
package com.solvino.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;
import com.solvino.media.MediaUtil;
import com.solvino.objects.summary.SummaryParticipantItem;
import com.solvino.util.DateUtil;

public class SummaryParticipantItemViewHolder extends UberViewHolder {

    @BindView(R.id.image) ImageView image;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.time) TextView time;
    @BindView(R.id.details) TextView details;
    @BindView(R.id.talkedFor) TextView talkedFor;

    public static SummaryParticipantItemViewHolder instantiate(SolviNo uber, UberAdapter adapter, ViewGroup parent) {
        return new SummaryParticipantItemViewHolder(uber, createView(parent, R.layout.summary_participant_item), adapter);
    }

    private SummaryParticipantItemViewHolder(SolviNo uber, View view, UberAdapter adapter) {
        super(uber, view, adapter);
        ButterKnife.bind(this, view);
    }

    public void setData(SummaryParticipantItem item) {
        MediaUtil.loadCircularImage(uber, image, item.getParticipantImageUrl());
        name.setText(item.getName());
        time.setText(DateUtil.INSTANCE.getCallSummaryDuration(item.getJoinedTime(), item.getLeftTime()));
        details.setText(item.getDetails());

        int talkedTime = item.getFloorTimeInMinutes();
        // A floor time under one minute, including 0 or a negative value, hides the line; a value
        // of 3 shows talked_for_min filled with "3".
        if (talkedTime < 1) {
            talkedFor.setVisibility(View.GONE);
        } else {
            // VISIBLE is set again because setData may run on a holder that an earlier item left
            // hidden.
            talkedFor.setVisibility(View.VISIBLE);
            talkedFor.setText(uber.getString(R.string.talked_for_min, String.valueOf(talkedTime)));
        }
    }
}
