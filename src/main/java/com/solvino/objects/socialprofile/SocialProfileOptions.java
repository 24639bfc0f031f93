/*
 * Adapter list item for a profile options row. It holds a social profile type code, the
 * participant id and a linked flag, all final and set once at construction, and reports the
 * options view type.
 */
package com.solvino.objects.socialprofile;

import com.solvino.interfaces.AdapterObject;

public class SocialProfileOptions implements AdapterObject {

    private final int socialProfileType;
    private final String participantId;
    private final boolean isLinked;

    public SocialProfileOptions(
            final int socialProfileType,
            final String participantId,
            final boolean isLinked){
        this.socialProfileType = socialProfileType;
        this.participantId = participantId;
        this.isLinked = isLinked;
    }

    public int getSocialProfileType(){
        return this.socialProfileType;
    }

    public String getParticipantId() {
        return participantId;
    }

    public boolean isLinked(){
        return isLinked;
    }

    @Override
    public int getViewType() {
        return SOCIAL_PROFILE_OPTIONS;
    }
}
