/*
 * Holds typed references to twelve views of the activity_conference layout under a
 * ConstraintLayout root. They cover the header with its time and status indicators, the time limit
 * countdown, the navigation menu, a separator and the fragment container. inflate builds the
 * layout and passes its root to bind. bind finds each view by id in a fixed order and constructs
 * the binding only once all twelve are present. Callers then read the public final fields
 * directly.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.activeconference.view.ConferenceNavigationMenu;
import com.solvino.layout.UberTextView;

public final class ActivityConferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UberTextView conferenceTime;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final UberTextView lockedIndicator;

  @NonNull
  public final UberTextView moderatedIndicator;

  /**
   * A custom view type, so the view at this id must really be a ConferenceNavigationMenu or the
   * lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final ConferenceNavigationMenu navigationMenu;

  @NonNull
  public final UberTextView recordingIndicator;

  /**
   * Typed as plain View, so any widget carrying the separator id satisfies it.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ConstraintLayout timeLimitCountdown;

  @NonNull
  public final UberTextView timeLimitInfo;

  @NonNull
  public final UberTextView timeLimitText;

  @NonNull
  public final UberTextView voiceAiIndicator;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, and no field is
   * ever null.
   */
  private ActivityConferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull UberTextView conferenceTime, @NonNull FrameLayout fragmentContainer,
      @NonNull ConstraintLayout header, @NonNull UberTextView lockedIndicator,
      @NonNull UberTextView moderatedIndicator, @NonNull ConferenceNavigationMenu navigationMenu,
      @NonNull UberTextView recordingIndicator, @NonNull View separator,
      @NonNull ConstraintLayout timeLimitCountdown, @NonNull UberTextView timeLimitInfo,
      @NonNull UberTextView timeLimitText, @NonNull UberTextView voiceAiIndicator) {
    this.rootView = rootView;
    this.conferenceTime = conferenceTime;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
    this.lockedIndicator = lockedIndicator;
    this.moderatedIndicator = moderatedIndicator;
    this.navigationMenu = navigationMenu;
    this.recordingIndicator = recordingIndicator;
    this.separator = separator;
    this.timeLimitCountdown = timeLimitCountdown;
    this.timeLimitInfo = timeLimitInfo;
    this.timeLimitText = timeLimitText;
    this.voiceAiIndicator = voiceAiIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the returned root is the layout's own, and
    // it is attached manually when requested.
    View root = inflater.inflate(R.layout.activity_conference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConferenceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that was not
    // found; if header and navigationMenu were both absent, header would be reported because it is
    // checked first.
    missingId: {
      id = R.id.conferenceTime;
      // findViewById searches the whole subtree under rootView, so these views may sit at any
      // depth in the layout.
      UberTextView conferenceTime = rootView.findViewById(id);
      if (conferenceTime == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lockedIndicator;
      UberTextView lockedIndicator = rootView.findViewById(id);
      if (lockedIndicator == null) {
        break missingId;
      }

      id = R.id.moderatedIndicator;
      UberTextView moderatedIndicator = rootView.findViewById(id);
      if (moderatedIndicator == null) {
        break missingId;
      }

      id = R.id.navigationMenu;
      ConferenceNavigationMenu navigationMenu = rootView.findViewById(id);
      if (navigationMenu == null) {
        break missingId;
      }

      id = R.id.recordingIndicator;
      UberTextView recordingIndicator = rootView.findViewById(id);
      if (recordingIndicator == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.timeLimitCountdown;
      ConstraintLayout timeLimitCountdown = rootView.findViewById(id);
      if (timeLimitCountdown == null) {
        break missingId;
      }

      id = R.id.timeLimitInfo;
      UberTextView timeLimitInfo = rootView.findViewById(id);
      if (timeLimitInfo == null) {
        break missingId;
      }

      id = R.id.timeLimitText;
      UberTextView timeLimitText = rootView.findViewById(id);
      if (timeLimitText == null) {
        break missingId;
      }

      id = R.id.voiceAiIndicator;
      UberTextView voiceAiIndicator = rootView.findViewById(id);
      if (voiceAiIndicator == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root cast fails with ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new ActivityConferenceBinding((ConstraintLayout) rootView, conferenceTime,
          fragmentContainer, header, lockedIndicator, moderatedIndicator, navigationMenu,
          recordingIndicator, separator, timeLimitCountdown, timeLimitInfo, timeLimitText,
          voiceAiIndicator);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
