/*
 * Wraps the tag_items layout: it inflates it or takes an already inflated root, looks up its four
 * UberTextView children by ID, and keeps them in final public fields next to the LinearLayout
 * root. Both inflate overloads end in bind, so every instance comes from one lookup pass. bind
 * fails with an exception naming the first child it cannot find.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public final class TagItemsBinding implements ViewBinding{
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UberTextView cohostTag;

  @NonNull
  public final UberTextView hasntJoinedTag;

  @NonNull
  public final UberTextView organizerTag;

  @NonNull
  public final UberTextView viewersTag;

  private TagItemsBinding(@NonNull LinearLayout rootView, @NonNull UberTextView cohostTag,
      @NonNull UberTextView hasntJoinedTag, @NonNull UberTextView organizerTag,
      @NonNull UberTextView viewersTag) {
    this.rootView = rootView;
    this.cohostTag = cohostTag;
    this.hasntJoinedTag = hasntJoinedTag;
    this.organizerTag = organizerTag;
    this.viewersTag = viewersTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent only supplies layout
    // parameters. Attaching is done separately below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tag_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before findViewById. A null result breaks out of this block and skips
    // the constructor, so only a complete set of views yields a binding.
    missingId: {
      id = R.id.cohostTag;
      UberTextView cohostTag = rootView.findViewById(R.id.cohostTag);
      if (cohostTag == null) {
        break missingId;
      }

      id = R.id.hasntJoinedTag;
      UberTextView hasntJoinedTag = rootView.findViewById(R.id.hasntJoinedTag);
      if (hasntJoinedTag == null) {
        break missingId;
      }

      id = R.id.organizerTag;
      UberTextView organizerTag = rootView.findViewById(R.id.organizerTag);
      if (organizerTag == null) {
        break missingId;
      }

      id = R.id.viewersTag;
      UberTextView viewersTag = rootView.findViewById(R.id.viewersTag);
      if (viewersTag == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found, so a missing
      // child is reported before a root of another type would fail the cast.
      return new TagItemsBinding((LinearLayout) rootView, cohostTag, hasntJoinedTag, organizerTag,
          viewersTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
