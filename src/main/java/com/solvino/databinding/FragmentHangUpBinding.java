/*
 * Binds the fragment_hang_up layout, whose ConstraintLayout root holds an ImageView, five
 * UberTextViews and a ProgressBar, all required. The inflate overloads inflate the layout and hand
 * the root to bind. bind looks up each child in field order and throws a NullPointerException
 * naming the first id not found. Otherwise it returns an instance whose fields are all non-null.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public final class FragmentHangUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final UberTextView detailMessage;

  @NonNull
  public final UberTextView primaryAction;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final UberTextView secondaryAction;

  @NonNull
  public final UberTextView title;

  @NonNull
  public final UberTextView viewScreenShareOnly;

  private FragmentHangUpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancel,
      @NonNull UberTextView detailMessage, @NonNull UberTextView primaryAction,
      @NonNull ProgressBar progressBar, @NonNull UberTextView secondaryAction,
      @NonNull UberTextView title, @NonNull UberTextView viewScreenShareOnly) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.detailMessage = detailMessage;
    this.primaryAction = primaryAction;
    this.progressBar = progressBar;
    this.secondaryAction = secondaryAction;
    this.title = title;
    this.viewScreenShareOnly = viewScreenShareOnly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHangUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHangUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call; a true attachToParent is honored by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hang_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHangUpBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it naming the first
    // missing view for the message after the block.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.detailMessage;
      UberTextView detailMessage = rootView.findViewById(id);
      if (detailMessage == null) {
        break missingId;
      }

      id = R.id.primaryAction;
      UberTextView primaryAction = rootView.findViewById(id);
      if (primaryAction == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondaryAction;
      UberTextView secondaryAction = rootView.findViewById(id);
      if (secondaryAction == null) {
        break missingId;
      }

      // The title id is taken from butterknife.R rather than this module's R, so the layout's
      // title must carry that id for this lookup to find it.
      id = butterknife.R.id.title;
      UberTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewScreenShareOnly;
      UberTextView viewScreenShareOnly = rootView.findViewById(id);
      if (viewScreenShareOnly == null) {
        break missingId;
      }

      return new FragmentHangUpBinding((ConstraintLayout) rootView, cancel, detailMessage,
          primaryAction, progressBar, secondaryAction, title, viewScreenShareOnly);
    }
    // getResourceName converts the numeric id to its package:type/name form, and throws
    // Resources.NotFoundException itself if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
