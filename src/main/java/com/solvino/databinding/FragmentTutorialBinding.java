/*
 * Binds the fragment_tutorial layout: a RelativeLayout root with a ViewPager, a DotsIndicator, and
 * login and sign-up text views. The inflate overloads produce the tree and pass it to bind. bind
 * finds the four views in order and builds the binding, or throws for the first id it cannot find.
 * Fields are final, so one instance stays tied to the view tree it was bound to.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.solvino.R;
import com.solvino.layout.DotsIndicator;
import com.solvino.layout.UberTextView;

public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DotsIndicator indicator;

  @NonNull
  public final UberTextView login;

  @NonNull
  public final UberTextView signUp;

  /**
   * Stored as found; bind does not link it to indicator.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull DotsIndicator indicator, @NonNull UberTextView login, @NonNull UberTextView signUp,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.login = login;
    this.signUp = signUp;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here; the optional addView below does the attaching and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in field order. If indicator exists but login does not, id is left at
      // R.id.login, and signUp and viewPager are never checked.
      id = R.id.indicator;
      DotsIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.login;
      UberTextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.signUp;
      UberTextView signUp = rootView.findViewById(id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentTutorialBinding((RelativeLayout) rootView, indicator, login, signUp,
          viewPager);
    }
    // The message names the first missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
