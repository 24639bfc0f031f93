/*
 * Gives typed access to the fragment_call_failed layout. Its ConstraintLayout root holds a
 * FrameLayout named close, an illustration image and two UberTextView labels. The inflate
 * overloads inflate a detached view, optionally attach it, and hand it to bind. bind resolves
 * close, description, failIllustration and failedAction in that order. It constructs the binding
 * only when all four exist and otherwise throws with the resource name of the first gap.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public final class FragmentCallFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final UberTextView description;

  @NonNull
  public final ImageView failIllustration;

  @NonNull
  public final UberTextView failedAction;

  private FragmentCallFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout close, @NonNull UberTextView description,
      @NonNull ImageView failIllustration, @NonNull UberTextView failedAction) {
    this.rootView = rootView;
    this.close = close;
    this.description = description;
    this.failIllustration = failIllustration;
    this.failedAction = failedAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root, not the parent. That
    // is what bind needs to cast and search.
    View root = inflater.inflate(R.layout.fragment_call_failed, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallFailedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Breaking out of this labelled block is the single failure path. Every lookup shares the
    // throw below instead of repeating it.
    missingId: {
      id = R.id.close;
      // close is typed as FrameLayout, so the view with this id must be a FrameLayout or a
      // subclass. Otherwise the assignment throws ClassCastException.
      FrameLayout close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      UberTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.failIllustration;
      ImageView failIllustration = rootView.findViewById(id);
      if (failIllustration == null) {
        break missingId;
      }

      id = R.id.failedAction;
      UberTextView failedAction = rootView.findViewById(id);
      if (failedAction == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the layout root to be one. Any other root type fails
      // here after all four children were found.
      return new FragmentCallFailedBinding((ConstraintLayout) rootView, close, description,
          failIllustration, failedAction);
    }
    // For example, if failedAction is missing, id still holds R.id.failedAction and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
