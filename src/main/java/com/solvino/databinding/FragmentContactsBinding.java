/*
 * Looks up the views of the fragment_contacts layout and keeps them in final fields, with the root
 * view doubling as the swipe container. The inflate overloads inflate the layout and pass the root
 * to bind. bind checks four children by id and throws a NullPointerException naming the first one
 * missing; otherwise it builds the instance.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.conference.common.layout.SwipeRefreshLayout;
import com.solvino.layout.UberTextView;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView contactsList;

  @NonNull
  public final UberTextView emptyListNoticeTitle;

  @NonNull
  public final ScrollView emptyStateView;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentContactsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView contactsList, @NonNull UberTextView emptyListNoticeTitle,
      @NonNull ScrollView emptyStateView, @NonNull ProgressBar spinner,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.contactsList = contactsList;
    this.emptyListNoticeTitle = emptyListNoticeTitle;
    this.emptyStateView = emptyStateView;
    this.spinner = spinner;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true attachToParent requires a non-null parent; the
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so when a break exits this block it names the first view not
    // found. For example, a missing contactsList puts contactsList's resource name into the
    // message and skips the remaining lookups.
    missingId: {
      id = R.id.contactsList;
      RecyclerView contactsList = rootView.findViewById(id);
      if (contactsList == null) {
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

      // The root view itself is the swipe container.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new FragmentContactsBinding((SwipeRefreshLayout) rootView, contactsList,
          emptyListNoticeTitle, emptyStateView, spinner, swipeContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
