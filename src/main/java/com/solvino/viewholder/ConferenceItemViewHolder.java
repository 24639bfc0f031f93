/*
 * Row holder for one conference in a list. setData fills the title, participants, date badge and
 * recording markers from a ConferenceAdapterObject and keeps that object. Taps and long presses on
 * the row view then pass the kept object to the ConferenceItemListener given at creation.
 */
package com.solvino.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;
import com.solvino.interfaces.ConferenceAdapterObject;
import com.solvino.interfaces.ConferenceItemListener;
import com.solvino.layout.ConferenceDateOfMonthDrawable;
import com.solvino.util.DateUtil;

public class ConferenceItemViewHolder extends UberViewHolder {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.dayOfMonth)
    TextView dayOfMonth;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.participants)
    TextView participants;
    @BindView(R.id.speakerIcon)
    ImageView speakerIcon;
    @BindView(R.id.callRecorded)
    TextView callRecorded;

    private final Activity activity;
    private final ConferenceItemListener conferenceItemListener;
    /**
     * Set by setData and read by both click handlers. A click before the first setData passes null
     * to the listener.
     */
    private ConferenceAdapterObject conferenceAdapterObject;

    public static ConferenceItemViewHolder instantiate(SolviNo uber, UberAdapter uberAdapter, ViewGroup parent,
                                                       Activity activity, ConferenceItemListener conferenceItemListener) {
        return new ConferenceItemViewHolder(uber, createView(parent, R.layout.conference_item), uberAdapter, activity,
                conferenceItemListener);
    }

    private ConferenceItemViewHolder(SolviNo uber, final View view, UberAdapter uberAdapter, Activity activity,
                                     ConferenceItemListener conferenceItemListener) {
        super(uber, view, uberAdapter);
        this.activity = activity;
        this.conferenceItemListener = conferenceItemListener;
        ButterKnife.bind(this, view);
    }

    public void setData(final ConferenceAdapterObject conferenceAdapterObject) {
        this.conferenceAdapterObject = conferenceAdapterObject;
        String title = conferenceAdapterObject.getConferenceTitle();
        // TextUtils.isEmpty treats null and "" alike, so either one shows the name_this_call text.
        this.title.setText(TextUtils.isEmpty(title) ? activity.getString(R.string.name_this_call) : title);
        participants.setText(conferenceAdapterObject.getParticipantList());
        long date = conferenceAdapterObject.getDate();
        dayOfMonth.setText(DateUtil.INSTANCE.getDateOfMonth(date));
        // The badge background is chosen by the row's adapter position, not by the conference
        // data.
        dayOfMonth.setBackground(ConferenceDateOfMonthDrawable.get(uber, getAdapterPosition()));
        this.date.setText(DateUtil.INSTANCE.getDateForConferenceItem(date));
        // The speaker icon and the "recorded" label always share one visibility, both taken from
        // hasRecordings.
        speakerIcon.setVisibility(conferenceAdapterObject.hasRecordings() ? View.VISIBLE : View.GONE);
        callRecorded.setVisibility(conferenceAdapterObject.hasRecordings() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.view)
    public void onClick(View view) {
        conferenceItemListener.onItemClicked(conferenceAdapterObject);
    }

    /**
     * Returning true marks the long press as handled, so no click event follows it.
     */
    @OnLongClick(R.id.view)
    public boolean onLongClick() {
        conferenceItemListener.onItemLongClicked(conferenceAdapterObject);
        return true;
    }
}
