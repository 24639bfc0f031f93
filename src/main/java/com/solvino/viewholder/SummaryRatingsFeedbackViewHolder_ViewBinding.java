/*
 * Connects the feedback prompt's views to SummaryRatingsFeedbackViewHolder and routes clicks and
 * text edits to its methods. The constructor looks up each view, fills the holder's fields and
 * attaches listeners. The private view fields keep the views that got listeners, so unbind can
 * detach exactly those. unbind clears the fields and listeners and may be called only once.
 */
package com.solvino.viewholder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public class SummaryRatingsFeedbackViewHolder_ViewBinding implements Unbinder {
  private SummaryRatingsFeedbackViewHolder target;

  private View view7f0a01ef;

  private View view7f0a01b9;

  private TextWatcher view7f0a01b9TextWatcher;

  private View view7f0a0264;

  public SummaryRatingsFeedbackViewHolder_ViewBinding(final SummaryRatingsFeedbackViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the quoted text names the field in that
    // error.
    target.feedbackForm = Utils.findRequiredView(source, R.id.feedbackForm, "field 'feedbackForm'");
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.reason, "field 'reason' and method 'showIssueChoices'");
    target.reason = Utils.castView(view, R.id.reason, "field 'reason'", UberTextView.class);
    view7f0a01ef = view;
    // The debouncing listener drops rapid repeat taps, so the issue dialog is not opened twice
    // from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showIssueChoices();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes, "field 'notes' and method 'onNotesChanged'");
    target.notes = Utils.castView(view, R.id.notes, "field 'notes'", EditText.class);
    view7f0a01b9 = view;
    // Only onTextChanged forwards, so the holder sees the full text after each change.
    view7f0a01b9TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNotesChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a01b9TextWatcher);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view7f0a0264 = view;
    // submit is bound only as a click target and has no field, so there is no cast.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    SummaryRatingsFeedbackViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackForm = null;
    target.ratingBar = null;
    target.reason = null;
    target.notes = null;

    // Listeners are removed before the views are released, so the views do not hold this binding's
    // callbacks.
    view7f0a01ef.setOnClickListener(null);
    view7f0a01ef = null;
    ((TextView) view7f0a01b9).removeTextChangedListener(view7f0a01b9TextWatcher);
    view7f0a01b9TextWatcher = null;
    view7f0a01b9 = null;
    view7f0a0264.setOnClickListener(null);
    view7f0a0264 = null;
  }
}
