package com.solvino.interfaces;

import android.os.Bundle;

import com.solvino.model.Person;

import java.util.LinkedList;

/**
 * Participants' social profiles are addressed by type plus participant id throughout these
 * navigation and linking calls.
 */
public interface SocialProfileInterface {

    void setActionBarTitle(String title);

    void showParticipantSocialProfileDetails(int socialProfileType, String participantId);

    void showParticipantMatchingSocialProfileSelection(int socialProfileType, String participantId);

    void showParticipantContactInfo(String participantId);

    /**
     * Links the chosen Person profile to the participant given by participantId, as their profile of
     * socialProfileType.
     */
    void linkParticipantSocialProfile(int socialProfileType, String participantId, Person socialProfile);

    void unlinkParticipantSocialProfile(int socialProfileType, String participantId);

    void navigateParticipantSocialProfileWebsite(int socialProfileType, String participantId);

    void navigateToTweet(String twitterUrl);

    /**
     * Passes a queue of url bundles to the custom tab service.
     */
    void bindCustomTabService(LinkedList<Bundle> urls);
}
