/*
 * Binds the participant_profile_email_item layout, a LinearLayout root holding one UberTextView
 * with the id email. inflate builds the tree and hands it to bind. bind looks up that single child
 * and either wraps it together with the root or throws a NullPointerException that names the
 * missing id.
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

public final class ParticipantProfileEmailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UberTextView email;

  private ParticipantProfileEmailItemBinding(@NonNull LinearLayout rootView,
      @NonNull UberTextView email) {
    this.rootView = rootView;
    this.email = email;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticipantProfileEmailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParticipantProfileEmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.participant_profile_email_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParticipantProfileEmailItemBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.email;
      // The generic lookup casts its result to UberTextView, so a view with this id of another
      // type fails with a ClassCastException rather than the missing-view error.
      UberTextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ParticipantProfileEmailItemBinding((LinearLayout) rootView, email);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
