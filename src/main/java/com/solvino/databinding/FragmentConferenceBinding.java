/*
 * Binds the fragment_conference layout, whose ConstraintLayout root holds the call screen. Plain
 * child views are stored directly. Five children are themselves roots of included layouts, and
 * each is wrapped in its own binding by calling that binding's bind on the found subtree, so the
 * nested fields are reached through a second level. Inflation creates a detached view, optionally
 * attaches it, then calls bind. bind walks the ids in a fixed order and throws on the first one
 * missing.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.activeconference.view.CallControls;
import com.solvino.layout.UberTextView;

import org.webrtc.VideoRenderer;

public final class FragmentConferenceBinding implements ViewBinding {
  /**
   * The same object as controlsLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CallControls callControls;

  @NonNull
  public final ImageView cameraFlip;

  /**
   * Not looked up by id. bind fills it with the root itself, so it and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout controlsLayout;

  /**
   * Nested binding over the included subtree with id emptyRoomView. Its own fields give access to
   * views inside that include.
   */
  @NonNull
  public final ViewEmptyRoomBinding emptyRoomView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final UberTextView joinAction;

  @NonNull
  public final ConstraintLayout joinNow;

  @NonNull
  public final UberTextView joinText;

  @NonNull
  public final ViewJoiningCallBinding loadingView;

  @NonNull
  public final VideoRenderer localVideoRenderer;

  @NonNull
  public final ViewActiveParticipantBinding noVideoView;

  @NonNull
  public final View overlay;

  @NonNull
  public final ViewScreenShareBinding screenShareView;

  @NonNull
  public final ViewActiveParticipantVideoBinding videoView;

  private FragmentConferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CallControls callControls, @NonNull ImageView cameraFlip,
      @NonNull ConstraintLayout controlsLayout, @NonNull ViewEmptyRoomBinding emptyRoomView,
      @NonNull Guideline guideline, @NonNull UberTextView joinAction,
      @NonNull ConstraintLayout joinNow, @NonNull UberTextView joinText,
      @NonNull ViewJoiningCallBinding loadingView, @NonNull VideoRenderer localVideoRenderer,
      @NonNull ViewActiveParticipantBinding noVideoView, @NonNull View overlay,
      @NonNull ViewScreenShareBinding screenShareView,
      @NonNull ViewActiveParticipantVideoBinding videoView) {
    this.rootView = rootView;
    this.callControls = callControls;
    this.cameraFlip = cameraFlip;
    this.controlsLayout = controlsLayout;
    this.emptyRoomView = emptyRoomView;
    this.guideline = guideline;
    this.joinAction = joinAction;
    this.joinNow = joinNow;
    this.joinText = joinText;
    this.loadingView = loadingView;
    this.localVideoRenderer = localVideoRenderer;
    this.noVideoView = noVideoView;
    this.overlay = overlay;
    this.screenShareView = screenShareView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the layout root. Attaching below when requested requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_conference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConferenceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups follow the order of the constructor parameters. The first null breaks out with id
    // set to that view's id. Nested binds can also throw their own NullPointerException naming an
    // id inside an included layout; that exception escapes this block unchanged.
    missingId: {
      id = R.id.callControls;
      CallControls callControls = rootView.findViewById(id);
      if (callControls == null) {
        break missingId;
      }

      id = R.id.cameraFlip;
      ImageView cameraFlip = rootView.findViewById(id);
      if (cameraFlip == null) {
        break missingId;
      }

      // This is not a lookup, so id still holds R.id.cameraFlip. A non-ConstraintLayout root
      // throws ClassCastException here, after callControls and cameraFlip were already found but
      // before any later id is checked.
      ConstraintLayout controlsLayout = (ConstraintLayout) rootView;

      id = R.id.emptyRoomView;
      // Included layouts are found as plain View first. Only after the null check is the subtree
      // handed to the nested binding.
      View emptyRoomView = rootView.findViewById(id);
      if (emptyRoomView == null) {
        break missingId;
      }
      // ViewEmptyRoomBinding.bind validates the include's own children. If one is missing, it
      // throws before guideline and the later views are looked up.
      ViewEmptyRoomBinding binding_emptyRoomView = ViewEmptyRoomBinding.bind(emptyRoomView);

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.joinAction;
      UberTextView joinAction = rootView.findViewById(id);
      if (joinAction == null) {
        break missingId;
      }

      id = R.id.joinNow;
      ConstraintLayout joinNow = rootView.findViewById(id);
      if (joinNow == null) {
        break missingId;
      }

      id = R.id.joinText;
      UberTextView joinText = rootView.findViewById(id);
      if (joinText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Like emptyRoomView, loadingView is checked for presence here, and its contents are checked
      // by ViewJoiningCallBinding.bind on the next step.
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      ViewJoiningCallBinding binding_loadingView = ViewJoiningCallBinding.bind(loadingView);

      id = R.id.localVideoRenderer;
      // The result of findViewById is cast to VideoRenderer on assignment. A view with this id of
      // another class throws ClassCastException.
      VideoRenderer localVideoRenderer = rootView.findViewById(id);
      if (localVideoRenderer == null) {
        break missingId;
      }

      id = R.id.noVideoView;
      View noVideoView = rootView.findViewById(id);
      if (noVideoView == null) {
        break missingId;
      }
      // The subtree with id noVideoView is bound as an active-participant layout, separately from
      // videoView below, which uses the video variant of the binding.
      ViewActiveParticipantBinding binding_noVideoView = ViewActiveParticipantBinding.bind(noVideoView);

      id = R.id.overlay;
      // overlay is kept as a plain View, so any view class with this id is accepted.
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.screenShareView;
      View screenShareView = rootView.findViewById(id);
      if (screenShareView == null) {
        break missingId;
      }
      // Nested binds run in lookup order. For example, a failure inside screenShareView's layout
      // is reported even if videoView is also missing, because videoView is never reached.
      ViewScreenShareBinding binding_screenShareView = ViewScreenShareBinding.bind(screenShareView);

      id = R.id.videoView;
      View videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }
      ViewActiveParticipantVideoBinding binding_videoView = ViewActiveParticipantVideoBinding.bind(videoView);

      // Nested fields receive the binding objects, not the raw included views. The root is passed
      // both as rootView and as controlsLayout.
      return new FragmentConferenceBinding((ConstraintLayout) rootView, callControls, cameraFlip,
          controlsLayout, binding_emptyRoomView, guideline, joinAction, joinNow, joinText,
          binding_loadingView, localVideoRenderer, binding_noVideoView, overlay,
          binding_screenShareView, binding_videoView);
    }
    // Reached only through a break. id holds the last id assigned before the failing lookup, which
    // the message reports by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
