/*
 * Shows a star rating for a finished call and, for low ratings, a form with an issue choice and
 * free-text notes, then reports the result through ConferenceSummaryInterface. setData copies a
 * SummaryRatingsFeedback into the views and keeps that object. The rating listener, the notes
 * watcher and submit all read or write this one object, so setData must run before any of them
 * fire. A rating above 3 is submitted at once without issue or notes. A rating of 3 or below asks
 * the host to show the form, and the form's submit sends the rating together with the chosen issue
 * label and the notes.
 */
package com.solvino.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;
import com.solvino.interfaces.ConferenceSummaryInterface;
import com.solvino.layout.UberTextView;
import com.solvino.objects.summary.SummaryRatingsFeedback;
import com.solvino.util.DialogUtil;
import com.solvino.util.GlobalUtil;

public class SummaryRatingsFeedbackViewHolder extends UberViewHolder implements RatingBar.OnRatingBarChangeListener {
    @BindView(R.id.feedbackForm) View feedbackForm;
    @BindView(R.id.ratingBar) RatingBar ratingBar;
    @BindView(R.id.reason) UberTextView reason;
    @BindView(R.id.notes) EditText notes;

    private final Activity activity;
    /**
     * Issue labels from the call_summary_issues array, indexed by the stored issue index both to
     * show the chosen reason and to send its text on submit.
     */
    private final String[] items;
    /**
     * Assigned only in setData; every callback dereferences it, so a callback that fires before
     * the first bind would hit a null.
     */
    private SummaryRatingsFeedback summaryRatingsFeedback;
    private ConferenceSummaryInterface conferenceSummaryInterface;

    // --
    // creation
    // --

    public static SummaryRatingsFeedbackViewHolder instantiate(SolviNo solviNo, UberAdapter uberAdapter, ViewGroup parent, Activity activity, ConferenceSummaryInterface conferenceSummaryInterface) {
        return new SummaryRatingsFeedbackViewHolder(solviNo, createView(parent, R.layout.summary_ratings_feedback_prompt), uberAdapter, activity, conferenceSummaryInterface);
    }

    private SummaryRatingsFeedbackViewHolder(SolviNo solviNo, View itemView, UberAdapter uberAdapter, Activity activity, ConferenceSummaryInterface conferenceSummaryInterface) {
        super(solviNo, itemView, uberAdapter);
        ButterKnife.bind(this, itemView);
        // Loaded once per holder and reused across every bind.
        items = uber.getResources().getStringArray(R.array.call_summary_issues);
        this.conferenceSummaryInterface = conferenceSummaryInterface;
        this.activity = activity;

        // Registered once here; setData takes it off while it shows the stored rating, so binding
        // data triggers none of the callbacks below.
        ratingBar.setOnRatingBarChangeListener(this);
    }

    // --
    // ui
    // --

    public void setData(SummaryRatingsFeedback summaryRatingsFeedback) {
        this.summaryRatingsFeedback = summaryRatingsFeedback;

        // Empty notes leave the field untouched, so a recycled holder keeps the earlier text.
        // Setting the text fires the notes watcher, which writes the same value back into this
        // object.
        if (!TextUtils.isEmpty(summaryRatingsFeedback.getNotes())) {
            notes.setText(summaryRatingsFeedback.getNotes());
        }

        // A negative index means no issue has been chosen yet, and the reason view keeps whatever
        // text it already had.
        if (summaryRatingsFeedback.getIssueIndex() >= 0) {
            reason.setText(items[summaryRatingsFeedback.getIssueIndex()]);
        }

        ratingBar.setOnRatingBarChangeListener(null);
        ratingBar.setRating(summaryRatingsFeedback.getRating());
        ratingBar.setOnRatingBarChangeListener(this);
        feedbackForm.setVisibility(summaryRatingsFeedback.showFeedbackForm() ? View.VISIBLE : View.GONE);
    }

    // --
    // callbacks
    // --

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        summaryRatingsFeedback.setRating(rating);

        // The rating is compared as a float. For example, 3.0 asks for the form, while 3.5 takes
        // the else branch and submits (int) 3.5, which is 3.
        if (rating <= 3) {
            // Skips a repeat request while the model already says the form is showing.
            if (!summaryRatingsFeedback.showFeedbackForm()) {
                conferenceSummaryInterface.showFeedbackForm();
            }
        } else {
            // Issue and notes are passed as null because a high rating needs no explanation.
            conferenceSummaryInterface.onFeedbackSubmit((int) rating, null, null);
        }
    }

    @OnClick(R.id.reason)
    public void showIssueChoices() {
        DialogUtil.showFeedbackIssuesListDialog(activity, items, summaryRatingsFeedback, reason);
    }

    /**
     * Called by the generated text watcher on every edit, so the model always holds the current
     * field text.
     */
    public void onNotesChanged(CharSequence charSequence) {
        summaryRatingsFeedback.setNotes(charSequence.toString());
    }

    @OnClick(R.id.submit)
    public void submit() {
        // A negative index means no issue was picked; the user gets a toast and nothing is sent.
        if (summaryRatingsFeedback.getIssueIndex() < 0) {
            GlobalUtil.toast(uber, uber.getString(R.string.please_select_issue));
            return;
        }

        // --
        // hide keyboard
        // --

        View view = activity.getCurrentFocus();
        // getCurrentFocus returns null when no view has focus, and then there is no keyboard to
        // hide.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        }

        // The rating is read from the bar rather than the model and truncated to an int.
        conferenceSummaryInterface.onFeedbackSubmit((int) ratingBar.getRating(), items[summaryRatingsFeedback.getIssueIndex()], summaryRatingsFeedback.getNotes());
    }
}
