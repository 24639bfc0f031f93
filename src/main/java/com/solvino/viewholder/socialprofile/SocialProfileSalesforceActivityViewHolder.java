/*
 * Shows one Salesforce activity entry, with a date and a description. A section header above the
 * entry is shown or hidden for each item. instantiate inflates social_profile_salesforce_activity
 * and the constructor binds the three views. setData fills them and has no click handling.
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
import com.solvino.objects.socialprofile.SocialProfileSalesforceActivity;
import com.solvino.viewholder.UberViewHolder;

public class SocialProfileSalesforceActivityViewHolder extends UberViewHolder {

  /**
   * A plain View, because it is only shown or hidden, never written to.
   */
  @BindView(R.id.sectionHeaderView) View sectionHeaderView;

  @BindView(R.id.date) TextView date;

  @BindView(R.id.description) TextView description;

  private SocialProfileSalesforceActivityViewHolder(SolviNo uber, View view,
      UberAdapter uberAdapter) {
    super(uber, view, uberAdapter);
    ButterKnife.bind(this, view);
  }

  public static SocialProfileSalesforceActivityViewHolder instantiate(SolviNo uber,
      UberAdapter uberAdapter, ViewGroup parent) {
    View v = createView(parent, R.layout.social_profile_salesforce_activity);
    return new SocialProfileSalesforceActivityViewHolder(uber, v, uberAdapter);
  }

  public void setData(SocialProfileSalesforceActivity data) {
    // Set both ways on every bind, because a recycled holder may still carry the previous item's
    // visibility. GONE also removes the header's space from the layout.
    sectionHeaderView.setVisibility(data.showSectionHeader() ? View.VISIBLE : View.GONE);
    date.setText(data.getDate());
    description.setText(data.getDescription());
  }
}
