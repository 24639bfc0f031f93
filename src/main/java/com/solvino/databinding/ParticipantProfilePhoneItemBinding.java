/*
 * Binds the participant_profile_phone_item layout, a LinearLayout root with one UberTextView
 * child, phoneNumber. inflate builds the tree from resources and passes it to bind. bind either
 * returns a binding holding the root and that child, or throws a NullPointerException that carries
 * the resource name of phoneNumber.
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

public final class ParticipantProfilePhoneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UberTextView phoneNumber;

  private ParticipantProfilePhoneItemBinding(@NonNull LinearLayout rootView,
      @NonNull UberTextView phoneNumber) {
    this.rootView = rootView;
    this.phoneNumber = phoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticipantProfilePhoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParticipantProfilePhoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment happens in the addView below, which
    // fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.participant_profile_phone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParticipantProfilePhoneItemBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.phoneNumber;
      // The result is cast to UberTextView, so the view with this id must be that type or a
      // subclass of it.
      UberTextView phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ParticipantProfilePhoneItemBinding((LinearLayout) rootView, phoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
