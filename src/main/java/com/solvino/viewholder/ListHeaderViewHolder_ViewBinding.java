/*
 * Looks up headerText in the inflated view and assigns it to the holder; unbind nulls it again and
 * throws IllegalStateException if called a second time.
 */
package com.solvino.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

public class ListHeaderViewHolder_ViewBinding implements Unbinder {
  private ListHeaderViewHolder target;

  public ListHeaderViewHolder_ViewBinding(ListHeaderViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no TextView with this id.
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
  }

  @Override
  public void unbind() {
    ListHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
  }
}
