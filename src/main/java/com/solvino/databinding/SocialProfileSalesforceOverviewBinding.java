/*
 * Binds the layout social_profile_salesforce_overview, which pairs each of four values (company,
 * companySize, status and type) with a header text view. inflate builds the tree from the layout
 * resource, optionally adds it to a parent, and then hands the root to bind. bind finds all eight
 * text views by id and returns a holder whose fields are final and non-null. If any id is absent,
 * the holder is never built and a NullPointerException carrying that id's resource name is thrown.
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

public final class SocialProfileSalesforceOverviewBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final UberTextView company;

  @NonNull
  public final UberTextView companyHeader;

  @NonNull
  public final UberTextView companySize;

  @NonNull
  public final UberTextView companySizeHeader;

  @NonNull
  public final UberTextView status;

  @NonNull
  public final UberTextView statusHeader;

  @NonNull
  public final UberTextView type;

  @NonNull
  public final UberTextView typeHeader;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, which is why each
   * field can be marked non-null.
   */
  private SocialProfileSalesforceOverviewBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull UberTextView company, @NonNull UberTextView companyHeader,
      @NonNull UberTextView companySize, @NonNull UberTextView companySizeHeader,
      @NonNull UberTextView status, @NonNull UberTextView statusHeader, @NonNull UberTextView type,
      @NonNull UberTextView typeHeader) {
    this.rootView = rootView;
    this.company = company;
    this.companyHeader = companyHeader;
    this.companySize = companySize;
    this.companySizeHeader = companySizeHeader;
    this.status = status;
    this.statusHeader = statusHeader;
    this.type = type;
    this.typeHeader = typeHeader;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialProfileSalesforceOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view: a null parent means no parent-derived layout params and
    // nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialProfileSalesforceOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attaching is done separately so that bind always
    // receives the layout's own root, since inflating with attach true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.social_profile_salesforce_overview, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialProfileSalesforceOverviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // The eight lookups run in field order. If both status and type are missing, the chain stops
      // at status and only that id is reported.
      id = R.id.company;
      UberTextView company = rootView.findViewById(id);
      if (company == null) {
        break missingId;
      }

      id = R.id.companyHeader;
      UberTextView companyHeader = rootView.findViewById(id);
      if (companyHeader == null) {
        break missingId;
      }

      id = R.id.companySize;
      UberTextView companySize = rootView.findViewById(id);
      if (companySize == null) {
        break missingId;
      }

      id = R.id.companySizeHeader;
      UberTextView companySizeHeader = rootView.findViewById(id);
      if (companySizeHeader == null) {
        break missingId;
      }

      id = R.id.status;
      UberTextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusHeader;
      UberTextView statusHeader = rootView.findViewById(id);
      if (statusHeader == null) {
        break missingId;
      }

      id = R.id.type;
      UberTextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.typeHeader;
      UberTextView typeHeader = rootView.findViewById(id);
      if (typeHeader == null) {
        break missingId;
      }

      // The root is cast to PercentRelativeLayout. A tree whose root is any other type fails here
      // with ClassCastException, even when every id was found.
      return new SocialProfileSalesforceOverviewBinding((PercentRelativeLayout) rootView, company,
          companyHeader, companySize, companySizeHeader, status, statusHeader, type, typeHeader);
    }
    // This line is reached only through a break, with id holding the lookup that failed. The id is
    // converted to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
