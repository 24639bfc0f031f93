/*
 * Gives typed access to a conference list item: a RelativeLayout root holding five text views and
 * a speaker icon, plus a view field that is the root itself. bind looks up callRecorded, date,
 * dayOfMonth, participants, speakerIcon and title in that order and throws on the first one
 * missing. Both inflate overloads hand the inflated root to bind. Every field of a returned
 * binding is therefore non-null and fixed once constructed.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public final class ConferenceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UberTextView callRecorded;

  @NonNull
  public final UberTextView date;

  @NonNull
  public final UberTextView dayOfMonth;

  @NonNull
  public final UberTextView participants;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final UberTextView title;

  @NonNull
  public final RelativeLayout view;

  private ConferenceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull UberTextView callRecorded, @NonNull UberTextView date,
      @NonNull UberTextView dayOfMonth, @NonNull UberTextView participants,
      @NonNull ImageView speakerIcon, @NonNull UberTextView title, @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.callRecorded = callRecorded;
    this.date = date;
    this.dayOfMonth = dayOfMonth;
    this.participants = participants;
    this.speakerIcon = speakerIcon;
    this.title = title;
    // view and rootView are one object, so layout changes through view apply to the value getRoot
    // returns.
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the conference item's own root comes back instead of the parent.
    // That root is what bind casts and reuses for view.
    View root = inflater.inflate(R.layout.conference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConferenceItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Six lookups share this block. The first null breaks out with id naming that view, and later
    // ids are never tried; for example, a missing date hides a missing title.
    missingId: {
      id = R.id.callRecorded;
      UberTextView callRecorded = rootView.findViewById(id);
      if (callRecorded == null) {
        break missingId;
      }

      id = R.id.date;
      UberTextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dayOfMonth;
      UberTextView dayOfMonth = rootView.findViewById(id);
      if (dayOfMonth == null) {
        break missingId;
      }

      id = R.id.participants;
      UberTextView participants = rootView.findViewById(id);
      if (participants == null) {
        break missingId;
      }

      id = R.id.speakerIcon;
      ImageView speakerIcon = rootView.findViewById(id);
      if (speakerIcon == null) {
        break missingId;
      }

      id = R.id.title;
      UberTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The view field reuses the root and involves no lookup. It throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout view = (RelativeLayout) rootView;

      // Both the rootView argument and view refer to the same RelativeLayout. All six looked-up
      // children are non-null at this point.
      return new ConferenceItemBinding((RelativeLayout) rootView, callRecorded, date, dayOfMonth,
          participants, speakerIcon, title, view);
    }
    // Turns the failing id into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
