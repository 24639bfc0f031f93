/*
 * Shows one summary row with an icon, label and heading from a SummaryItem, and passes a click on
 * the row to ConferenceSummaryInterface along with the view type the caller supplied. setData
 * stores both values because the click handler needs them later.
 */
package com.solvino.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;
import com.solvino.interfaces.ConferenceSummaryInterface;
import com.solvino.interfaces.SummaryItem;

public class SummaryItemViewHolder extends UberViewHolder {

    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.label) TextView label;
    @BindView(R.id.heading) TextView heading;

    private final ConferenceSummaryInterface conferenceSummaryInterface;
    private SummaryItem item;
    /**
     * Passed unchanged to onHeaderItemClicked, so the callback receives the same value given to
     * setData.
     */
    private int viewType;

    public static SummaryItemViewHolder instantiate(SolviNo uber, UberAdapter adapter, ViewGroup parent, ConferenceSummaryInterface conferenceSummaryInterface) {
        return new SummaryItemViewHolder(uber, createView(parent, R.layout.summary_item), adapter, conferenceSummaryInterface);
    }

    private SummaryItemViewHolder(SolviNo uber, View view, UberAdapter adapter, ConferenceSummaryInterface conferenceSummaryInterface) {
        super(uber, view, adapter);
        this.conferenceSummaryInterface = conferenceSummaryInterface;
        ButterKnife.bind(this, view);
    }

    public void setData(SummaryItem item, int viewType) {
        this.item = item;
        this.viewType = viewType;
        heading.setText(item.getHeader());
        label.setText(item.getLabel());
        icon.setImageResource(item.getIconResource());
    }

    /**
     * A null or empty URL makes the click do nothing, so only items that carry a URL reach the
     * callback.
     */
    @OnClick(R.id.view) public void showTranscriptLink() {
        if (!TextUtils.isEmpty(item.getUrl())) {
            conferenceSummaryInterface.onHeaderItemClicked(viewType, item);
        }
    }
}
