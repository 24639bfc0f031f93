/*
 * Attaches the heading, icon and label views to SummaryItemViewHolder and wires the view with id
 * view to showTranscriptLink. That clicked view is kept only in view2131362485, not in a holder
 * field, so unbind nulls the three fields and then removes the listener through this field.
 */
package com.solvino.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;

public class SummaryItemViewHolder_ViewBinding implements Unbinder {
  private SummaryItemViewHolder target;

  private View view2131362485;

  public SummaryItemViewHolder_ViewBinding(final SummaryItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    // Looked up as required, so the layout must contain this id even though the holder keeps no
    // reference to it.
    view = Utils.findRequiredView(source, R.id.view, "method 'showTranscriptLink'");
    view2131362485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTranscriptLink();
      }
    });
  }

  @Override
  public void unbind() {
    SummaryItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heading = null;
    target.icon = null;
    target.label = null;

    view2131362485.setOnClickListener(null);
    view2131362485 = null;
  }
}
