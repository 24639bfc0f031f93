/*
 * Shows a conference summary header with a title, the day of the month, a duration in minutes and
 * a date line built from start and end, all taken from a SummaryInfo. setData keeps the item so
 * that the edit-title click can pass its current title to DialogUtil, together with the Activity
 * and ConferenceSummaryInterface given at creation. The edit control is shown only for items whose
 * title is editable.
 */
package com.solvino.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;
import com.solvino.interfaces.ConferenceSummaryInterface;
import com.solvino.objects.summary.SummaryInfo;
import com.solvino.util.DateUtil;
import com.solvino.util.DialogUtil;

public class SummaryInfoViewHolder extends UberViewHolder {
    @BindView(R.id.dateOfMonth) TextView dateOfMonth;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.duration) TextView duration;
    @BindView(R.id.date) TextView date;
    @BindView(R.id.editTitle) View editTitle;

    private final Activity activity;
    private final ConferenceSummaryInterface conferenceSummaryInterface;
    /**
     * Set by setData and read by editTitle, so a click must come after the first setData.
     */
    private SummaryInfo summaryInfo;

    public static SummaryInfoViewHolder instantiate(SolviNo uber, UberAdapter adapter, ViewGroup parent, Activity activity, ConferenceSummaryInterface conferenceSummaryInterface) {
        return new SummaryInfoViewHolder(uber, createView(parent, R.layout.summary_info), adapter, activity, conferenceSummaryInterface);
    }

    private SummaryInfoViewHolder(SolviNo uber, View view, UberAdapter adapter, Activity activity, ConferenceSummaryInterface conferenceSummaryInterface) {
        super(uber, view, adapter);
        ButterKnife.bind(this, view);
        this.activity = activity;
        this.conferenceSummaryInterface = conferenceSummaryInterface;
    }

    public void setData(SummaryInfo summaryInfo) {
        this.summaryInfo = summaryInfo;

        // A null or empty title falls back: an editable one shows the name_this_call prompt, a
        // read-only one shows conference_at filled with the scheduling date of the start time.
        if (TextUtils.isEmpty(summaryInfo.getTitle())) {
            if (summaryInfo.isTitleEditable()) {
                title.setText(R.string.name_this_call);
            } else {
                title.setText(uber.getString(R.string.conference_at,
                        DateUtil.INSTANCE.getDateForScheduling(summaryInfo.getStartTime())));
            }
        } else {
            title.setText(summaryInfo.getTitle());
        }

        // GONE rather than INVISIBLE, so a read-only title leaves no space for the edit control.
        editTitle.setVisibility(summaryInfo.isTitleEditable() ? View.VISIBLE : View.GONE);

        long startTime = summaryInfo.getStartTime();
        long endTime = summaryInfo.getEndTime();
        // The minute count comes from DateUtil and is inserted as text into duration_min.
        long durationTime = DateUtil.INSTANCE.getDurationInMinutes(startTime, endTime);

        dateOfMonth.setText(DateUtil.INSTANCE.getDateOfMonth(startTime));
        duration.setText(uber.getString(R.string.duration_min, String.valueOf(durationTime)));
        date.setText(DateUtil.INSTANCE.getCallSummaryDurationWithDate(startTime, endTime));

    }

    @OnClick(R.id.editTitle) public void editTitle() {
        // Passes the stored title, which may be empty while the row shows placeholder text
        // instead.
        DialogUtil.showEditConferenceTitleDialog(uber, activity, conferenceSummaryInterface, summaryInfo.getTitle());
    }
}
