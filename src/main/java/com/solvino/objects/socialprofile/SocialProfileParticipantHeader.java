/*
 * Adapter list item for a participant header row. It copies the id, display name, details text and
 * a profile image URL out of a Participant when constructed, then serves them through getters with
 * the header view type.
 */
package com.solvino.objects.socialprofile;

import com.solvino.interfaces.AdapterObject;
import com.solvino.media.MediaUtil;
import com.solvino.model.Participant;

public class SocialProfileParticipantHeader implements AdapterObject {

    private String participantId;
    private String url;
    private String name;
    private String details;

    public SocialProfileParticipantHeader( final  Participant participant){

        // MediaUtil chooses the URL from the participant's image URL and map image URL; the values
        // are read once here, so later changes to the participant are not seen. A null participant
        // throws here.
        url = MediaUtil.getProfileImageUrl(participant.getImageUrl(), participant.getMapImageUrl());
        name = participant.getDisplayName();
        details = participant.getDetailsString();
        participantId = participant.getId();
    }

    public String getParticipantId(){
        return participantId;
    }

    public String getUrl(){
        return url;
    }

    public String getName(){
        return name;
    }

    public String getDetails(){
        return details;
    }

    @Override
    public int getViewType() {
        return SOCIAL_PROFILE_PARTICIPANT_HEADER;
    }
}
