/*
 * Butter Knife binding for ParticipantContactInfoFragment: the constructor sets the one bound
 * field, and unbind clears both that field and the target, after which the binding can't be used
 * again.
 */
package com.solvino.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

/**
 * Holds the target only between construction and unbind.
 */
public class ParticipantContactInfoFragment_ViewBinding implements Unbinder {
  private ParticipantContactInfoFragment target;

  public ParticipantContactInfoFragment_ViewBinding(ParticipantContactInfoFragment target, View source) {
    this.target = target;

    // Throws if the layout has no participantProfileList view or if it is not a RecyclerView.
    target.participantProfileList = Utils.findRequiredViewAsType(source, R.id.participantProfileList, "field 'participantProfileList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantContactInfoFragment target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field leaves the fragment with no reference to the view.
    target.participantProfileList = null;
  }
}
