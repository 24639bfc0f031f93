package com.solvino.interfaces;

import android.os.Bundle;

import com.solvino.model.Person;

import java.util.LinkedList;

/**
 * Participants are addressed by id plus email throughout these navigation and linking calls.
 */
public interface SocialProfileInterface {

    void setActionBarTitle(String title);

    void showParticipantSocialProfileDetails(int id, String email);

    void showParticipantMatchingSocialProfileSelection(int id, String email);

    void showParticipantContactInfo(String phoneNumber);

    /**
     * Links the chosen Person profile to the participant given by id and email.
     */
    void linkParticipantSocialProfile(int id, String email, Person socialProfile);

    void unlinkParticipantSocialProfile(int id, String email);

    void navigateParticipantSocialProfileWebsite(int id, String url);

    void navigateToTweet(String postId);

    /**
     * Passes a queue of url bundles to the custom tab service.
     */
    void bindCustomTabService(LinkedList<Bundle> urls);
}
