/*
 * Binds the preference_uber layout, a LinearLayout root whose summary, title and widget frame
 * children all use platform ids from android.R. inflate builds the layout and passes it to bind.
 * bind resolves summary, title and widget_frame in that order. It returns a binding only when all
 * three exist; otherwise it throws with the first missing id's resource name.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public final class PreferenceUberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UberTextView summary;

  @NonNull
  public final UberTextView title;

  @NonNull
  public final LinearLayout widgetFrame;

  private PreferenceUberBinding(@NonNull LinearLayout rootView, @NonNull UberTextView summary,
      @NonNull UberTextView title, @NonNull LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.summary = summary;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceUberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceUberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches, so attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.preference_uber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceUberBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by resource name.
    int id;
    missingId: {
      // These lookups use android.R ids, so the layout must name its views with the platform ids.
      // Each result is cast to the declared custom or layout type.
      id = android.R.id.summary;
      UberTextView summary = rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      UberTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The widget frame must itself be a LinearLayout, not just any ViewGroup, or the cast of the
      // generic lookup throws a ClassCastException.
      id = android.R.id.widget_frame;
      LinearLayout widgetFrame = rootView.findViewById(id);
      if (widgetFrame == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new PreferenceUberBinding((LinearLayout) rootView, summary, title, widgetFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
