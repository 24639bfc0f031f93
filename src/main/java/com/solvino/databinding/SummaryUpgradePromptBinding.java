/*
 * Binds the layout summary_upgrade_prompt, a ConstraintLayout root with description, title and
 * upgrade text views and an image. inflate builds the tree and always ends in bind, which finds
 * the four children by id in a fixed order. The first missing child aborts binding with a
 * NullPointerException naming it, so a returned holder has every field set.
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

public final class SummaryUpgradePromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UberTextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final UberTextView title;

  @NonNull
  public final UberTextView upgrade;

  private SummaryUpgradePromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull UberTextView description, @NonNull ImageView image, @NonNull UberTextView title,
      @NonNull UberTextView upgrade) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.title = title;
    this.upgrade = upgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryUpgradePromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryUpgradePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout's own root. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.summary_upgrade_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryUpgradePromptBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // The checks run description, image, title, upgrade; the first null ends the block.
      id = R.id.description;
      UberTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The title id comes from butterknife's R class instead of the app's R. The lookup and the
      // error naming work the same way with it.
      id = butterknife.R.id.title;
      UberTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upgrade;
      UberTextView upgrade = rootView.findViewById(id);
      if (upgrade == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new SummaryUpgradePromptBinding((ConstraintLayout) rootView, description, image, title,
          upgrade);
    }
    // The failed id is converted to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
