/*
 * Shows a Salesforce overview for a participant: type, status, company and company size.
 * instantiate inflates social_profile_salesforce_overview and the constructor binds the four text
 * views. setData writes type and status as given. Company and size fall back to the R.string.na
 * text when they are unknown.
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
import com.solvino.objects.socialprofile.SocialProfileSalesforceOverview;
import com.solvino.viewholder.UberViewHolder;

public class SocialProfileSalesforceOverviewViewHolder extends UberViewHolder {

  @BindView(R.id.type) TextView type;

  @BindView(R.id.status) TextView status;

  @BindView(R.id.company) TextView company;

  @BindView(R.id.companySize) TextView companySize;

  private SocialProfileSalesforceOverviewViewHolder(SolviNo uber, View view,
      UberAdapter uberAdapter) {
    super(uber, view, uberAdapter);
    ButterKnife.bind(this, view);
  }

  public static SocialProfileSalesforceOverviewViewHolder instantiate(SolviNo uber,
      UberAdapter uberAdapter, ViewGroup parent) {
    View v = createView(parent, R.layout.social_profile_salesforce_overview);
    return new SocialProfileSalesforceOverviewViewHolder(uber, v, uberAdapter);
  }

  public void setData(SocialProfileSalesforceOverview data) {
    // Written unchanged, so a null or empty type or status leaves the view blank instead of
    // showing the na text.
    type.setText(data.getType());
    status.setText(data.getStatus());
    // TextUtils.isEmpty covers both null and "", so either shows the na string.
    company.setText(
        TextUtils.isEmpty(data.getCompany()) ? uber.getString(R.string.na) : data.getCompany());
    // Size is a number, so 0 means unknown: 0 shows the na string and 250 shows "250".
    // String.valueOf is needed because TextView.setText(int) would read the number as a string
    // resource id.
    companySize.setText(data.getCompanySize() == 0 ? uber.getString(R.string.na)
        : String.valueOf(data.getCompanySize()));
  }
}
