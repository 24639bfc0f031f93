/*
 * Holds the fragment_participant_contact_info layout's RelativeLayout root and the one
 * RecyclerView inside it, found by id. inflate creates the tree and passes it to bind. bind
 * returns a binding when the list exists and otherwise throws a NullPointerException naming the
 * missing id.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;

public final class FragmentParticipantContactInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView participantProfileList;

  private FragmentParticipantContactInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView participantProfileList) {
    this.rootView = rootView;
    this.participantProfileList = participantProfileList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParticipantContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParticipantContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the binding's root is always the inflated RelativeLayout; it is
    // attached to parent only when asked.
    View root = inflater.inflate(R.layout.fragment_participant_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParticipantContactInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.participantProfileList;
      // The single required child. A null result leaves id at R.id.participantProfileList for the
      // message below.
      RecyclerView participantProfileList = rootView.findViewById(id);
      if (participantProfileList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or a ClassCastException is
      // thrown.
      return new FragmentParticipantContactInfoBinding((RelativeLayout) rootView,
          participantProfileList);
    }
    // Reached only when the list lookup failed, so the message always names
    // participantProfileList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
