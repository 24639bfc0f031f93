/*
 * Exposes the views of the participant_item layout: two UberTextViews, five ImageViews, an inner
 * ConstraintLayout, and an included tags section wrapped in its own TagItemsBinding. Creation runs
 * inflate and then bind, which resolves the children in a fixed order, stops at the first absent
 * id and reports it by resource name. bind only returns after all nine lookups succeed, so every
 * field of a built instance is non-null and refers into the tree returned by getRoot.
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
import com.solvino.layout.UberTextView;

public final class ParticipantItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UberTextView details;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView mute;

  @NonNull
  public final UberTextView name;

  @NonNull
  public final ConstraintLayout participantView;

  @NonNull
  public final ImageView profileOverlay;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final ImageView speakerOverlay;

  /**
   * A nested binding for the included tags layout rather than a raw view, so callers reach that
   * layout's children through this object's own fields.
   */
  @NonNull
  public final TagItemsBinding tags;

  private ParticipantItemBinding(@NonNull ConstraintLayout rootView, @NonNull UberTextView details,
      @NonNull ImageView more, @NonNull ImageView mute, @NonNull UberTextView name,
      @NonNull ConstraintLayout participantView, @NonNull ImageView profileOverlay,
      @NonNull ImageView profilePicture, @NonNull ImageView speakerOverlay,
      @NonNull TagItemsBinding tags) {
    this.rootView = rootView;
    this.details = details;
    this.more = more;
    this.mute = mute;
    this.name = name;
    this.participantView = participantView;
    this.profileOverlay = profileOverlay;
    this.profilePicture = profilePicture;
    this.speakerOverlay = speakerOverlay;
    this.tags = tags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by the addView below, so it
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.participant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParticipantItemBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by resource name.
    int id;
    // Lookups run in declaration order. If both mute and name were absent, only mute would be
    // named, because the break happens at the first null.
    missingId: {
      id = R.id.details;
      UberTextView details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.mute;
      ImageView mute = rootView.findViewById(id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.name;
      UberTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.participantView;
      ConstraintLayout participantView = rootView.findViewById(id);
      if (participantView == null) {
        break missingId;
      }

      id = R.id.profileOverlay;
      ImageView profileOverlay = rootView.findViewById(id);
      if (profileOverlay == null) {
        break missingId;
      }

      id = R.id.profilePicture;
      ImageView profilePicture = rootView.findViewById(id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.speakerOverlay;
      ImageView speakerOverlay = rootView.findViewById(id);
      if (speakerOverlay == null) {
        break missingId;
      }

      id = R.id.tags;
      // The include is found as a plain View and then handed to TagItemsBinding.bind, which builds
      // the nested binding from that subtree.
      View tags = rootView.findViewById(id);
      if (tags == null) {
        break missingId;
      }
      TagItemsBinding binding_tags = TagItemsBinding.bind(tags);

      // The cast requires the layout's root element to be a ConstraintLayout; participantView is
      // resolved by id on its own, apart from this cast.
      return new ParticipantItemBinding((ConstraintLayout) rootView, details, more, mute, name,
          participantView, profileOverlay, profilePicture, speakerOverlay, binding_tags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
