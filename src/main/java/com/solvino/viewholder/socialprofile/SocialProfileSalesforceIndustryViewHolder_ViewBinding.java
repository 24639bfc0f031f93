/*
 * Generated Butter Knife binding that assigns the industry holder's two text views from the layout
 * and clears them on unbind. No listeners are involved.
 */
package com.solvino.viewholder.socialprofile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

public class SocialProfileSalesforceIndustryViewHolder_ViewBinding implements Unbinder {
  private SocialProfileSalesforceIndustryViewHolder target;

  public SocialProfileSalesforceIndustryViewHolder_ViewBinding(
      SocialProfileSalesforceIndustryViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if either id is missing or is not a TextView, naming the field.
    target.industry = Utils.findRequiredViewAsType(source, R.id.industry, "field 'industry'", TextView.class);
    target.stage = Utils.findRequiredViewAsType(source, R.id.stage, "field 'stage'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialProfileSalesforceIndustryViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.industry = null;
    target.stage = null;
  }
}
