/*
 * Binds SelectedContactsOptionsView's five view fields to views found by id in a source view, and
 * gives the addNew and start views debounced click listeners that call addNewContact and
 * startConference. It keeps the target and those two views so unbind can null the fields and
 * detach both listeners. A second unbind throws.
 */
package com.solvino.layout;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;

public class SelectedContactsOptionsView_ViewBinding implements Unbinder {
  private SelectedContactsOptionsView target;

  private View view2131361869;

  private View view2131362391;

  public SelectedContactsOptionsView_ViewBinding(SelectedContactsOptionsView target) {
    // Uses the target view itself as the source to search for ids.
    this(target, target);
  }

  public SelectedContactsOptionsView_ViewBinding(final SelectedContactsOptionsView target,
      View source) {
    this.target = target;

    View view;
    target.invitePrompt = Utils.findRequiredViewAsType(source, R.id.invitePrompt, "field 'invitePrompt'", TextView.class);
    target.inviteListScrollView = Utils.findRequiredViewAsType(source, R.id.inviteListScrollView, "field 'inviteListScrollView'", HorizontalScrollView.class);
    target.inviteList = Utils.findRequiredViewAsType(source, R.id.inviteList, "field 'inviteList'", LinearLayout.class);
    // Throws if the id is missing, with a message naming the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.addNew, "field 'addNew' and method 'addNewContact'");
    target.addNew = Utils.castView(view, R.id.addNew, "field 'addNew'", TextView.class);
    // Kept so unbind can detach this listener.
    view2131361869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'startConference'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", TextView.class);
    view2131362391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startConference();
      }
    });
  }

  @Override
  public void unbind() {
    SelectedContactsOptionsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the IllegalStateException above.
    this.target = null;

    target.invitePrompt = null;
    target.inviteListScrollView = null;
    target.inviteList = null;
    target.addNew = null;
    target.start = null;

    view2131361869.setOnClickListener(null);
    view2131361869 = null;
    view2131362391.setOnClickListener(null);
    view2131362391 = null;
  }
}
