/*
 * Connects ScheduleDetailsFragment's annotated fields and handlers to the views of a given layout,
 * and later disconnects them. The constructor looks up each required view by id, casts it into the
 * fragment's field and attaches a listener. The name field gets a TextWatcher that forwards
 * onTextChanged to onTitleTextChanged. Debouncing click listeners call invite, selectDate,
 * selectTime, selectDuration, selectRecurrence and next. Each view that gets a listener is kept in
 * its own field, so unbind can remove exactly those listeners and clear the fragment's view
 * fields. unbind can succeed only once.
 */
package com.solvino.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;
import com.solvino.layout.UberTextViewButton;

public class ScheduleDetailsFragment_ViewBinding implements Unbinder {
  private ScheduleDetailsFragment target;

  private View view7f0a01a6;

  private TextWatcher view7f0a01a6TextWatcher;

  private View view7f0a0146;

  private View view7f0a00be;

  private View view7f0a0289;

  private View view7f0a00e9;

  private View view7f0a01f3;

  private View view7f0a01b4;

  public ScheduleDetailsFragment_ViewBinding(final ScheduleDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onTitleTextChanged'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", EditText.class);
    view7f0a01a6 = view;
    // Only onTextChanged forwards to the fragment; the before and after callbacks do nothing.
    view7f0a01a6TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTitleTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a01a6TextWatcher);
    view = Utils.findRequiredView(source, R.id.invite, "field 'invite' and method 'invite'");
    target.invite = Utils.castView(view, R.id.invite, "field 'invite'", TextView.class);
    view7f0a0146 = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap on invite starts the contacts screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'selectDate'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", UberTextViewButton.class);
    view7f0a00be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'selectTime'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", UberTextViewButton.class);
    view7f0a0289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.duration, "field 'duration' and method 'selectDuration'");
    target.duration = Utils.castView(view, R.id.duration, "field 'duration'", TextView.class);
    view7f0a00e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectDuration();
      }
    });
    view = Utils.findRequiredView(source, R.id.recurrence, "field 'recurrence' and method 'selectRecurrence'");
    target.recurrence = Utils.castView(view, R.id.recurrence, "field 'recurrence'", TextView.class);
    view7f0a01f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectRecurrence();
      }
    });
    // requiresBusiness has no listener, so it is only assigned and no view is kept for it.
    target.requiresBusiness = Utils.findRequiredViewAsType(source, R.id.requiresBusiness, "field 'requiresBusiness'", TextView.class);
    // next is bound as a method only, so the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    view7f0a01b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleDetailsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it keeps no references into the layout after
    // unbinding.
    target.name = null;
    target.invite = null;
    target.date = null;
    target.time = null;
    target.duration = null;
    target.recurrence = null;
    target.requiresBusiness = null;

    ((TextView) view7f0a01a6).removeTextChangedListener(view7f0a01a6TextWatcher);
    // The watcher is removed using the same instance stored at bind time, before the field is
    // cleared.
    view7f0a01a6TextWatcher = null;
    view7f0a01a6 = null;
    view7f0a0146.setOnClickListener(null);
    view7f0a0146 = null;
    view7f0a00be.setOnClickListener(null);
    view7f0a00be = null;
    view7f0a0289.setOnClickListener(null);
    view7f0a0289 = null;
    view7f0a00e9.setOnClickListener(null);
    view7f0a00e9 = null;
    view7f0a01f3.setOnClickListener(null);
    view7f0a01f3 = null;
    view7f0a01b4.setOnClickListener(null);
    view7f0a01b4 = null;
  }
}
