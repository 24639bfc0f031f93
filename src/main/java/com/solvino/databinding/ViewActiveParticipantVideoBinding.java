/*
 * Wraps the view_active_participant_video layout, whose root is the VideoRenderer itself. bind
 * casts the given root and stores that one object as both root and remoteVideoRenderer, with no
 * child lookup.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;

import org.webrtc.VideoRenderer;

public final class ViewActiveParticipantVideoBinding implements ViewBinding{
  @NonNull
  private final VideoRenderer rootView;

  @NonNull
  public final VideoRenderer remoteVideoRenderer;

  private ViewActiveParticipantVideoBinding(@NonNull VideoRenderer rootView,
      @NonNull VideoRenderer remoteVideoRenderer) {
    this.rootView = rootView;
    this.remoteVideoRenderer = remoteVideoRenderer;
  }

  @Override
  @NonNull
  public VideoRenderer getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActiveParticipantVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActiveParticipantVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout parameters; with attachToParent
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_active_participant_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActiveParticipantVideoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      // A root of any other type fails here with ClassCastException rather than with the
      // missing-view exception used by bindings that look up children.
      VideoRenderer remoteVideoRenderer = (VideoRenderer) rootView;

      return new ViewActiveParticipantVideoBinding((VideoRenderer) rootView, remoteVideoRenderer);
  }
}
