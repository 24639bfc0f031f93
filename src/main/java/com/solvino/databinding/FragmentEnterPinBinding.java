/*
 * Binds the fragment_enter_pin layout: a ConstraintLayout root with six UberTextViews, an
 * UberEditText and a ProgressBar, all required. The inflate overloads inflate the layout and pass
 * its root to bind. bind finds each child by id in field order and stops at the first missing one,
 * throwing a NullPointerException naming its resource. Otherwise it builds the instance with every
 * field non-null.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberEditText;
import com.solvino.layout.UberTextView;

public final class FragmentEnterPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UberTextView connectingPath;

  @NonNull
  public final UberTextView connectingTo;

  @NonNull
  public final UberTextView connectingUrl;

  @NonNull
  public final UberTextView incorrectPin;

  @NonNull
  public final UberTextView next;

  @NonNull
  public final UberEditText pin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final UberTextView requirePin;

  private FragmentEnterPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull UberTextView connectingPath, @NonNull UberTextView connectingTo,
      @NonNull UberTextView connectingUrl, @NonNull UberTextView incorrectPin,
      @NonNull UberTextView next, @NonNull UberEditText pin, @NonNull ProgressBar progressBar,
      @NonNull UberTextView requirePin) {
    this.rootView = rootView;
    this.connectingPath = connectingPath;
    this.connectingTo = connectingTo;
    this.connectingUrl = connectingUrl;
    this.incorrectPin = incorrectPin;
    this.next = next;
    this.pin = pin;
    this.progressBar = progressBar;
    this.requirePin = requirePin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens by addView below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_enter_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterPinBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before every search, a break carries the id of the first missing
    // view to the message below. For example, if connectingUrl is absent the search ends there,
    // and incorrectPin onward are never looked up.
    missingId: {
      id = R.id.connectingPath;
      UberTextView connectingPath = rootView.findViewById(id);
      if (connectingPath == null) {
        break missingId;
      }

      id = R.id.connectingTo;
      UberTextView connectingTo = rootView.findViewById(id);
      if (connectingTo == null) {
        break missingId;
      }

      id = R.id.connectingUrl;
      UberTextView connectingUrl = rootView.findViewById(id);
      if (connectingUrl == null) {
        break missingId;
      }

      id = R.id.incorrectPin;
      UberTextView incorrectPin = rootView.findViewById(id);
      if (incorrectPin == null) {
        break missingId;
      }

      id = R.id.next;
      UberTextView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      // The pin id is read from com.garbeno.common.R rather than this module's R, so the layout
      // must use that shared id for this lookup to find the field.
      id = com.garbeno.common.R.id.pin;
      UberEditText pin = rootView.findViewById(id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.requirePin;
      UberTextView requirePin = rootView.findViewById(id);
      if (requirePin == null) {
        break missingId;
      }

      return new FragmentEnterPinBinding((ConstraintLayout) rootView, connectingPath, connectingTo,
          connectingUrl, incorrectPin, next, pin, progressBar, requirePin);
    }
    // getResourceName gives the package:type/name form of the id for the message, and itself
    // throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
