/*
 * Binds the contact_item layout, whose root is a LinearLayout, to five typed child fields: a check
 * mark, a nested LinearLayout of details and three UberTextView labels. Both inflate overloads
 * inflate without attaching, add the view to the parent when asked, then delegate to bind. bind
 * resolves the children by id and throws on the first one that is absent. All fields are final and
 * set once in the private constructor, so an instance always reflects the view tree it was bound
 * from.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public final class ContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final UberTextView displayName;

  @NonNull
  public final UberTextView more;

  @NonNull
  public final UberTextView notificationsDetails;

  private ContactItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkMark,
      @NonNull LinearLayout detailsContainer, @NonNull UberTextView displayName,
      @NonNull UberTextView more, @NonNull UberTextView notificationsDetails) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.detailsContainer = detailsContainer;
    this.displayName = displayName;
    this.more = more;
    this.notificationsDetails = notificationsDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_item, parent, false);
    // True requires a non-null parent, because addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order checkMark, detailsContainer, displayName, more,
    // notificationsDetails. A layout missing both displayName and more reports only displayName,
    // since the first failure ends the block.
    missingId: {
      id = R.id.checkMark;
      ImageView checkMark = rootView.findViewById(id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = rootView.findViewById(id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.displayName;
      UberTextView displayName = rootView.findViewById(id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.more;
      UberTextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.notificationsDetails;
      UberTextView notificationsDetails = rootView.findViewById(id);
      if (notificationsDetails == null) {
        break missingId;
      }

      // The cast matches getRoot's LinearLayout return type. Binding a tree whose root is another
      // class throws ClassCastException here.
      return new ContactItemBinding((LinearLayout) rootView, checkMark, detailsContainer,
          displayName, more, notificationsDetails);
    }
    // id is whatever the failing lookup last assigned. getResourceName turns that number into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
