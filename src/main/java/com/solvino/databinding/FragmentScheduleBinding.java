/*
 * Binds the fragment_schedule layout, rooted at a SlidingScrollView, and exposes eight child
 * views: two UberTextViewButton views, one UberEditText and five UberTextView views. inflate
 * inflates the layout and then delegates to bind. bind checks the ids in alphabetical order, from
 * date through time, and throws an exception naming the first absent one. Only a complete set
 * reaches the private constructor.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.SlidingScrollView;
import com.solvino.layout.UberEditText;
import com.solvino.layout.UberTextView;
import com.solvino.layout.UberTextViewButton;

public final class FragmentScheduleBinding implements ViewBinding {
  /**
   * A custom SlidingScrollView; getRoot returns this exact type, so callers need no cast.
   */
  @NonNull
  private final SlidingScrollView rootView;

  /**
   * An UberTextViewButton, not an UberTextView; bind's lookup throws ClassCastException if the
   * view under this id has another class.
   */
  @NonNull
  public final UberTextViewButton date;

  @NonNull
  public final UberTextView duration;

  @NonNull
  public final UberTextView invite;

  @NonNull
  public final UberEditText name;

  @NonNull
  public final UberTextView next;

  @NonNull
  public final UberTextView recurrence;

  @NonNull
  public final UberTextView requiresBusiness;

  @NonNull
  public final UberTextViewButton time;

  /**
   * Private; bind calls it only after all eight lookups succeed, so no field is ever null.
   */
  private FragmentScheduleBinding(@NonNull SlidingScrollView rootView,
      @NonNull UberTextViewButton date, @NonNull UberTextView duration,
      @NonNull UberTextView invite, @NonNull UberEditText name, @NonNull UberTextView next,
      @NonNull UberTextView recurrence, @NonNull UberTextView requiresBusiness,
      @NonNull UberTextViewButton time) {
    this.rootView = rootView;
    this.date = date;
    this.duration = duration;
    this.invite = invite;
    this.name = name;
    this.next = next;
    this.recurrence = recurrence;
    this.requiresBusiness = requiresBusiness;
    this.time = time;
  }

  @Override
  @NonNull
  public SlidingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always the inflated SlidingScrollView; it is added to parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // For example, if time is missing, the seven earlier lookups succeed and id is R.id.time when
    // the break fires, so the message names time even though it is checked last.
    missingId: {
      id = R.id.date;
      UberTextViewButton date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.duration;
      UberTextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.invite;
      UberTextView invite = rootView.findViewById(id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.name;
      UberEditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next;
      UberTextView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.recurrence;
      UberTextView recurrence = rootView.findViewById(id);
      if (recurrence == null) {
        break missingId;
      }

      id = R.id.requiresBusiness;
      UberTextView requiresBusiness = rootView.findViewById(id);
      if (requiresBusiness == null) {
        break missingId;
      }

      id = R.id.time;
      UberTextViewButton time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a SlidingScrollView; any other class throws
      // ClassCastException.
      return new FragmentScheduleBinding((SlidingScrollView) rootView, date, duration, invite, name,
          next, recurrence, requiresBusiness, time);
    }
    // Only the break path reaches this line, so id holds the failed lookup's id, and
    // getResourceName supplies its full name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
