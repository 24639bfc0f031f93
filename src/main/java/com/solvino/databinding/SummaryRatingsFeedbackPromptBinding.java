/*
 * Binds the layout summary_ratings_feedback_prompt, a LinearLayout root containing a feedbackForm
 * LinearLayout, a notes UberEditText, a RatingBar, and reason and submit text views. inflate
 * builds the tree and hands it to bind. bind looks up the five children in a fixed order and
 * builds the holder only if all of them exist. The root appears both through getRoot and through
 * the view field.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberEditText;
import com.solvino.layout.UberTextView;

public final class SummaryRatingsFeedbackPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id inside the tree, unlike view, which is always the root.
   */
  @NonNull
  public final LinearLayout feedbackForm;

  @NonNull
  public final UberEditText notes;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final UberTextView reason;

  @NonNull
  public final UberTextView submit;

  @NonNull
  public final LinearLayout view;

  private SummaryRatingsFeedbackPromptBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feedbackForm, @NonNull UberEditText notes,
      @NonNull RatingBar ratingBar, @NonNull UberTextView reason, @NonNull UberTextView submit,
      @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.feedbackForm = feedbackForm;
    this.notes = notes;
    this.ratingBar = ratingBar;
    this.reason = reason;
    this.submit = submit;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryRatingsFeedbackPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryRatingsFeedbackPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the return value is the layout's own root. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.summary_ratings_feedback_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryRatingsFeedbackPromptBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // The lookup order is feedbackForm, notes, ratingBar, reason, submit; the error names the
      // first of these that is missing.
      id = R.id.feedbackForm;
      LinearLayout feedbackForm = rootView.findViewById(id);
      if (feedbackForm == null) {
        break missingId;
      }

      id = R.id.notes;
      UberEditText notes = rootView.findViewById(id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reason;
      UberTextView reason = rootView.findViewById(id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.submit;
      UberTextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // view is the root cast to LinearLayout; a root of any other type throws ClassCastException
      // here.
      LinearLayout view = (LinearLayout) rootView;

      return new SummaryRatingsFeedbackPromptBinding((LinearLayout) rootView, feedbackForm, notes,
          ratingBar, reason, submit, view);
    }
    // id is the lookup that broke out of the block; its resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
