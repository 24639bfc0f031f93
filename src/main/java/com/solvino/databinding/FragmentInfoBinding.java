/*
 * Holds typed references to the views of the fragment_info layout, whose root is a ScrollView, so
 * callers reach them without doing their own lookups. Either inflate builds the view tree and
 * hands it to bind, or a caller passes an already inflated tree straight to bind. bind looks up
 * fifteen children by id in a fixed order and constructs the binding only when all of them are
 * found; otherwise it throws, naming the first missing id. An instance holds no state beyond these
 * final fields, which the private constructor sets once.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.AutoResizeTextView;
import com.solvino.layout.ConferenceSettingLine;
import com.solvino.layout.UberTextView;

public final class FragmentInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final UberTextView alternatePhone;

  @NonNull
  public final UberTextView inviteOthers;

  @NonNull
  public final ConferenceSettingLine lockSetting;

  @NonNull
  public final ConferenceSettingLine muteAllSetting;

  @NonNull
  public final UberTextView noticeTitle;

  @NonNull
  public final UberTextView pin;

  @NonNull
  public final UberTextView primaryPhone;

  @NonNull
  public final ConferenceSettingLine recordCallSetting;

  @NonNull
  public final View separator;

  @NonNull
  public final UberTextView settingDescription;

  @NonNull
  public final UberTextView settingTitle;

  @NonNull
  public final ConstraintLayout settings;

  @NonNull
  public final UberTextView shareThisInfo;

  @NonNull
  public final AutoResizeTextView url;

  @NonNull
  public final ConferenceSettingLine viSetting;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private FragmentInfoBinding(@NonNull ScrollView rootView, @NonNull UberTextView alternatePhone,
      @NonNull UberTextView inviteOthers, @NonNull ConferenceSettingLine lockSetting,
      @NonNull ConferenceSettingLine muteAllSetting, @NonNull UberTextView noticeTitle,
      @NonNull UberTextView pin, @NonNull UberTextView primaryPhone,
      @NonNull ConferenceSettingLine recordCallSetting, @NonNull View separator,
      @NonNull UberTextView settingDescription, @NonNull UberTextView settingTitle,
      @NonNull ConstraintLayout settings, @NonNull UberTextView shareThisInfo,
      @NonNull AutoResizeTextView url, @NonNull ConferenceSettingLine viSetting) {
    this.rootView = rootView;
    this.alternatePhone = alternatePhone;
    this.inviteOthers = inviteOthers;
    this.lockSetting = lockSetting;
    this.muteAllSetting = muteAllSetting;
    this.noticeTitle = noticeTitle;
    this.pin = pin;
    this.primaryPhone = primaryPhone;
    this.recordCallSetting = recordCallSetting;
    this.separator = separator;
    this.settingDescription = settingDescription;
    this.settingTitle = settingTitle;
    this.settings = settings;
    this.shareThisInfo = shareThisInfo;
    this.url = url;
    this.viSetting = viSetting;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // For example, if the layout lacks lockSetting, the first two lookups succeed, id is left at
    // R.id.lockSetting, and the break skips every later lookup.
    missingId: {
      id = R.id.alternatePhone;
      UberTextView alternatePhone = rootView.findViewById(id);
      if (alternatePhone == null) {
        break missingId;
      }

      id = R.id.inviteOthers;
      UberTextView inviteOthers = rootView.findViewById(id);
      if (inviteOthers == null) {
        break missingId;
      }

      id = R.id.lockSetting;
      ConferenceSettingLine lockSetting = rootView.findViewById(id);
      if (lockSetting == null) {
        break missingId;
      }

      id = R.id.muteAllSetting;
      ConferenceSettingLine muteAllSetting = rootView.findViewById(id);
      if (muteAllSetting == null) {
        break missingId;
      }

      id = R.id.noticeTitle;
      UberTextView noticeTitle = rootView.findViewById(id);
      if (noticeTitle == null) {
        break missingId;
      }

      // This id comes from the com.garbeno.common R class, not the app's own, so the layout must
      // use that shared id for the lookup to succeed.
      id = com.garbeno.common.R.id.pin;
      UberTextView pin = rootView.findViewById(id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.primaryPhone;
      UberTextView primaryPhone = rootView.findViewById(id);
      if (primaryPhone == null) {
        break missingId;
      }

      id = R.id.recordCallSetting;
      ConferenceSettingLine recordCallSetting = rootView.findViewById(id);
      if (recordCallSetting == null) {
        break missingId;
      }

      id = R.id.separator;
      // Typed as plain View, so any view class with this id passes. The typed lookups throw
      // ClassCastException at assignment when the view has another class.
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.settingDescription;
      UberTextView settingDescription = rootView.findViewById(id);
      if (settingDescription == null) {
        break missingId;
      }

      id = R.id.settingTitle;
      UberTextView settingTitle = rootView.findViewById(id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.settings;
      ConstraintLayout settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.shareThisInfo;
      UberTextView shareThisInfo = rootView.findViewById(id);
      if (shareThisInfo == null) {
        break missingId;
      }

      id = R.id.url;
      AutoResizeTextView url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      id = R.id.viSetting;
      ConferenceSettingLine viSetting = rootView.findViewById(id);
      if (viSetting == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; a root of another class throws
      // ClassCastException here, after all fifteen lookups have passed.
      return new FragmentInfoBinding((ScrollView) rootView, alternatePhone, inviteOthers,
          lockSetting, muteAllSetting, noticeTitle, pin, primaryPhone, recordCallSetting, separator,
          settingDescription, settingTitle, settings, shareThisInfo, url, viSetting);
    }
    // Reached only through a break, so id still holds the id of the failed lookup; getResourceName
    // turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause, and a missing view fails at bind
    // time rather than on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
