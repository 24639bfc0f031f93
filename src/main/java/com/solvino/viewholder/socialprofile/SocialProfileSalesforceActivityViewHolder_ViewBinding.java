/*
 * Generated Butter Knife binding that assigns the activity holder's section header, date and
 * description views from the layout. unbind clears them once. There are no click listeners, so
 * only the target reference needs tracking.
 */
package com.solvino.viewholder.socialprofile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

public class SocialProfileSalesforceActivityViewHolder_ViewBinding implements Unbinder {
  private SocialProfileSalesforceActivityViewHolder target;

  public SocialProfileSalesforceActivityViewHolder_ViewBinding(
      SocialProfileSalesforceActivityViewHolder target, View source) {
    this.target = target;

    // Looked up without a cast, matching the holder's plain View field; a missing id throws with
    // the field name.
    target.sectionHeaderView = Utils.findRequiredView(source, R.id.sectionHeaderView, "field 'sectionHeaderView'");
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialProfileSalesforceActivityViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the layout's views.
    target.sectionHeaderView = null;
    target.date = null;
    target.description = null;
  }
}
