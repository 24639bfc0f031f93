/*
 * Binds the fragment_conference_summary layout. It has a RelativeLayout root holding a single
 * RecyclerView. Both inflate overloads inflate a detached view, attach it when asked, and pass it
 * to bind. bind finds the list by id and either returns the binding or throws, naming the missing
 * id.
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

public final class FragmentConferenceSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView conferenceSummaryList;

  private FragmentConferenceSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView conferenceSummaryList) {
    this.rootView = rootView;
    this.conferenceSummaryList = conferenceSummaryList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConferenceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and never attaches, leaving the caller to
    // place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConferenceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_conference_summary, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConferenceSummaryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // With a single lookup, the only id a failure can report is conferenceSummaryList.
    missingId: {
      id = R.id.conferenceSummaryList;
      RecyclerView conferenceSummaryList = rootView.findViewById(id);
      if (conferenceSummaryList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. A different root type throws
      // ClassCastException here.
      return new FragmentConferenceSummaryBinding((RelativeLayout) rootView, conferenceSummaryList);
    }
    // getResourceName maps the numeric id to its package:type/entry name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
