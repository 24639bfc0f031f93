/*
 * Adapter list item for a social profile sub-header. The constructor works out a match status once
 * from the profile type, the profile object and the user. onClick later passes the type,
 * participant id and that status to the listener, so the click handler acts on the status fixed at
 * construction.
 */
package com.solvino.objects.socialprofile;

import com.solvino.interfaces.AdapterObject;
import com.solvino.interfaces.OnSocialProfileSubHeaderClickListener;
import com.solvino.interfaces.SingleSocialProfile;
import com.solvino.model.SocialProfile;
import com.solvino.model.SocialProfileLinkedIn;
import com.solvino.model.User;

public class SocialProfileSubHeader implements AdapterObject {

    private int socialProfileType;
    private int socialProfileStatus;
    private SingleSocialProfile singleSocialProfile;
    private String participantId;
    private OnSocialProfileSubHeaderClickListener listener;

    public SocialProfileSubHeader(final int socialProfileType,
                                  final SingleSocialProfile socialProfile,
                                  final User user,
                                  final String participantId,
                                  final OnSocialProfileSubHeaderClickListener listener){
        this.socialProfileType = socialProfileType;
        this.singleSocialProfile = socialProfile;
        this.participantId = participantId;
        this.listener = listener;

        //Logic for LinkedIn
        if(socialProfileType == SocialProfile.LINKEDIN && singleSocialProfile instanceof SocialProfileLinkedIn){

            if(!user.isLinkedinConnected() && ((SocialProfileLinkedIn) singleSocialProfile).isPromptToConnect()){
                socialProfileStatus = SocialProfile.NO_MATCH_FOUND_FOR_PARTICIPANT;
                return;
            }
        }

        //Logic for everything else
        if(singleSocialProfile == null){
            socialProfileStatus = SocialProfile.NO_MATCH_FOUND_FOR_PARTICIPANT;
        } else if(socialProfile.hasValidProfile()){
            socialProfileStatus = SocialProfile.MATCH_FOUND_FOR_PARTICIPANT;
        } else if(!socialProfile.getMatchingSocialProfiles().isEmpty()){
            socialProfileStatus = SocialProfile.MULTIPLE_MATCHING_PROFILES_FOR_PARTICIPANT;
        } else {
            socialProfileStatus = SocialProfile.NO_MATCH_FOUND_FOR_PARTICIPANT;
        }
    }

    public int getSocialProfileType(){
        return socialProfileType;
    }

    public int getSocialProfileStatus(){
        return socialProfileStatus;
    }

    public SingleSocialProfile getSingleSocialProfile(){
        return singleSocialProfile;
    }

    public String getParticipantId() {
        return participantId;
    }

    /**
     * The listener is not checked, so a null listener throws here rather than in the constructor.
     */
    public void onClick(){
        listener.onSocialProfileSubHeaderClick(socialProfileType, participantId, socialProfileStatus);
    }

    @Override
    public int getViewType() {
        return SOCIAL_PROFILE_SUB_HEADER;
    }
}
