/*
 * Wraps the view_active_participant layout: bind finds three ImageViews, two TextViews and a
 * nested tags view, and returns them with the ConstraintLayout root. The tags view is handed to
 * TagItemsBinding.bind, so this binding holds a full TagItemsBinding for the included tag row and
 * inherits its checks. Lookups run in a fixed order and stop at the first missing ID, whose
 * resource name goes into the thrown exception.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;

public final class ViewActiveParticipantBinding implements ViewBinding{
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activeIcon;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView profileImageOverlay;

  @NonNull
  public final TagItemsBinding tags;

  private ViewActiveParticipantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activeIcon, @NonNull TextView details, @NonNull TextView name,
      @NonNull ImageView profileImage, @NonNull ImageView profileImageOverlay,
      @NonNull TagItemsBinding tags) {
    this.rootView = rootView;
    this.activeIcon = activeIcon;
    this.details = details;
    this.name = name;
    this.profileImage = profileImage;
    this.profileImageOverlay = profileImageOverlay;
    this.tags = tags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActiveParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActiveParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here and attaching happens after inflation, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_active_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActiveParticipantBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.activeIcon;
      ImageView activeIcon = rootView.findViewById(R.id.activeIcon);
      if (activeIcon == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = rootView.findViewById(R.id.details);
      if (details == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = rootView.findViewById(R.id.profileImage);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profileImageOverlay;
      ImageView profileImageOverlay = rootView.findViewById(R.id.profileImageOverlay);
      if (profileImageOverlay == null) {
        break missingId;
      }

      // Only the presence of the tags view is checked here; its inner views are checked by
      // TagItemsBinding.bind.
      id = R.id.tags;
      View tags = rootView.findViewById(R.id.tags);
      if (tags == null) {
        break missingId;
      }
      // This call can throw on its own: it names a missing tag child such as cohostTag, and it
      // casts tags to LinearLayout, so the included view's root must be one.
      TagItemsBinding binding_tags = TagItemsBinding.bind(tags);

      // Reached only when all six lookups and the nested bind succeed; the root cast to
      // ConstraintLayout comes last.
      return new ViewActiveParticipantBinding((ConstraintLayout) rootView, activeIcon, details,
          name, profileImage, profileImageOverlay, binding_tags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
