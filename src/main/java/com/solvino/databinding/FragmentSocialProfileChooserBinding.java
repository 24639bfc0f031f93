/*
 * Wraps the fragment_social_profile_chooser layout, a RelativeLayout root holding one
 * RecyclerView, and exposes that list as a final field. inflate creates the tree and calls bind.
 * bind looks up the single id and either returns the binding or throws an exception naming the
 * missing view.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;

public final class FragmentSocialProfileChooserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the same id name as the details and main bindings; each class searches only below its own
   * root, so they do not clash.
   */
  @NonNull
  public final RecyclerView socialProfileList;

  private FragmentSocialProfileChooserBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView socialProfileList) {
    this.rootView = rootView;
    this.socialProfileList = socialProfileList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialProfileChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialProfileChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by the addView below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_social_profile_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialProfileChooserBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id that can ever be reported is socialProfileList.
    missingId: {
      id = R.id.socialProfileList;
      RecyclerView socialProfileList = rootView.findViewById(id);
      if (socialProfileList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentSocialProfileChooserBinding((RelativeLayout) rootView, socialProfileList);
    }
    // Turns the id into its resource name so the thrown message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
