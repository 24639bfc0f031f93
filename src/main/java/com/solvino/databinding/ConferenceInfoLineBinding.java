/*
 * Binds one conference info line, made of a divider view, a key text view and a value text view,
 * to typed fields. inflate adds the layout's content into the given parent and binds the parent
 * itself. bind searches for divider, key and value in order and throws on the first one missing.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.AutoResizeTextView;
import com.solvino.layout.UberTextView;

import java.util.Objects;

public final class ConferenceInfoLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final UberTextView key;

  @NonNull
  public final AutoResizeTextView value;

  private ConferenceInfoLineBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull UberTextView key, @NonNull AutoResizeTextView value) {
    this.rootView = rootView;
    this.divider = divider;
    this.key = key;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConferenceInfoLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this inflate call attaches the content into parent instead of
    // returning a separate root.
    inflater.inflate(R.layout.conference_info_line, parent);
    // The parent becomes the binding's root, so getRoot returns the view passed to inflate. A
    // parent that already contains a view with one of these ids may yield that view from the
    // search.
    return bind(parent);
  }

  @NonNull
  public static ConferenceInfoLineBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.divider;
      // divider is kept as a plain View, so any view type with this id satisfies the lookup.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.key;
      UberTextView key = rootView.findViewById(id);
      if (key == null) {
        break missingId;
      }

      id = R.id.value;
      AutoResizeTextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The root is stored without a cast, so bind accepts any View that contains all three
      // children.
      return new ConferenceInfoLineBinding(rootView, divider, key, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
