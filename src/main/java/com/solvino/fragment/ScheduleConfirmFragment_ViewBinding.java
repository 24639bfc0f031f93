/*
 * The constructor looks up each view once and assigns the three fields. It attaches a
 * checked-change listener to the call-out switch and a debounced click listener to the done
 * button, and both listeners call straight into the fragment. The two listening views are kept so
 * unbind can detach their listeners. unbind drops the target first, which is why a second unbind
 * throws.
 */
package com.solvino.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;

/**
 * Binds the confirm step's views to the fragment's fields and sends the call-out switch and the
 * done button to its methods; unbind undoes all of it.
 */
public class ScheduleConfirmFragment_ViewBinding implements Unbinder {
  private ScheduleConfirmFragment target;

  private View viewCallOut;

  private View viewDone;

  public ScheduleConfirmFragment_ViewBinding(final ScheduleConfirmFragment target, View source) {
    this.target = target;

    View view;
    target.addToCalendar = Utils.findRequiredViewAsType(source, R.id.addToCalendar, "field 'addToCalendar'", Switch.class);
    // The switch is found once and used twice: as the field, after castView checks that it is a
    // Switch, and as the view that gets the listener.
    view = Utils.findRequiredView(source, R.id.callOut, "field 'callOut' and method 'onCallOutChanged'");
    target.callOut = Utils.castView(view, R.id.callOut, "field 'callOut'", Switch.class);
    // Kept for unbind. Unlike the button's listener, this one is not debounced, so every checked
    // change reaches onCallOutChanged.
    viewCallOut = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCallOutChanged(checked);
      }
    });
    target.requiresBusiness = Utils.findRequiredViewAsType(source, R.id.requiresBusiness, "field 'requiresBusiness'", TextView.class);
    view = Utils.findRequiredView(source, R.id.done, "method 'done'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.done();
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleConfirmFragment target = this.target;
    // The target is already null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addToCalendar = null;
    target.callOut = null;
    target.requiresBusiness = null;

    ((CompoundButton) viewCallOut).setOnCheckedChangeListener(null);
    viewCallOut = null;
    // Removing both listeners drops the views' hold on the fragment, which the anonymous listeners
    // keep through target.
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
