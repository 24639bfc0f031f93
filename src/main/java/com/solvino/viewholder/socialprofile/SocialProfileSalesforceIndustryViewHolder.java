/*
 * Shows the Salesforce industry and stage for a participant. If either value is null or empty, the
 * literal "N/A" appears instead. instantiate inflates social_profile_salesforce_industry and the
 * constructor binds both text views before setData fills them.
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
import com.solvino.objects.socialprofile.SocialProfileSalesforceIndustry;
import com.solvino.viewholder.UberViewHolder;

public class SocialProfileSalesforceIndustryViewHolder extends UberViewHolder {

  @BindView(R.id.industry) TextView industry;

  @BindView(R.id.stage) TextView stage;

  private SocialProfileSalesforceIndustryViewHolder(SolviNo uber, View view,
      UberAdapter uberAdapter) {
    super(uber, view, uberAdapter);
    ButterKnife.bind(this, view);
  }

  public static SocialProfileSalesforceIndustryViewHolder instantiate(SolviNo uber,
      UberAdapter uberAdapter, ViewGroup parent) {
    View v = createView(parent, R.layout.social_profile_salesforce_industry);
    return new SocialProfileSalesforceIndustryViewHolder(uber, v, uberAdapter);
  }

  public void setData(SocialProfileSalesforceIndustry data) {
    // TextUtils.isEmpty treats both null and "" as missing, so either shows "N/A". This fallback
    // is hard-coded, while the overview holder reads R.string.na.
    industry.setText(TextUtils.isEmpty(data.getIndustry()) ? "N/A" : data.getIndustry());
    // The same fallback with the condition reversed. A stage of "Prospecting" shows as is, and a
    // null stage shows "N/A".
    stage.setText(!TextUtils.isEmpty(data.getStage()) ? data.getStage() : "N/A");
  }
}
