/*
 * Holds typed references to the views of the fragment_schedule_confirm layout, whose root is a
 * SlidingRelativeLayout. Both inflate overloads build the view tree from that layout and pass it
 * to bind, which looks up nine child ids and hands the results to the private constructor. bind
 * can also be called directly on a tree that is already inflated. Every field is final and set
 * once, so an instance stays tied to one view tree and does not follow views added or removed
 * later.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.SlidingRelativeLayout;
import com.solvino.layout.UberTextView;

public final class FragmentScheduleConfirmBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the root with its concrete
   * SlidingRelativeLayout type.
   */
  @NonNull
  private final SlidingRelativeLayout rootView;

  @NonNull
  public final Switch addToCalendar;

  @NonNull
  public final Switch callOut;

  @NonNull
  public final UberTextView descriptionOne;

  @NonNull
  public final UberTextView descriptionTwo;

  @NonNull
  public final View divider;

  @NonNull
  public final UberTextView done;

  @NonNull
  public final UberTextView headingOne;

  @NonNull
  public final UberTextView headingTwo;

  @NonNull
  public final UberTextView requiresBusiness;

  private FragmentScheduleConfirmBinding(@NonNull SlidingRelativeLayout rootView,
      @NonNull Switch addToCalendar, @NonNull Switch callOut, @NonNull UberTextView descriptionOne,
      @NonNull UberTextView descriptionTwo, @NonNull View divider, @NonNull UberTextView done,
      @NonNull UberTextView headingOne, @NonNull UberTextView headingTwo,
      @NonNull UberTextView requiresBusiness) {
    this.rootView = rootView;
    this.addToCalendar = addToCalendar;
    this.callOut = callOut;
    this.descriptionOne = descriptionOne;
    this.descriptionTwo = descriptionTwo;
    this.divider = divider;
    this.done = done;
    this.headingOne = headingOne;
    this.headingTwo = headingTwo;
    this.requiresBusiness = requiresBusiness;
  }

  @Override
  @NonNull
  public SlidingRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies layout params; attaching
    // is done by addView below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_schedule_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleConfirmBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found, and the
    // lines after the block turn it into the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so only one absent view is reported
      // even if several are gone. For example, if addToCalendar is found but callOut is not, the
      // break leaves id at R.id.callOut and the message names callOut.
      id = R.id.addToCalendar;
      Switch addToCalendar = rootView.findViewById(id);
      if (addToCalendar == null) {
        break missingId;
      }

      id = R.id.callOut;
      Switch callOut = rootView.findViewById(id);
      if (callOut == null) {
        break missingId;
      }

      id = R.id.descriptionOne;
      UberTextView descriptionOne = rootView.findViewById(id);
      if (descriptionOne == null) {
        break missingId;
      }

      id = R.id.descriptionTwo;
      UberTextView descriptionTwo = rootView.findViewById(id);
      if (descriptionTwo == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.done;
      UberTextView done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.headingOne;
      UberTextView headingOne = rootView.findViewById(id);
      if (headingOne == null) {
        break missingId;
      }

      id = R.id.headingTwo;
      UberTextView headingTwo = rootView.findViewById(id);
      if (headingTwo == null) {
        break missingId;
      }

      id = R.id.requiresBusiness;
      UberTextView requiresBusiness = rootView.findViewById(id);
      if (requiresBusiness == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a SlidingRelativeLayout.
      return new FragmentScheduleConfirmBinding((SlidingRelativeLayout) rootView, addToCalendar,
          callOut, descriptionOne, descriptionTwo, divider, done, headingOne, headingTwo,
          requiresBusiness);
    }
    // getResourceName turns the numeric id back into its package-qualified name, such as
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
