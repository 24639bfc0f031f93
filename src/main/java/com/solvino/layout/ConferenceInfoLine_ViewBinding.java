/*
 * Links ConferenceInfoLine's key, value and divider fields to views found by id in a source view,
 * which defaults to the target itself. Each lookup is required, so a missing id or a wrong view
 * type fails at binding time instead of leaving a null field. unbind clears the fields once and
 * throws if it is called again.
 */
package com.solvino.layout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

public class ConferenceInfoLine_ViewBinding implements Unbinder {
  private ConferenceInfoLine target;

  public ConferenceInfoLine_ViewBinding(ConferenceInfoLine target) {
    this(target, target);
  }

  public ConferenceInfoLine_ViewBinding(ConferenceInfoLine target, View source) {
    this.target = target;

    target.key = Utils.findRequiredViewAsType(source, R.id.key, "field 'key'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    ConferenceInfoLine target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
    target.value = null;
    target.divider = null;
  }
}
