/*
 * Wraps the fragment_share_info layout, whose root is a ConstraintLayout, in an object with one
 * final field per required child: a cancel image, two text views and four ConferenceInfoLine rows.
 * inflate builds the tree and delegates to bind. bind checks seven ids in a fixed order and throws
 * on the first one absent from the tree, so a returned instance has every field set.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.ConferenceInfoLine;
import com.solvino.layout.UberTextView;

public final class FragmentShareInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final UberTextView notice;

  @NonNull
  public final ConferenceInfoLine phoneOne;

  @NonNull
  public final ConferenceInfoLine phoneTwo;

  @NonNull
  public final ConferenceInfoLine pin;

  @NonNull
  public final UberTextView shareThisInfo;

  @NonNull
  public final ConferenceInfoLine url;

  private FragmentShareInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancel,
      @NonNull UberTextView notice, @NonNull ConferenceInfoLine phoneOne,
      @NonNull ConferenceInfoLine phoneTwo, @NonNull ConferenceInfoLine pin,
      @NonNull UberTextView shareThisInfo, @NonNull ConferenceInfoLine url) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.notice = notice;
    this.phoneOne = phoneOne;
    this.phoneTwo = phoneTwo;
    this.pin = pin;
    this.shareThisInfo = shareThisInfo;
    this.url = url;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach: the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, and that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_share_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      // The order of checks decides which id is reported. With cancel present and notice absent,
      // id ends at R.id.notice and the later rows are never searched.
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.notice;
      UberTextView notice = rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.phoneOne;
      ConferenceInfoLine phoneOne = rootView.findViewById(id);
      if (phoneOne == null) {
        break missingId;
      }

      id = R.id.phoneTwo;
      ConferenceInfoLine phoneTwo = rootView.findViewById(id);
      if (phoneTwo == null) {
        break missingId;
      }

      // This id comes from the com.garbeno.common R class, not this app's R, so the view must
      // carry that resource id.
      id = com.garbeno.common.R.id.pin;
      ConferenceInfoLine pin = rootView.findViewById(id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.shareThisInfo;
      UberTextView shareThisInfo = rootView.findViewById(id);
      if (shareThisInfo == null) {
        break missingId;
      }

      id = R.id.url;
      ConferenceInfoLine url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      // Only reached when all seven views exist; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentShareInfoBinding((ConstraintLayout) rootView, cancel, notice, phoneOne,
          phoneTwo, pin, shareThisInfo, url);
    }
    // Converts the failing id back to its resource name so the exception text names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
