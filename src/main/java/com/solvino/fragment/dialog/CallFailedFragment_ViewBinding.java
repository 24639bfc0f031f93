/*
 * Connects CallFailedFragment to its inflated layout. It looks up description and failedAction,
 * sets both fields, and attaches debounced click listeners that call doFailedAction and close. The
 * two clickable views are kept in fields so that unbind can detach their listeners. unbind then
 * nulls the fragment's fields and the stored target.
 */
package com.solvino.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;

public class CallFailedFragment_ViewBinding implements Unbinder {
  private CallFailedFragment target;

  private View view2131362053;

  private View view2131361945;

  public CallFailedFragment_ViewBinding(final CallFailedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView variants throw when the id is absent from the layout, so a layout without
    // these views fails here at bind time.
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // One lookup serves both the field and the click handler, so failedAction is the same view
    // that triggers doFailedAction.
    view = Utils.findRequiredView(source, R.id.failedAction, "field 'failedAction' and method 'doFailedAction'");
    target.failedAction = Utils.castView(view, R.id.failedAction, "field 'failedAction'", TextView.class);
    view2131362053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doFailedAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view2131361945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    CallFailedFragment target = this.target;
    // A null target means unbind already ran. A second call throws instead of touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.failedAction = null;

    // Listeners are removed so the views no longer call into a fragment whose view has been
    // destroyed.
    view2131362053.setOnClickListener(null);
    view2131362053 = null;
    view2131361945.setOnClickListener(null);
    view2131361945 = null;
  }
}
