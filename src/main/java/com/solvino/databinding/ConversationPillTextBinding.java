/*
 * Binds the conversation_pill_text layout, but unlike a detached inflate, it puts the layout's
 * views directly into a caller-supplied parent, and that parent becomes the binding's root.
 * inflate adds the inflated views to the parent and then binds against the parent. As a result,
 * arrow, progress and title are found among the parent's descendants. bind takes any View holding
 * the three ids and throws naming the first one missing.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public final class ConversationPillTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final UberTextView title;

  private ConversationPillTextBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull ProgressBar progress, @NonNull UberTextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationPillTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null argument at runtime. This check fails fast with the
    // parameter name before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the inflated views to it. The
    // returned view is ignored, because every lookup goes through parent.
    inflater.inflate(R.layout.conversation_pill_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ConversationPillTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      UberTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // No cast is made, so the root stays a plain View and any container holding arrow, progress
      // and title can be bound.
      return new ConversationPillTextBinding(rootView, arrow, progress, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
