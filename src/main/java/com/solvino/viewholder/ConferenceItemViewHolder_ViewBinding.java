/*
 * ButterKnife binding for ConferenceItemViewHolder. The constructor looks up the row's views and
 * wires the click and long-click listeners of R.id.view to the holder's methods. unbind clears the
 * fields and removes those listeners.
 */
package com.solvino.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;

public class ConferenceItemViewHolder_ViewBinding implements Unbinder {
  private ConferenceItemViewHolder target;

  /**
   * Kept separately so unbind can still remove the listeners after target.view is set to null.
   */
  private View view7f0a02b5;

  public ConferenceItemViewHolder_ViewBinding(final ConferenceItemViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view, "field 'view', method 'onClick', and method 'onLongClick'");
    target.view = view;
    view7f0a02b5 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the pending click has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick();
      }
    });
    target.dayOfMonth = Utils.findRequiredViewAsType(source, R.id.dayOfMonth, "field 'dayOfMonth'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.participants = Utils.findRequiredViewAsType(source, R.id.participants, "field 'participants'", TextView.class);
    target.speakerIcon = Utils.findRequiredViewAsType(source, R.id.speakerIcon, "field 'speakerIcon'", ImageView.class);
    target.callRecorded = Utils.findRequiredViewAsType(source, R.id.callRecorded, "field 'callRecorded'", TextView.class);
  }

  @Override
  public void unbind() {
    ConferenceItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.dayOfMonth = null;
    target.title = null;
    target.date = null;
    target.participants = null;
    target.speakerIcon = null;
    target.callRecorded = null;

    // Removing the listeners stops the view from calling into a holder that is no longer bound.
    view7f0a02b5.setOnClickListener(null);
    view7f0a02b5.setOnLongClickListener(null);
    view7f0a02b5 = null;
  }
}
