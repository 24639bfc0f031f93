/*
 * Wraps the view_empty_room layout: bind looks up three TextViews and two UberTextViews under the
 * ConstraintLayout root and keeps them in final fields, failing on the first one absent. Both
 * inflate overloads funnel into bind, so a binding exists only when all five views were found.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public final class ViewEmptyRoomBinding implements ViewBinding{
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final UberTextView holdMusic;

  @NonNull
  public final UberTextView shareThisInfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView url;

  private ViewEmptyRoomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull UberTextView holdMusic, @NonNull UberTextView shareThisInfo, @NonNull TextView title,
      @NonNull TextView url) {
    this.rootView = rootView;
    this.description = description;
    this.holdMusic = holdMusic;
    this.shareThisInfo = shareThisInfo;
    this.title = title;
    this.url = url;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; attaching is a separate addView call, so
    // attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.view_empty_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyRoomBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.holdMusic;
      UberTextView holdMusic = rootView.findViewById(R.id.holdMusic);
      if (holdMusic == null) {
        break missingId;
      }

      // The resource ID is share_this_info while the field is shareThisInfo, so a missing view is
      // reported under the resource name, not the field name.
      id = R.id.share_this_info;
      UberTextView shareThisInfo = rootView.findViewById(R.id.share_this_info);
      if (shareThisInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // url is the last lookup, so when id reaches this value all four earlier views were already
      // found.
      id = R.id.url;
      TextView url = rootView.findViewById(R.id.url);
      if (url == null) {
        break missingId;
      }

      return new ViewEmptyRoomBinding((ConstraintLayout) rootView, description, holdMusic, shareThisInfo, title, url);
    }
    // Example: with description and holdMusic present but share_this_info absent, id still holds
    // R.id.share_this_info, so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
