/*
 * ButterKnife binding that assigns the email and phone ImageViews of
 * UberNotificationMethodPreference and routes their clicks to toggleEmail and togglePhone through
 * debouncing listeners. Both clicked views are kept so unbind can null the fields and remove their
 * listeners.
 */
package com.solvino.layout.settings;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;

public class UberNotificationMethodPreference_ViewBinding implements Unbinder {
  private UberNotificationMethodPreference target;

  private View emailClickView;

  private View phoneClickView;

  public UberNotificationMethodPreference_ViewBinding(final UberNotificationMethodPreference target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'toggleEmail'");
    // castView throws if the view found for the id is not an ImageView.
    target.email = Utils.castView(view, R.id.email, "field 'email'", ImageView.class);
    emailClickView = view;
    // ButterKnife's debouncing listener ignores repeated clicks arriving in quick succession, so
    // one tap toggles once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'togglePhone'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", ImageView.class);
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePhone();
      }
    });
  }

  @Override
  public void unbind() {
    UberNotificationMethodPreference target = this.target;
    // Target is cleared before the fields, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.phone = null;

    emailClickView.setOnClickListener(null);
    emailClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
  }
}
