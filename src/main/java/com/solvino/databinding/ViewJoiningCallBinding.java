/*
 * Wraps the view_joining_call layout, binding a TextView and a ProgressBar under a
 * ConstraintLayout root. inflate creates the views and optionally adds them to a parent. bind then
 * looks up both children in order and throws at the first one it cannot find, naming its resource.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;

public final class ViewJoiningCallBinding implements ViewBinding{
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView join;

  @NonNull
  public final ProgressBar progress;

  private ViewJoiningCallBinding(@NonNull ConstraintLayout rootView, @NonNull TextView join,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.join = join;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJoiningCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJoiningCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so attachToParent alone decides attaching; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_joining_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJoiningCallBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.join;
      TextView join = rootView.findViewById(R.id.join);
      if (join == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed, so a missing child
      // is reported even if the root type is also wrong.
      return new ViewJoiningCallBinding((ConstraintLayout) rootView, join, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
