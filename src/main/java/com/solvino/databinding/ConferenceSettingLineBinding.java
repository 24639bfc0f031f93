/*
 * Binds one conference setting line: a title, description and button text view, an on/off switch,
 * a progress bar and a ConstraintLayout barrier. inflate attaches the layout's content into the
 * required parent and binds the parent itself as root. bind searches for the six views in a fixed
 * order and throws on the first that is absent.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.solvino.R;
import com.solvino.layout.UberTextView;

import java.util.Objects;

public final class ConferenceSettingLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final UberTextView button;

  @NonNull
  public final UberTextView description;

  @NonNull
  public final SwitchMaterial onOffSwitch;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final UberTextView title;

  private ConferenceSettingLineBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull UberTextView button, @NonNull UberTextView description,
      @NonNull SwitchMaterial onOffSwitch, @NonNull ProgressBar progress,
      @NonNull UberTextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.button = button;
    this.description = description;
    this.onOffSwitch = onOffSwitch;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConferenceSettingLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be null because it both receives the inflated content and becomes the
    // binding's root.
    Objects.requireNonNull(parent, "parent");
    // Inflating into a non-null root attaches the content to parent. The returned view is ignored
    // since bind works from parent.
    inflater.inflate(R.layout.conference_setting_line, parent);
    return bind(parent);
  }

  @NonNull
  public static ConferenceSettingLineBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.barrier;
      // The barrier is a ConstraintLayout helper, yet it is found by id like the other children
      // and must be present for the binding to succeed.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.button;
      UberTextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      UberTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.onOffSwitch;
      // The switch must be a SwitchMaterial. The assignment from findViewById throws
      // ClassCastException if the view with this id has another type.
      SwitchMaterial onOffSwitch = rootView.findViewById(id);
      if (onOffSwitch == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      UberTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The parent passed to inflate is stored as root without a cast. getRoot therefore returns
      // that parent, not a view from the layout itself.
      return new ConferenceSettingLineBinding(rootView, barrier, button, description, onOffSwitch,
          progress, title);
    }
    // id holds the first id in the order barrier, button, description, onOffSwitch, progress,
    // title whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
