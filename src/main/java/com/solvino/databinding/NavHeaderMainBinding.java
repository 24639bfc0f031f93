/*
 * Holds typed references to the views of the nav_header_main layout: a ConstraintLayout root with
 * six text views, an image and a separator. Callers get an instance from inflate, which builds the
 * layout from resources and hands its root to bind, or from bind directly when the view tree
 * already exists. bind resolves each child by id once and throws if any is absent. So after
 * construction every public field is non-null and points into the one tree returned by getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.solvino.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView pin;

  @NonNull
  public final TextView primaryPhone;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView shareThisInfo;

  @NonNull
  public final TextView url;

  private NavHeaderMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView companyName,
      @NonNull TextView pin, @NonNull TextView primaryPhone, @NonNull ImageView profileImage,
      @NonNull TextView profileName, @NonNull View separator, @NonNull TextView shareThisInfo,
      @NonNull TextView url) {
    this.rootView = rootView;
    this.companyName = companyName;
    this.pin = pin;
    this.primaryPhone = primaryPhone;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.separator = separator;
    this.shareThisInfo = shareThisInfo;
    this.url = url;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. The inflater
    // never attaches the view itself; attaching is left to the addView below, so attachToParent
    // set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by resource name.
    int id;
    // Each lookup leaves the block at the first missing view, so only that view's id reaches the
    // error message. If companyName is present but pin is absent, the exception names pin.
    missingId: {
      id = R.id.companyName;
      TextView companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      // This id comes from a different package's R class than the other lookups, so the layout
      // must give the pin view that shared id.
      id = com.garbeno.common.R.id.pin;
      TextView pin = rootView.findViewById(id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.primaryPhone;
      TextView primaryPhone = rootView.findViewById(id);
      if (primaryPhone == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView profileName = rootView.findViewById(id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.share_this_info;
      TextView shareThisInfo = rootView.findViewById(id);
      if (shareThisInfo == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new NavHeaderMainBinding((ConstraintLayout) rootView, companyName, pin, primaryPhone,
          profileImage, profileName, separator, shareThisInfo, url);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
