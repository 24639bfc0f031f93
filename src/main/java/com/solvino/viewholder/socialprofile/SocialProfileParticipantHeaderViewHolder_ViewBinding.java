/*
 * Generated Butter Knife binding for the participant header holder. The constructor looks up
 * image, name and details with a type check and assigns them to the holder. It sends taps on
 * headerView to showProfile. unbind works only once: it clears those fields and detaches the
 * listener.
 */
package com.solvino.viewholder.socialprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;

public class SocialProfileParticipantHeaderViewHolder_ViewBinding implements Unbinder {
  private SocialProfileParticipantHeaderViewHolder target;

  /**
   * The only reference to headerView, which the holder has no field for; unbind needs it to remove
   * the listener.
   */
  private View headerView;

  public SocialProfileParticipantHeaderViewHolder_ViewBinding(
      final SocialProfileParticipantHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not an ImageView, naming the
    // field in the message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headerView, "method 'showProfile'");
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProfile();
      }
    });
  }

  @Override
  public void unbind() {
    SocialProfileParticipantHeaderViewHolder target = this.target;
    // A null target means bindings were already cleared, so a second unbind fails loudly instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.details = null;

    // Removing the listener drops its captured reference to the holder.
    headerView.setOnClickListener(null);
    headerView = null;
  }
}
