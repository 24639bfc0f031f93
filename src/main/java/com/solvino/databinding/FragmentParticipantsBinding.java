/*
 * Wraps the fragment_participants layout, whose root is itself the participant RecyclerView, so
 * bind does no id lookup and only casts the root.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;

public final class FragmentParticipantsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView participantList;

  private FragmentParticipantsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView participantList) {
    this.rootView = rootView;
    this.participantList = participantList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_participants, parent, false);
    // Adds the view to parent only when asked; passing true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParticipantsBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here, with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and the list are the same object, so participantList and getRoot return one
    // RecyclerView. A root of another class throws ClassCastException here.
    RecyclerView participantList = (RecyclerView) rootView;

    return new FragmentParticipantsBinding((RecyclerView) rootView, participantList);
  }
}
