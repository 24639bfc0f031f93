/*
 * Connects a SocialProfileOptionsViewHolder to its inflated layout. The constructor stores the
 * unlink text view and the divider in the holder's fields. It also sends clicks on the unlink view
 * to unlinkProfile and clicks on the full-profile view to viewFullProfile. unbind undoes all of
 * this once, nulling the holder's fields and removing both listeners.
 */
package com.solvino.viewholder.socialprofile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;

public class SocialProfileOptionsViewHolder_ViewBinding implements Unbinder {
  private SocialProfileOptionsViewHolder target;

  /**
   * Kept apart from target.unlink because unbind nulls that field before it removes this view's
   * listener; the full-profile view has no field in the holder, so this is its only reference.
   */
  private View unlinkView;
  private View viewFullProfileView;

  public SocialProfileOptionsViewHolder_ViewBinding(final SocialProfileOptionsViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, using the description in the
    // message, so a layout change fails here rather than later.
    view = Utils.findRequiredView(source, R.id.unlink, "field 'unlink' and method 'unlinkProfile'");
    target.unlink = Utils.castView(view, R.id.unlink, "field 'unlink'", TextView.class);
    unlinkView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps runs unlinkProfile
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unlinkProfile();
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.viewFullProfile, "method 'viewFullProfile'");
    viewFullProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewFullProfile();
      }
    });
  }

  @Override
  public void unbind() {
    SocialProfileOptionsViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unlink = null;
    target.divider = null;

    unlinkView.setOnClickListener(null);
    unlinkView = null;
    viewFullProfileView.setOnClickListener(null);
    viewFullProfileView = null;
  }
}
