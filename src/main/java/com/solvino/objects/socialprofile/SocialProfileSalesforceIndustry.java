/*
 * Adapter list item holding the industry and stage strings taken from a profile at construction,
 * shown under the industry view type.
 */
package com.solvino.objects.socialprofile;

import com.solvino.interfaces.AdapterObject;
import com.solvino.model.SocialProfileSalesforce;

public class SocialProfileSalesforceIndustry implements AdapterObject {

    private String industry;
    private String stage;

    public SocialProfileSalesforceIndustry(final SocialProfileSalesforce.Profile socialProfileSalesforceProfile){

        industry = socialProfileSalesforceProfile.getIndustry();
        stage = socialProfileSalesforceProfile.getStage();
    }

    public String getIndustry(){
        return industry;
    }

    public String getStage(){
        return stage;
    }

    @Override
    public int getViewType() {
        return SOCIAL_PROFILE_SALESFORCE_INDUSTRY;
    }
}
