/*
 * Gives typed access to the call control layout: a ConstraintLayout root holding five image views.
 * bind looks up bluetooth, camera, hangUp, mute and speaker in that order and throws on the first
 * one missing. The controlsLayout field is not looked up; it is the root view itself. Both inflate
 * overloads pass their newly built root to bind, so every binding, however obtained, has passed
 * the same checks.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;

public final class CallControlLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bluetooth;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final ImageView hangUp;

  @NonNull
  public final ImageView mute;

  @NonNull
  public final ImageView speaker;

  private CallControlLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bluetooth, @NonNull ImageView camera,
      @NonNull ConstraintLayout controlsLayout, @NonNull ImageView hangUp, @NonNull ImageView mute,
      @NonNull ImageView speaker) {
    this.rootView = rootView;
    this.bluetooth = bluetooth;
    this.camera = camera;
    // controlsLayout holds the same object as rootView. Changes made through either field affect
    // the one root view.
    this.controlsLayout = controlsLayout;
    this.hangUp = hangUp;
    this.mute = mute;
    this.speaker = speaker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching yields the layout's own ConstraintLayout root, which bind needs.
    // Attaching to the parent is an extra step controlled by attachToParent.
    View root = inflater.inflate(R.layout.call_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallControlLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The order of the checks fixes which id is reported. For example, if both camera and mute are
    // absent, id is left at the camera id and only camera appears in the message.
    missingId: {
      id = R.id.bluetooth;
      ImageView bluetooth = rootView.findViewById(id);
      if (bluetooth == null) {
        break missingId;
      }

      id = R.id.camera;
      ImageView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up, so this step cannot trigger the
      // missing-view exception. It does throw ClassCastException for a non-ConstraintLayout root.
      ConstraintLayout controlsLayout = (ConstraintLayout) rootView;

      id = R.id.hangUp;
      ImageView hangUp = rootView.findViewById(id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.mute;
      ImageView mute = rootView.findViewById(id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.speaker;
      ImageView speaker = rootView.findViewById(id);
      if (speaker == null) {
        break missingId;
      }

      // All five image views were found, so every field passed to the constructor is non-null,
      // matching the @NonNull annotations.
      return new CallControlLayoutBinding((ConstraintLayout) rootView, bluetooth, camera,
          controlsLayout, hangUp, mute, speaker);
    }
    // id still holds the last id tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
