/*
 * Looks up the five participant row views by id, checks that each is the declared ImageView or
 * TextView, and stores them in SummaryParticipantItemViewHolder; no clicks are wired. unbind nulls
 * all five fields once, and calling it again throws IllegalStateException.
 */
package com.solvino.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

public class SummaryParticipantItemViewHolder_ViewBinding implements Unbinder {
  private SummaryParticipantItemViewHolder target;

  public SummaryParticipantItemViewHolder_ViewBinding(SummaryParticipantItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type fails here, while the holder is being built.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
    target.talkedFor = Utils.findRequiredViewAsType(source, R.id.talkedFor, "field 'talkedFor'", TextView.class);
  }

  @Override
  public void unbind() {
    SummaryParticipantItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.time = null;
    target.details = null;
    target.talkedFor = null;
  }
}
