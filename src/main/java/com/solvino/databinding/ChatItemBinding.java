/*
 * Gives typed access to one chat entry layout: a RelativeLayout root with message, name and
 * timestamp text views and a profile picture image. bind looks up message, name, profilePicture
 * and timestamp in that order and stops at the first that is missing. A binding can come from
 * either inflate overload or from bind on an existing view. Either way, every field of a returned
 * binding is non-null and fixed for its lifetime.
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

public final class ChatItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UberTextView message;

  @NonNull
  public final UberTextView name;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final UberTextView timestamp;

  private ChatItemBinding(@NonNull RelativeLayout rootView, @NonNull UberTextView message,
      @NonNull UberTextView name, @NonNull ImageView profilePicture,
      @NonNull UberTextView timestamp) {
    this.rootView = rootView;
    this.message = message;
    this.name = name;
    this.profilePicture = profilePicture;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the chat item's own root, which is what bind casts to
    // RelativeLayout. The parent only supplies layout params unless attachToParent asks for
    // addView.
    View root = inflater.inflate(R.layout.chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Any null lookup inside this block breaks out to the throw below. No partially filled binding
    // is ever created.
    missingId: {
      id = R.id.message;
      UberTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name;
      UberTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profilePicture;
      ImageView profilePicture = rootView.findViewById(id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.timestamp;
      UberTextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      // Reached only when all four children were found. The root must also be a RelativeLayout, or
      // the cast throws ClassCastException.
      return new ChatItemBinding((RelativeLayout) rootView, message, name, profilePicture,
          timestamp);
    }
    // id is the id of the first child that was missing. For example, when name is absent, id holds
    // the name id and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
