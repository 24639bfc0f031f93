package com.solvino.interfaces;

/**
 * Invoked when a sub-header in a participant's social profile is clicked.
 */
public interface OnSocialProfileSubHeaderClickListener {

    /**
     * @param socialProfileType the social profile type of the clicked header, a SocialProfile.Type
     * @param participantId the id of the participant whose social profile is open
     * @param socialProfileStatus the match status of the clicked header, a SocialProfile.Status
     */
    void onSocialProfileSubHeaderClick(int socialProfileType, String participantId, int socialProfileStatus);
}
