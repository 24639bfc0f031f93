/*
 * ButterKnife binding that fills UberTextViewButton's view and textView fields from a source view
 * and clears them again on unbind.
 */
package com.solvino.layout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

public class UberTextViewButton_ViewBinding implements Unbinder {
  private UberTextViewButton target;

  public UberTextViewButton_ViewBinding(UberTextViewButton target) {
    this(target, target);
  }

  public UberTextViewButton_ViewBinding(UberTextViewButton target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, so both fields are non-null once
    // construction succeeds.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    UberTextViewButton target = this.target;
    // Target is cleared before the fields, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.textView = null;
  }
}
