/*
 * Generated Butter Knife binding that assigns the overview holder's four text views from the
 * layout and nulls them once on unbind. There are no listeners.
 */
package com.solvino.viewholder.socialprofile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

public class SocialProfileSalesforceOverviewViewHolder_ViewBinding implements Unbinder {
  private SocialProfileSalesforceOverviewViewHolder target;

  public SocialProfileSalesforceOverviewViewHolder_ViewBinding(
      SocialProfileSalesforceOverviewViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so a layout mismatch
    // fails at bind time.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.companySize = Utils.findRequiredViewAsType(source, R.id.companySize, "field 'companySize'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialProfileSalesforceOverviewViewHolder target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.status = null;
    target.company = null;
    target.companySize = null;
  }
}
