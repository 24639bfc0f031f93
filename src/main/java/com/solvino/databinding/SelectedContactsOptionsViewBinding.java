/*
 * Wraps the selected_contacts_options_view layout: a LinearLayout root with three UberTextViews
 * (addNew, invitePrompt, start), an inviteList LinearLayout and a HorizontalScrollView. bind looks
 * each child up by id in a fixed order inside a labelled block. The first lookup that returns null
 * breaks out, and the code after the block turns the id stored last into a resource name for the
 * exception. The binding is built only when all five lookups succeed.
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

public final class SelectedContactsOptionsViewBinding implements ViewBinding {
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

  private SelectedContactsOptionsViewBinding(@NonNull LinearLayout rootView,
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
  public static SelectedContactsOptionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedContactsOptionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it. With
    // false, the parent only supplies layout params.
    View root = inflater.inflate(R.layout.selected_contacts_options_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedContactsOptionsViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Breaking out of this block skips the constructor and lands on the throw. Lookups after the
    // first missing view never run, so only one missing id is reported.
    missingId: {
      id = R.id.addNew;
      UberTextView addNew = rootView.findViewById(id);
      if (addNew == null) {
        break missingId;
      }

      // Example: if addNew is found but inviteList is not, id still equals R.id.inviteList at the
      // break, so the message names inviteList.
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

      id = R.id.start;
      UberTextView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new SelectedContactsOptionsViewBinding((LinearLayout) rootView, addNew, inviteList,
          inviteListScrollView, invitePrompt, start);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
