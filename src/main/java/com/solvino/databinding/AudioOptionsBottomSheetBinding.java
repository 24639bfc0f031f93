/*
 * Gives typed access to the four text views of the audio options bottom sheet, whose root is a
 * LinearLayout. Both inflate overloads build the view tree from the layout resource and pass its
 * root to bind. bind can also be called directly on a view that already exists. It looks up each
 * child by id and creates the binding only when all four are found. The fields are assigned once
 * in the private constructor and are final.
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

public final class AudioOptionsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UberTextView audioOptions;

  @NonNull
  public final UberTextView bluetooth;

  @NonNull
  public final UberTextView earpiece;

  @NonNull
  public final UberTextView speakerPhone;

  private AudioOptionsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull UberTextView audioOptions, @NonNull UberTextView bluetooth,
      @NonNull UberTextView earpiece, @NonNull UberTextView speakerPhone) {
    this.rootView = rootView;
    this.audioOptions = audioOptions;
    this.bluetooth = bluetooth;
    this.earpiece = earpiece;
    this.speakerPhone = speakerPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root instead of the
    // parent, while the parent is still used to build the root's layout params. Attaching is then
    // done separately with addView.
    View root = inflater.inflate(R.layout.audio_options_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioOptionsBottomSheetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the id whose lookup failed.
    missingId: {
      id = R.id.audioOptions;
      UberTextView audioOptions = rootView.findViewById(id);
      if (audioOptions == null) {
        break missingId;
      }

      id = R.id.bluetooth;
      UberTextView bluetooth = rootView.findViewById(id);
      if (bluetooth == null) {
        break missingId;
      }

      id = R.id.earpiece;
      UberTextView earpiece = rootView.findViewById(id);
      if (earpiece == null) {
        break missingId;
      }

      id = R.id.speakerPhone;
      UberTextView speakerPhone = rootView.findViewById(id);
      if (speakerPhone == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout. Any other root type throws
      // ClassCastException here, but only after all four lookups have succeeded.
      return new AudioOptionsBottomSheetBinding((LinearLayout) rootView, audioOptions, bluetooth,
          earpiece, speakerPhone);
    }
    // getResourceName turns the failing integer id into its full resource name. A missing
    // bluetooth view is therefore reported by name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
