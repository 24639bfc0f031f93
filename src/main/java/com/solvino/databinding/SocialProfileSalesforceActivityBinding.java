/*
 * Wraps the social_profile_salesforce_activity layout: a LinearLayout root holding date and
 * description UberTextViews and a LinearLayout sectionHeaderView. bind resolves date, description
 * and sectionHeaderView in that order. The first one missing ends the search and is named in a
 * NullPointerException, so a layout with several absent views reports only the earliest. inflate
 * creates the view and hands it to bind.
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

public final class SocialProfileSalesforceActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UberTextView date;

  @NonNull
  public final UberTextView description;

  @NonNull
  public final LinearLayout sectionHeaderView;

  private SocialProfileSalesforceActivityBinding(@NonNull LinearLayout rootView,
      @NonNull UberTextView date, @NonNull UberTextView description,
      @NonNull LinearLayout sectionHeaderView) {
    this.rootView = rootView;
    this.date = date;
    this.description = description;
    this.sectionHeaderView = sectionHeaderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialProfileSalesforceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialProfileSalesforceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it. With
    // false, the parent only supplies layout params.
    View root = inflater.inflate(R.layout.social_profile_salesforce_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialProfileSalesforceActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.date;
      UberTextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      UberTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.sectionHeaderView;
      // sectionHeaderView is found by id; findViewById also matches the root itself if the root
      // carries that id. Whatever view it finds must be a LinearLayout, or the assignment throws
      // ClassCastException.
      LinearLayout sectionHeaderView = rootView.findViewById(id);
      if (sectionHeaderView == null) {
        break missingId;
      }

      // The root is cast after every lookup. A root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new SocialProfileSalesforceActivityBinding((LinearLayout) rootView, date, description,
          sectionHeaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
