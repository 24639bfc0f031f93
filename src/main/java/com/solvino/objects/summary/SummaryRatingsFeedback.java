/*
 * Mutable holder for a summary's rating, selected issue, notes and whether the feedback form is
 * shown, typed as the rating-feedback adapter row. Each field is read and written through a plain
 * getter and setter pair.
 */
package com.solvino.objects.summary;

import com.solvino.interfaces.AdapterObject;

public class SummaryRatingsFeedback implements AdapterObject {
  private float rating;
  /**
   * Stays -1 until setIssueIndex is called; the other fields start at 0, null and false.
   */
  private int issueIndex = -1;
  private String notes;
  private boolean showFeedbackForm;

  @Override
  public int getViewType() {
    return SUMMARY_RATING_FEEDBACK;
  }

  public float getRating() {
    return rating;
  }

  public void setRating(float rating) {
    this.rating = rating;
  }

  public int getIssueIndex() {
    return issueIndex;
  }

  public void setIssueIndex(int issueIndex) {
    this.issueIndex = issueIndex;
  }

  public String getNotes() {
    return notes;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public void setShowFeedbackForm(boolean showFeedbackForm) {
    this.showFeedbackForm = showFeedbackForm;
  }

  public boolean showFeedbackForm() {
    return showFeedbackForm;
  }
}
