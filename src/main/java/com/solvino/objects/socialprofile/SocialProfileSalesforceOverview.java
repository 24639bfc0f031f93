/*
 * Adapter list item for a profile overview row. It copies type, status, company name and an int
 * company size from the profile once at construction and exposes them through getters with the
 * overview view type.
 */
package com.solvino.objects.socialprofile;

import com.solvino.interfaces.AdapterObject;
import com.solvino.model.SocialProfileSalesforce;

public class SocialProfileSalesforceOverview implements AdapterObject {

    private String type;
    private String status;
    private String company;
    private int companySize;

    public SocialProfileSalesforceOverview(final SocialProfileSalesforce.Profile socialProfileSalesforceProfile){

        type = socialProfileSalesforceProfile.getType();
        status = socialProfileSalesforceProfile.getStatus();
        company = socialProfileSalesforceProfile.getCompany();
        // Company size is copied as a plain int, so a later change on the profile object does not
        // reach this item.
        companySize = socialProfileSalesforceProfile.getCompanySize();
    }

    public String getType(){
        return type;
    }

    public String getStatus(){
        return status;
    }

    public String getCompany(){
        return company;
    }

    public int getCompanySize(){
        return companySize;
    }

    @Override
    public int getViewType() {
        return SOCIAL_PROFILE_SALESFORCE_OVERVIEW;
    }
}
