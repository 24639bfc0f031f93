/*
 * Adapter list item for one position entry: it holds the position object, an int time value and a
 * flag saying whether this row should show a time header above it. It reports the
 * LinkedIn-position view type.
 */
package com.solvino.objects.socialprofile;

import com.solvino.interfaces.AdapterObject;
import com.solvino.model.SocialProfileLinkedIn;

public class SocialProfileLinkedInPosition implements AdapterObject {

    private SocialProfileLinkedIn.Position position;
    private boolean showTimeHeader;
    private int time;

    public SocialProfileLinkedInPosition(SocialProfileLinkedIn.Position position, int time, boolean showTimeHeader){
        this.position = position;
        this.time = time;
        this.showTimeHeader = showTimeHeader;
    }

    public SocialProfileLinkedIn.Position getPosition(){
        return position;
    }

    public int getTime(){
        return time;
    }

    public boolean isShowTimeHeader(){
        return showTimeHeader;
    }

    @Override
    public int getViewType() {
        return SOCIAL_PROFILE_LINKEDIN_POSITION;
    }
}
