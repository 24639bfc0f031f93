/*
 * Generated Butter Knife binding for the person row. The constructor checks the type of image,
 * name and details, assigns them to the holder, and sends taps on R.id.view to
 * chooseSocialProfile. unbind can run only once: it nulls those fields and removes the listener.
 */
package com.solvino.viewholder.socialprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;

public class SocialProfilePersonItemViewHolder_ViewBinding implements Unbinder {
  private SocialProfilePersonItemViewHolder target;

  /**
   * Holds the tapped view so unbind can detach its listener; the holder itself has no field for
   * it.
   */
  private View itemView;

  public SocialProfilePersonItemViewHolder_ViewBinding(
      final SocialProfilePersonItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
    // Fails at bind time if the layout has no R.id.view, naming the method that needs it.
    view = Utils.findRequiredView(source, R.id.view, "method 'chooseSocialProfile'");
    itemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSocialProfile();
      }
    });
  }

  @Override
  public void unbind() {
    SocialProfilePersonItemViewHolder target = this.target;
    // Clearing target first makes any later unbind throw instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.details = null;

    // Detaching the listener releases the anonymous class's hold on the holder.
    itemView.setOnClickListener(null);
    itemView = null;
  }
}
