/*
 * Binds the chat notification layout, a RelativeLayout root with message and name text views and a
 * profile image, to typed final fields. The inflate overloads build the tree and pass its root to
 * bind, which can also wrap a view built elsewhere. bind checks the children in a fixed order and
 * refuses to build a binding if any is absent.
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

public final class ChatNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UberTextView message;

  @NonNull
  public final UberTextView name;

  @NonNull
  public final ImageView profileImage;

  private ChatNotificationBinding(@NonNull RelativeLayout rootView, @NonNull UberTextView message,
      @NonNull UberTextView name, @NonNull ImageView profileImage) {
    this.rootView = rootView;
    this.message = message;
    this.name = name;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the notification's own root. Adding it to
    // parent is left to the attachToParent branch.
    View root = inflater.inflate(R.layout.chat_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatNotificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets each check jump straight to the error path below, skipping the
    // constructor.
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

      id = R.id.profileImage;
      ImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      // Reached only after message, name and profileImage were all found. The cast still needs a
      // RelativeLayout root.
      return new ChatNotificationBinding((RelativeLayout) rootView, message, name, profileImage);
    }
    // Builds the exception text from the resource name of whichever id failed first, in the order
    // message, name, profileImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
