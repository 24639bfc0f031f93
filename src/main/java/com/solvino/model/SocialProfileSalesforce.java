/*
 * Holds one Salesforce lookup result: a record profile, its activity history and other matching
 * people. List getters fill in empty lists when nothing was set. The display name and URL come
 * from the profile without a null check, so hasValidProfile must be true before calling them.
 */
package com.solvino.model;

import com.google.gson.annotations.SerializedName;
import com.solvino.interfaces.AdapterObject;
import com.solvino.interfaces.SingleSocialProfile;

import java.util.ArrayList;
import java.util.List;

public class SocialProfileSalesforce implements SingleSocialProfile {

    private Profile profile;
    private List<ActivityHistory> activity;
    private List<Person> people;

    public Profile getProfile() {
        return profile;
    }

    /**
     * Returns a new list each call, so adding to it does not change the stored people.
     */
    public List<AdapterObject> getPeople() {
        return new ArrayList<AdapterObject>(getMatchingSocialProfiles());
    }

    public List<ActivityHistory> getActivity() {
        if (activity == null) {
            activity = new ArrayList<>();
        }
        return activity;
    }

    @Override
    public String getDisplayName() {
        return profile.getDisplayName();
    }

    @Override
    public boolean hasValidProfile() {
        return profile != null;
    }

    @Override
    public List<Person> getMatchingSocialProfiles() {
        if (people == null) {
            people = new ArrayList<>();
        }
        return people;
    }

    @Override
    public String getProfileUrl() {
        // Joins the instance URL and user id with a slash, so "A" and "B" give "A/B".
        return profile.instanceUrl + "/" + profile.userId;
    }

    public class Profile {
        private String displayName;
        private String type;
        private String status;
        private String company;
        private String industry;
        private String stage;
        private String instanceUrl;
        private String userId;
        private AccountRaw accountRaw;

        public String getDisplayName() {
            return displayName;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public String getCompany() {
            return company;
        }

        public String getIndustry() {
            return industry;
        }

        /**
         * Returns 0 when there is no account data; an employee count that was never set also reads
         * as 0.
         */
        public int getCompanySize() {
            if (accountRaw == null) {
                return 0;
            }
            return accountRaw.NumberOfEmployees;
        }

        public String getStage() {
            return stage;
        }

        private class AccountRaw {
            /**
             * Maps the JSON key NumberOfEmployees onto this field when Gson reads it.
             */
            @SerializedName("NumberOfEmployees")
            int NumberOfEmployees;
        }
    }

    /**
     * Read-only activity entry; both values are plain strings and are not parsed here.
     */
    public class ActivityHistory {
        private String description;
        private String activityDate;

        public String getActivityDate() {
            return activityDate;
        }

        public String getDescription() {
            return description;
        }
    }
}
