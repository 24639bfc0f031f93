/*
 * Binds the layout summary_participant_item. Under a RelativeLayout root it finds the details,
 * name and time text views, a divider, an image and a talkedFor AutoResizeTextView. inflate
 * produces the tree and always finishes in bind. bind resolves the six ids in order and either
 * returns a holder with every field set or throws a NullPointerException naming the first missing
 * id.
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
import com.solvino.layout.AutoResizeTextView;
import com.solvino.layout.UberTextView;

public final class SummaryParticipantItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UberTextView details;

  /**
   * Typed as plain View, so a view of any class with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final UberTextView name;

  /**
   * The view with the talkedFor id must be an AutoResizeTextView; any other type fails with
   * ClassCastException at its lookup in bind.
   */
  @NonNull
  public final AutoResizeTextView talkedFor;

  @NonNull
  public final UberTextView time;

  private SummaryParticipantItemBinding(@NonNull RelativeLayout rootView,
      @NonNull UberTextView details, @NonNull View divider, @NonNull ImageView image,
      @NonNull UberTextView name, @NonNull AutoResizeTextView talkedFor,
      @NonNull UberTextView time) {
    this.rootView = rootView;
    this.details = details;
    this.divider = divider;
    this.image = image;
    this.name = name;
    this.talkedFor = talkedFor;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets the layout root. Attaching with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.summary_participant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryParticipantItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookups follow the order details, divider, image, name, talkedFor, time; if both image and
      // time are missing, image is reported.
      id = R.id.details;
      UberTextView details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      UberTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.talkedFor;
      AutoResizeTextView talkedFor = rootView.findViewById(id);
      if (talkedFor == null) {
        break missingId;
      }

      id = R.id.time;
      UberTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new SummaryParticipantItemBinding((RelativeLayout) rootView, details, divider, image,
          name, talkedFor, time);
    }
    // The failed id is converted to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
