/*
 * Holds the four views of the fragment_dialog_upgrade layout, found once by id under a
 * RelativeLayout root. The inflate overloads inflate the layout and call bind. bind searches
 * close, mainContent, upgradeDescription and upgradeNow in that order and throws a
 * NullPointerException naming the first one absent.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public final class FragmentDialogUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final UberTextView upgradeDescription;

  @NonNull
  public final UberTextView upgradeNow;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentDialogUpgradeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout close,
      @NonNull LinearLayout mainContent, @NonNull UberTextView upgradeDescription,
      @NonNull UberTextView upgradeNow) {
    this.rootView = rootView;
    this.close = close;
    this.mainContent = mainContent;
    this.upgradeDescription = upgradeDescription;
    this.upgradeNow = upgradeNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below instead of by the inflater, so a true value needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id set to the view just searched for, and the code after
    // the block reports it. A complete set returns from inside the block, so that code runs only
    // on failure.
    missingId: {
      id = R.id.close;
      FrameLayout close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.mainContent;
      LinearLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.upgradeDescription;
      UberTextView upgradeDescription = rootView.findViewById(id);
      if (upgradeDescription == null) {
        break missingId;
      }

      id = R.id.upgradeNow;
      UberTextView upgradeNow = rootView.findViewById(id);
      if (upgradeNow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // every child was found.
      return new FragmentDialogUpgradeBinding((RelativeLayout) rootView, close, mainContent,
          upgradeDescription, upgradeNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
