/*
 * Binds the preference_dialog_uber layout, a ScrollView root holding an UberEditText and an
 * UberTextView found under the platform ids edit and message. inflate builds the tree and calls
 * bind. bind looks up both children, returns a binding when both exist, and otherwise throws a
 * NullPointerException that names the first missing id.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberEditText;
import com.solvino.layout.UberTextView;

public final class PreferenceDialogUberBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final UberEditText edit;

  @NonNull
  public final UberTextView message;

  private PreferenceDialogUberBinding(@NonNull ScrollView rootView, @NonNull UberEditText edit,
      @NonNull UberTextView message) {
    this.rootView = rootView;
    this.edit = edit;
    this.message = message;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceDialogUberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceDialogUberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below attaches, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.preference_dialog_uber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceDialogUberBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by resource name.
    int id;
    missingId: {
      // These ids come from android.R rather than the app's R, so the layout must give its views
      // the platform ids. The types must still match, because the generic lookup result is cast to
      // UberEditText and UberTextView.
      id = android.R.id.edit;
      UberEditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = android.R.id.message;
      UberTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView.
      return new PreferenceDialogUberBinding((ScrollView) rootView, edit, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
