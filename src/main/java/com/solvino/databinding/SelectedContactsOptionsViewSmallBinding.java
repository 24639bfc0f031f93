/*
 * Wraps the selected_contacts_options_view_small layout, which exposes the same five children as
 * the full-size options view: addNew, invitePrompt and start as UberTextViews, inviteList as a
 * LinearLayout, and a HorizontalScrollView. bind checks the children one by one in declaration
 * order. It leaves the labelled block at the first null and throws a NullPointerException naming
 * that id. The inflate overloads create the view and end in bind.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public final class SelectedContactsOptionsViewSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UberTextView addNew;

  @NonNull
  public final LinearLayout inviteList;

  @NonNull
  public final HorizontalScrollView inviteListScrollView;

  @NonNull
  public final UberTextView invitePrompt;

  @NonNull
  public final UberTextView start;

  private SelectedContactsOptionsViewSmallBinding(@NonNull LinearLayout rootView,
      @NonNull UberTextView addNew, @NonNull LinearLayout inviteList,
      @NonNull HorizontalScrollView inviteListScrollView, @NonNull UberTextView invitePrompt,
      @NonNull UberTextView start) {
    this.rootView = rootView;
    this.addNew = addNew;
    this.inviteList = inviteList;
    this.inviteListScrollView = inviteListScrollView;
    this.invitePrompt = invitePrompt;
    this.start = start;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedContactsOptionsViewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedContactsOptionsViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. It is added to only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.selected_contacts_options_view_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedContactsOptionsViewSmallBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The label marks the failure path. Every break lands after the block, where id still names
    // the view that was just found missing.
    missingId: {
      id = R.id.addNew;
      UberTextView addNew = rootView.findViewById(id);
      if (addNew == null) {
        break missingId;
      }

      id = R.id.inviteList;
      LinearLayout inviteList = rootView.findViewById(id);
      if (inviteList == null) {
        break missingId;
      }

      id = R.id.inviteListScrollView;
      HorizontalScrollView inviteListScrollView = rootView.findViewById(id);
      if (inviteListScrollView == null) {
        break missingId;
      }

      id = R.id.invitePrompt;
      UberTextView invitePrompt = rootView.findViewById(id);
      if (invitePrompt == null) {
        break missingId;
      }

      // Example: if the first four lookups succeed and start is absent, id is R.id.start when the
      // break runs, and only that id is reported.
      id = R.id.start;
      UberTextView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      // A child found under its id but of another type fails at its assignment with
      // ClassCastException, as does a root that is not a LinearLayout here.
      return new SelectedContactsOptionsViewSmallBinding((LinearLayout) rootView, addNew,
          inviteList, inviteListScrollView, invitePrompt, start);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
