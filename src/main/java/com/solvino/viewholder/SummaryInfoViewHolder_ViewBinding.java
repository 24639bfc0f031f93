/*
 * Binds the summary header's four TextViews and the editTitle view into SummaryInfoViewHolder and
 * makes a click on editTitle call its editTitle method. unbind nulls those fields and the
 * listener, and throws IllegalStateException if the bindings were already cleared.
 */
package com.solvino.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;

public class SummaryInfoViewHolder_ViewBinding implements Unbinder {
  private SummaryInfoViewHolder target;

  /**
   * Holds the editTitle view so unbind can detach its listener after the holder's field is nulled.
   */
  private View view2131362032;

  public SummaryInfoViewHolder_ViewBinding(final SummaryInfoViewHolder target, View source) {
    this.target = target;

    View view;
    target.dateOfMonth = Utils.findRequiredViewAsType(source, R.id.dateOfMonth, "field 'dateOfMonth'", TextView.class);
    // The lookup uses butterknife.R.id.title, the same id as the field's annotation names.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editTitle, "field 'editTitle' and method 'editTitle'");
    target.editTitle = view;
    view2131362032 = view;
    // Debounced, so a quick double tap opens the title dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTitle();
      }
    });
  }

  @Override
  public void unbind() {
    SummaryInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateOfMonth = null;
    target.title = null;
    target.duration = null;
    target.date = null;
    target.editTitle = null;

    view2131362032.setOnClickListener(null);
    view2131362032 = null;
  }
}
