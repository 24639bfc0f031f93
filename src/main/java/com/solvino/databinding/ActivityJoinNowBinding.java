/*
 * View binding for activity_join_now. inflate builds the layout and hands its root to bind. bind
 * looks up each of the seven required children by id and builds the holder only when all of them
 * exist. The first id not found ends the search and is named in a NullPointerException. The public
 * fields give callers typed access without calling findViewById.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.activeconference.view.CallControls;
import com.solvino.layout.UberTextView;

/**
 * Binding for activity_join_now: the camera preview behind the header, the call controls and the
 * join button.
 */
public final class ActivityJoinNowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CallControls callControls;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final UberTextView detailsText;

  @NonNull
  public final UberTextView headerText;

  @NonNull
  public final UberTextView joinNow;

  @NonNull
  public final ImageView moreOptions;

  /**
   * Private: instances come only from bind, which has already checked that every view exists.
   */
  private ActivityJoinNowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull CallControls callControls, @NonNull PreviewView cameraPreview,
      @NonNull UberTextView detailsText, @NonNull UberTextView headerText,
      @NonNull UberTextView joinNow, @NonNull ImageView moreOptions) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.callControls = callControls;
    this.cameraPreview = cameraPreview;
    this.detailsText = detailsText;
    this.headerText = headerText;
    this.joinNow = joinNow;
    this.moreOptions = moreOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinNowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are made for it, but attach stays false.
    // Attaching by hand below keeps the returned root the layout's own, not the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_join_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinNowBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup the code past the block knows which
    // view was missing.
    int id;
    // Each break leaves the labelled block and skips the return; reaching its end means every view
    // was found.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.callControls;
      CallControls callControls = rootView.findViewById(id);
      if (callControls == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      PreviewView cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.detailsText;
      UberTextView detailsText = rootView.findViewById(id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.headerText;
      UberTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.joinNow;
      UberTextView joinNow = rootView.findViewById(id);
      if (joinNow == null) {
        break missingId;
      }

      id = R.id.moreOptions;
      ImageView moreOptions = rootView.findViewById(id);
      if (moreOptions == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; a root of another type throws
      // ClassCastException.
      return new ActivityJoinNowBinding((ConstraintLayout) rootView, backButton, callControls,
          cameraPreview, detailsText, headerText, joinNow, moreOptions);
    }
    // getResourceName turns the int id into its resource name; a missing joinNow, for example,
    // gives a message ending in id/joinNow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
