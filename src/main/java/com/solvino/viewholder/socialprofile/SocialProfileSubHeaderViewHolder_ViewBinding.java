/*
 * Generated Butter Knife binding for the sub-header holder. The constructor assigns the icon and
 * heading views and sends taps on R.id.view to onClicked. unbind can run only once: it nulls both
 * fields and removes the listener.
 */
package com.solvino.viewholder.socialprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;

public class SocialProfileSubHeaderViewHolder_ViewBinding implements Unbinder {
  private SocialProfileSubHeaderViewHolder target;

  /**
   * The only reference to the tapped view, which the holder has no field for; unbind needs it to
   * detach the listener.
   */
  private View itemView;

  public SocialProfileSubHeaderViewHolder_ViewBinding(
      final SocialProfileSubHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, naming the field
    // in the message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view, "method 'onClicked'");
    itemView = view;
    // The debouncing listener drops rapid repeat taps, so one burst runs onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SocialProfileSubHeaderViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.heading = null;

    // Removing the listener releases its captured holder reference.
    itemView.setOnClickListener(null);
    itemView = null;
  }
}
