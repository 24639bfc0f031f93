/*
 * Connects SocialProfileTwitterPostViewHolder to its row view. The constructor looks up the date
 * and tweet text views and the view with id view, failing if any is missing, and routes clicks on
 * that view to navigateToTweet. unbind undoes this once by clearing the fields and the click
 * listener; a second call throws.
 */
package com.solvino.viewholder.socialprofile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;

public class SocialProfileTwitterPostViewHolder_ViewBinding implements Unbinder {
  private SocialProfileTwitterPostViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131362485;

  public SocialProfileTwitterPostViewHolder_ViewBinding(SocialProfileTwitterPostViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.tweet = Utils.findRequiredViewAsType(source, R.id.tweet, "field 'tweet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view, "method 'navigateToTweet'");
    view2131362485 = view;
    // The debouncing listener drops taps that come right after one already handled, so a quick
    // double tap calls navigateToTweet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToTweet();
      }
    });
  }

  @Override
  public void unbind() {
    SocialProfileTwitterPostViewHolder target = this.target;
    // target is set to null on the next line, so this check makes any later unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.tweet = null;

    view2131362485.setOnClickListener(null);
    view2131362485 = null;
  }
}
