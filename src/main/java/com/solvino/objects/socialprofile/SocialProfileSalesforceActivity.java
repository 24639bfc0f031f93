/*
 * Adapter list item for one activity-history row. It flattens an activity entry into final date
 * and description strings plus a flag saying whether a section header is drawn above this row.
 */
package com.solvino.objects.socialprofile;

import com.solvino.interfaces.AdapterObject;
import com.solvino.model.SocialProfileSalesforce;

public class SocialProfileSalesforceActivity implements AdapterObject {

    private final String date;
    private final String description;
    private final boolean showSectionHeader;

    public SocialProfileSalesforceActivity(
            final SocialProfileSalesforce.ActivityHistory socialProfileSalesforceActivity,
            final boolean showSectionHeader){

        // The entry is read only here and not kept, so the item holds the date and description as
        // returned at construction. A null entry throws.
        date = socialProfileSalesforceActivity.getActivityDate();
        description = socialProfileSalesforceActivity.getDescription();
        this.showSectionHeader = showSectionHeader;
    }

    public String getDate(){
        return date;
    }

    public String getDescription(){
        return description;
    }

    public boolean showSectionHeader(){
        return showSectionHeader;
    }

    @Override
    public int getViewType() {
        return SOCIAL_PROFILE_SALESFORCE_ACTIVITY_HISTORY;
    }
}
