/*
 * Binds the layout social_profile_salesforce_industry to typed fields. inflate builds the view
 * tree and always finishes in bind. bind looks up the industry, industryHeader, stage and
 * stageHeader text views by id and wraps them, together with the PercentRelativeLayout root, in a
 * holder whose fields are final. Callers can call inflate, or call bind on a tree they already
 * have. A missing id stops binding with a NullPointerException that names the id, so a returned
 * holder never has a null view.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public final class SocialProfileSalesforceIndustryBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final UberTextView industry;

  @NonNull
  public final UberTextView industryHeader;

  @NonNull
  public final UberTextView stage;

  @NonNull
  public final UberTextView stageHeader;

  private SocialProfileSalesforceIndustryBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull UberTextView industry, @NonNull UberTextView industryHeader,
      @NonNull UberTextView stage, @NonNull UberTextView stageHeader) {
    this.rootView = rootView;
    this.industry = industry;
    this.industryHeader = industryHeader;
    this.stage = stage;
    this.stageHeader = stageHeader;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialProfileSalesforceIndustryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialProfileSalesforceIndustryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent and keeps
    // the returned view as the layout's own root. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.social_profile_salesforce_industry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialProfileSalesforceIndustryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Ids are checked in a fixed order, so when several are missing the error names the first
      // one reached (industry before industryHeader, and so on).
      id = R.id.industry;
      UberTextView industry = rootView.findViewById(id);
      if (industry == null) {
        break missingId;
      }

      id = R.id.industryHeader;
      UberTextView industryHeader = rootView.findViewById(id);
      if (industryHeader == null) {
        break missingId;
      }

      id = R.id.stage;
      UberTextView stage = rootView.findViewById(id);
      if (stage == null) {
        break missingId;
      }

      id = R.id.stageHeader;
      UberTextView stageHeader = rootView.findViewById(id);
      if (stageHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a PercentRelativeLayout, for
      // example when bind is given a child view instead of the root.
      return new SocialProfileSalesforceIndustryBinding((PercentRelativeLayout) rootView, industry,
          industryHeader, stage, stageHeader);
    }
    // getResourceName turns the int id into package:type/entry form, so a missing stage view is
    // reported by name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
