/*
 * Binds the tutorial page that pairs a heading, icon and subheading with a FrameLayout for YouTube
 * content and a backup ImageView. The RelativeLayout root is returned by getRoot. Inflating always
 * goes through bind, which resolves the five children once and keeps them in final fields. If one
 * is absent, bind throws instead of returning a partly filled binding.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public final class FragmentTutorialYoutubePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UberTextView heading;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final UberTextView subheading;

  @NonNull
  public final FrameLayout youtubeFragment;

  @NonNull
  public final ImageView youtubeFragmentBackup;

  private FragmentTutorialYoutubePageBinding(@NonNull RelativeLayout rootView,
      @NonNull UberTextView heading, @NonNull ImageView icon, @NonNull UberTextView subheading,
      @NonNull FrameLayout youtubeFragment, @NonNull ImageView youtubeFragmentBackup) {
    this.rootView = rootView;
    this.heading = heading;
    this.icon = icon;
    this.subheading = subheading;
    this.youtubeFragment = youtubeFragment;
    this.youtubeFragmentBackup = youtubeFragmentBackup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialYoutubePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialYoutubePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets its layout parameters apply to the root. Only
    // addView attaches it, and with a null parent that call throws.
    View root = inflater.inflate(R.layout.fragment_tutorial_youtube_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialYoutubePageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order heading, icon, subheading, youtubeFragment, youtubeFragmentBackup.
    // If both the frame and the backup image are absent, only youtubeFragment is reported, because
    // the first null breaks out of the block.
    missingId: {
      id = R.id.heading;
      UberTextView heading = rootView.findViewById(id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subheading;
      UberTextView subheading = rootView.findViewById(id);
      if (subheading == null) {
        break missingId;
      }

      id = R.id.youtubeFragment;
      FrameLayout youtubeFragment = rootView.findViewById(id);
      if (youtubeFragment == null) {
        break missingId;
      }

      id = R.id.youtubeFragmentBackup;
      ImageView youtubeFragmentBackup = rootView.findViewById(id);
      if (youtubeFragmentBackup == null) {
        break missingId;
      }

      return new FragmentTutorialYoutubePageBinding((RelativeLayout) rootView, heading, icon,
          subheading, youtubeFragment, youtubeFragmentBackup);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, so the
    // message reads like "Missing required view with ID: …:id/youtubeFragment". It throws its own
    // exception if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
