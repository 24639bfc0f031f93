/*
 * Binds the three hand image views of the clock layout. Unlike the other bindings here, inflate
 * always adds the layout's children into the given parent, and the parent itself becomes the
 * binding's root. bind then searches from that root for hourHand, minuteHand and secondHand in
 * order. It throws on the first one it cannot find.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;

import java.util.Objects;

public final class ClockBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView hourHand;

  @NonNull
  public final ImageView minuteHand;

  @NonNull
  public final ImageView secondHand;

  private ClockBinding(@NonNull View rootView, @NonNull ImageView hourHand,
      @NonNull ImageView minuteHand, @NonNull ImageView secondHand) {
    this.rootView = rootView;
    this.hourHand = hourHand;
    this.minuteHand = minuteHand;
    this.secondHand = secondHand;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A parent is mandatory here because the inflated content is attached into it and the parent
    // then serves as the binding root.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null root, so the inflated content ends up inside
    // parent. Its return value is not needed.
    inflater.inflate(R.layout.clock, parent);
    // Binding the parent rather than an inflated child means getRoot returns the caller's parent.
    // The lookups search everything under that parent, including views it held before this
    // inflate.
    return bind(parent);
  }

  @NonNull
  public static ClockBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.hourHand;
      ImageView hourHand = rootView.findViewById(id);
      if (hourHand == null) {
        break missingId;
      }

      id = R.id.minuteHand;
      ImageView minuteHand = rootView.findViewById(id);
      if (minuteHand == null) {
        break missingId;
      }

      id = R.id.secondHand;
      ImageView secondHand = rootView.findViewById(id);
      if (secondHand == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View type is accepted as long as the three hands
      // are found beneath it.
      return new ClockBinding(rootView, hourHand, minuteHand, secondHand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
