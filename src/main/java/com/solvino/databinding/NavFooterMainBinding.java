/*
 * Binds the navigation footer, three TextViews named coverImage, imageAuthor and imageDescription
 * under a ConstraintLayout root. Inflating always runs through bind, which resolves the three
 * views once into final fields. A missing view makes bind throw a NullPointerException naming that
 * id rather than return a binding.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;

public final class NavFooterMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although named coverImage, this field is a TextView, and the view with this id is assigned to
   * that type.
   */
  @NonNull
  public final TextView coverImage;

  @NonNull
  public final TextView imageAuthor;

  @NonNull
  public final TextView imageDescription;

  private NavFooterMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coverImage,
      @NonNull TextView imageAuthor, @NonNull TextView imageDescription) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.imageAuthor = imageAuthor;
    this.imageDescription = imageDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFooterMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFooterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached. addView attaches it only when asked, and needs a non-null
    // parent to do so.
    View root = inflater.inflate(R.layout.nav_footer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavFooterMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for the message. If imageAuthor and imageDescription are both missing,
    // the break occurs at imageAuthor and only its name is reported.
    missingId: {
      id = R.id.coverImage;
      TextView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.imageAuthor;
      TextView imageAuthor = rootView.findViewById(id);
      if (imageAuthor == null) {
        break missingId;
      }

      id = R.id.imageDescription;
      TextView imageDescription = rootView.findViewById(id);
      if (imageDescription == null) {
        break missingId;
      }

      // All three children were found by now; a root that is not a ConstraintLayout would still
      // fail on this cast.
      return new NavFooterMainBinding((ConstraintLayout) rootView, coverImage, imageAuthor,
          imageDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
