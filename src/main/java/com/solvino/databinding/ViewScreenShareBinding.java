/*
 * Wraps the view_screen_share layout: bind looks up an ImageView, a loading TextView, a
 * ConstraintLayout Group, a ProgressBar, a TouchImageView and a VideoRenderer under the
 * ConstraintLayout root, and stores all six in final fields. inflate and bind share one path, so
 * any instance holds every view. The first absent ID ends the lookup with an exception naming that
 * resource.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ortiz.touchview.TouchImageView;
import com.solvino.R;

import org.webrtc.VideoRenderer;

public final class ViewScreenShareBinding implements ViewBinding{
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activeParticipantImage;

  @NonNull
  public final TextView loading;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TouchImageView screenShareImage;

  @NonNull
  public final VideoRenderer screenShareVideoRenderer;

  private ViewScreenShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activeParticipantImage, @NonNull TextView loading,
      @NonNull Group loadingGroup, @NonNull ProgressBar progress,
      @NonNull TouchImageView screenShareImage,
      @NonNull VideoRenderer screenShareVideoRenderer) {
    this.rootView = rootView;
    this.activeParticipantImage = activeParticipantImage;
    this.loading = loading;
    this.loadingGroup = loadingGroup;
    this.progress = progress;
    this.screenShareImage = screenShareImage;
    this.screenShareVideoRenderer = screenShareVideoRenderer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScreenShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScreenShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the parent must be non-null, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.view_screen_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScreenShareBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.activeParticipantImage;
      ImageView activeParticipantImage = rootView.findViewById(R.id.activeParticipantImage);
      if (activeParticipantImage == null) {
        break missingId;
      }

      id = R.id.loading;
      TextView loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      // Group is a ConstraintLayout helper whose visibility applies to the views it references;
      // here it is only checked for presence like any other child.
      id = R.id.loadingGroup;
      Group loadingGroup = rootView.findViewById(R.id.loadingGroup);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.screenShareImage;
      // The assignment from findViewById infers the TouchImageView type, so a view with this ID of
      // another class fails with ClassCastException rather than with the missing-view exception.
      TouchImageView screenShareImage = rootView.findViewById(R.id.screenShareImage);
      if (screenShareImage == null) {
        break missingId;
      }

      id = R.id.screenShareVideoRenderer;
      // The renderer is found here as a child by ID, unlike the active participant video layout,
      // where the renderer is the root itself.
      VideoRenderer screenShareVideoRenderer = rootView.findViewById(R.id.screenShareVideoRenderer);
      if (screenShareVideoRenderer == null) {
        break missingId;
      }

      return new ViewScreenShareBinding((ConstraintLayout) rootView, activeParticipantImage,
          loading, loadingGroup, progress, screenShareImage, screenShareVideoRenderer);
    }
    // Example: if the first five views exist but screenShareVideoRenderer does not, id holds
    // R.id.screenShareVideoRenderer and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
