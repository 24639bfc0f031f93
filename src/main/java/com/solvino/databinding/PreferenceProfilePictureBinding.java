/*
 * Binds the preference_profile_picture layout, a FrameLayout root with an AppCompatImageView,
 * editProfilePicture, and an ImageView, picture. inflate builds the tree and calls bind. bind
 * looks up editProfilePicture before picture and throws a NullPointerException naming the first id
 * that is absent, so a returned binding holds both views.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;

public final class PreferenceProfilePictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView editProfilePicture;

  @NonNull
  public final ImageView picture;

  private PreferenceProfilePictureBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView editProfilePicture, @NonNull ImageView picture) {
    this.rootView = rootView;
    this.editProfilePicture = editProfilePicture;
    this.picture = picture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the addView below attaches, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.preference_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceProfilePictureBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.editProfilePicture;
      // The result is cast to AppCompatImageView, so a plain ImageView under this id would throw a
      // ClassCastException instead of the missing-view error.
      AppCompatImageView editProfilePicture = rootView.findViewById(id);
      if (editProfilePicture == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new PreferenceProfilePictureBinding((FrameLayout) rootView, editProfilePicture,
          picture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
