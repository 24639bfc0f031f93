package com.solvino.interfaces;

/**
 * Invoked when a sub-header in a participant's social profile is clicked.
 */
public interface OnSocialProfileSubHeaderClickListener {

    /**
     * @param headerType the type of header clicked
     * @param email the email for the clicked contact that is used as a unique identifier
     * @param participantId the id for the currently opened participant social profile option
     */
    void onSocialProfileSubHeaderClick(int headerType, String email, int participantId);
}
