/*
 * Shows a fixed thank-you banner from the summary_thank_you layout. It binds no views and takes no
 * data, so it only carries the SolviNo and adapter references from its base.
 */
package com.solvino.viewholder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;

public class SummaryThankYouBannerViewHolder extends UberViewHolder {
    // --
    // creation
    // --

    public static SummaryThankYouBannerViewHolder instantiate(SolviNo solviNo, UberAdapter uberAdapter, ViewGroup parent) {
        return new SummaryThankYouBannerViewHolder(solviNo, createView(parent, R.layout.summary_thank_you), uberAdapter);
    }

    private SummaryThankYouBannerViewHolder(SolviNo solviNo, View itemView, UberAdapter uberAdapter) {
        super(solviNo, itemView, uberAdapter);
        // Binding still runs, although this class declares no bound fields.
        ButterKnife.bind(this, itemView);
    }
}
