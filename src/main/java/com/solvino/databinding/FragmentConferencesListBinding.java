/*
 * Looks up the views of the fragment_conferences_list layout once and holds them in final fields,
 * so callers reach them without searching again. Either inflate overload inflates the layout and
 * hands the root to bind. bind finds each required child by id in a fixed order and builds the
 * instance only if all six are present. The search stops at the first absent id and raises a
 * NullPointerException naming that id's resource. A root that is not a RelativeLayout fails the
 * cast in bind.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.conference.common.layout.SwipeRefreshLayout;
import com.solvino.layout.UberTextView;

public final class FragmentConferencesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView conferencesList;

  @NonNull
  public final UberTextView emptyListNoticeSubtitle;

  @NonNull
  public final UberTextView emptyListNoticeTitle;

  @NonNull
  public final ScrollView emptyStateView;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentConferencesListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView conferencesList, @NonNull UberTextView emptyListNoticeSubtitle,
      @NonNull UberTextView emptyListNoticeTitle, @NonNull ScrollView emptyStateView,
      @NonNull ProgressBar spinner, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.conferencesList = conferencesList;
    this.emptyListNoticeSubtitle = emptyListNoticeSubtitle;
    this.emptyListNoticeTitle = emptyListNoticeTitle;
    this.emptyStateView = emptyStateView;
    this.spinner = spinner;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConferencesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConferencesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by addView below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_conferences_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConferencesListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the first view not
    // found, and views later in the order are never searched.
    missingId: {
      id = R.id.conferencesList;
      RecyclerView conferencesList = rootView.findViewById(id);
      if (conferencesList == null) {
        break missingId;
      }

      id = R.id.emptyListNoticeSubtitle;
      UberTextView emptyListNoticeSubtitle = rootView.findViewById(id);
      if (emptyListNoticeSubtitle == null) {
        break missingId;
      }

      id = R.id.emptyListNoticeTitle;
      UberTextView emptyListNoticeTitle = rootView.findViewById(id);
      if (emptyListNoticeTitle == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      ScrollView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentConferencesListBinding((RelativeLayout) rootView, conferencesList,
          emptyListNoticeSubtitle, emptyListNoticeTitle, emptyStateView, spinner, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
