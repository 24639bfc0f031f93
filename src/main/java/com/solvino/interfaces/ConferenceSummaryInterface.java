/*
 * Callbacks from a conference summary screen: header clicks, feedback with rating, comment and
 * email, title edits, and upgrade prompts.
 */
package com.solvino.interfaces;

public interface ConferenceSummaryInterface {

    void onHeaderItemClicked(int headerType, SummaryItem item);

    void onFeedbackSubmit(int rating, String comment, String email);

    void showFeedbackForm();

    void onConferenceTitleChange(String conferenceTitle);

    void showUpgradeDialogFragment();
}
