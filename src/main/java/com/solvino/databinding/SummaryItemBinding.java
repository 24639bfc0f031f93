/*
 * Binds the layout summary_item: a RelativeLayout root with heading and label text views and an
 * icon image. inflate creates the tree and passes it to bind, which finds the three children by id
 * and fails with a NullPointerException naming the first id not found. The root is exposed twice,
 * through getRoot and through the view field.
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

public final class SummaryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UberTextView heading;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final UberTextView label;

  @NonNull
  public final RelativeLayout view;

  /**
   * Only bind reaches this constructor, after all lookups have succeeded; view and rootView are
   * the same object.
   */
  private SummaryItemBinding(@NonNull RelativeLayout rootView, @NonNull UberTextView heading,
      @NonNull ImageView icon, @NonNull UberTextView label, @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.heading = heading;
    this.icon = icon;
    this.label = label;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // The checks run heading, then icon, then label; the first null ends the block.
      id = R.id.heading;
      UberTextView heading = rootView.findViewById(id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      UberTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // view is rootView itself, cast to RelativeLayout, and the cast throws ClassCastException
      // for any other root type.
      RelativeLayout view = (RelativeLayout) rootView;

      return new SummaryItemBinding((RelativeLayout) rootView, heading, icon, label, view);
    }
    // id still holds the failed lookup when the block is left through break, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
