/*
 * Holds typed references to the views of the contact_detail layout: a RelativeLayout root, a
 * check-mark image and two UberTextView labels. Both inflate overloads end in bind, and callers
 * with an already inflated tree can call bind directly. bind looks up each child by id in a fixed
 * order and builds the object only when all three are found, so every public field is non-null
 * once constructed. Otherwise it throws, naming the first id it could not find.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public final class ContactDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final UberTextView displayName;

  @NonNull
  public final UberTextView notificationType;

  private ContactDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkMark,
      @NonNull UberTextView displayName, @NonNull UberTextView notificationType) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.displayName = displayName;
    this.notificationType = notificationType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToParent false, so the parent only supplies layout
    // params. Attaching is done explicitly below, which keeps the returned root as the inflated
    // view rather than the parent.
    View root = inflater.inflate(R.layout.contact_detail, parent, false);
    // Passing true requires a non-null parent, because addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding the id
    // that failed. A successful pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.checkMark;
      ImageView checkMark = rootView.findViewById(id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.displayName;
      UberTextView displayName = rootView.findViewById(id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.notificationType;
      UberTextView notificationType = rootView.findViewById(id);
      if (notificationType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type fails with
      // ClassCastException, but only after all three children have been found.
      return new ContactDetailBinding((RelativeLayout) rootView, checkMark, displayName,
          notificationType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
