/*
 * Binds the fragment_home layout, whose root is a DrawerLayout, with a mix of required and
 * optional views. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * up four required children by id and throws a NullPointerException naming the first one missing.
 * Five optional children are looked up without a check and stored as null when absent. The root
 * itself fills both rootView and drawerLayout.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.solvino.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @Nullable
  public final AppBarLayout appBar;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @Nullable
  public final ConstraintLayout joinBottomSheet;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ImageView profileImage;

  @Nullable
  public final ConstraintLayout sideSheet;

  @NonNull
  public final TextView startConference;

  @Nullable
  public final MaterialToolbar toolbarLayout;

  @Nullable
  public final TextInputEditText url;

  private FragmentHomeBinding(@NonNull DrawerLayout rootView, @Nullable AppBarLayout appBar,
      @NonNull DrawerLayout drawerLayout, @Nullable ConstraintLayout joinBottomSheet,
      @NonNull ImageView menu, @NonNull NavigationView navView, @NonNull ImageView profileImage,
      @Nullable ConstraintLayout sideSheet, @NonNull TextView startConference,
      @Nullable MaterialToolbar toolbarLayout, @Nullable TextInputEditText url) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.drawerLayout = drawerLayout;
    this.joinBottomSheet = joinBottomSheet;
    this.menu = menu;
    this.navView = navView;
    this.profileImage = profileImage;
    this.sideSheet = sideSheet;
    this.startConference = startConference;
    this.toolbarLayout = toolbarLayout;
    this.url = url;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Only required lookups assign id, so when a break leaves the block, id names the required
    // view that was missing; optional lookups never break and never touch id.
    missingId: {
      // appBar, joinBottomSheet, sideSheet, toolbarLayout and url are optional and may be null.
      AppBarLayout appBar = rootView.findViewById(R.id.appBar);

      // Cast of the root itself; a root that is not a DrawerLayout throws ClassCastException here,
      // before any required child is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      ConstraintLayout joinBottomSheet = rootView.findViewById(R.id.joinBottomSheet);

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      ConstraintLayout sideSheet = rootView.findViewById(R.id.sideSheet);

      id = R.id.startConference;
      TextView startConference = rootView.findViewById(id);
      if (startConference == null) {
        break missingId;
      }

      MaterialToolbar toolbarLayout = rootView.findViewById(R.id.toolbarLayout);

      TextInputEditText url = rootView.findViewById(R.id.url);

      return new FragmentHomeBinding((DrawerLayout) rootView, appBar, drawerLayout,
          joinBottomSheet, menu, navView, profileImage, sideSheet, startConference, toolbarLayout,
          url);
    }
    // Reached only from a break, since a complete set returns from inside the block;
    // getResourceName renders the id as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
