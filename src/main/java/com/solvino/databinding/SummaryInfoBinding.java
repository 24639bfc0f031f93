/*
 * Binds the layout summary_info, a RelativeLayout root with date, dateOfMonth, duration and title
 * text views plus an editTitle FrameLayout. inflate builds the tree and passes its root to bind.
 * bind resolves the five children by id in a fixed order and builds the holder only when all of
 * them are present. A missing child ends binding with a NullPointerException whose message is that
 * child's resource name.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public final class SummaryInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UberTextView date;

  @NonNull
  public final UberTextView dateOfMonth;

  @NonNull
  public final UberTextView duration;

  /**
   * Typed as FrameLayout, so if the view carrying the editTitle id is another kind, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout editTitle;

  @NonNull
  public final UberTextView title;

  private SummaryInfoBinding(@NonNull RelativeLayout rootView, @NonNull UberTextView date,
      @NonNull UberTextView dateOfMonth, @NonNull UberTextView duration,
      @NonNull FrameLayout editTitle, @NonNull UberTextView title) {
    this.rootView = rootView;
    this.date = date;
    this.dateOfMonth = dateOfMonth;
    this.duration = duration;
    this.editTitle = editTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so bind gets the layout's root. Attaching with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.summary_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.date;
      UberTextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateOfMonth;
      UberTextView dateOfMonth = rootView.findViewById(id);
      if (dateOfMonth == null) {
        break missingId;
      }

      id = R.id.duration;
      UberTextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.editTitle;
      FrameLayout editTitle = rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }

      // The title id comes from butterknife's R class instead of the app's R. The lookup and the
      // error naming work the same way with it.
      id = butterknife.R.id.title;
      UberTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new SummaryInfoBinding((RelativeLayout) rootView, date, dateOfMonth, duration,
          editTitle, title);
    }
    // Reached only through a break; id is the first lookup that returned null, in the order date,
    // dateOfMonth, duration, editTitle, title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
