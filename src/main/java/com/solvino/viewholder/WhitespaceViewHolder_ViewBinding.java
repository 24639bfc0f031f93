/*
 * Fills WhitespaceViewHolder's single spacer view from the inflated layout and clears it on
 * unbind.
 */
package com.solvino.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

public class WhitespaceViewHolder_ViewBinding implements Unbinder {
  private WhitespaceViewHolder target;

  public WhitespaceViewHolder_ViewBinding(WhitespaceViewHolder target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    WhitespaceViewHolder target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
  }
}
