/*
 * Holds one LinkedIn lookup result: the person's profile, current and past positions, a prompt
 * flag and other matching people. List getters create empty lists on first use and keep them, so
 * callers never get null. The name and URL getters read the profile directly, so callers must
 * check hasValidProfile first.
 */
package com.solvino.model;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;
import com.solvino.interfaces.AdapterObject;
import com.solvino.interfaces.SingleSocialProfile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class SocialProfileLinkedIn implements SingleSocialProfile {

    @IntDef({CURRENT, PAST})
    @Retention(RetentionPolicy.CLASS)
    public @interface Time{}
    /**
     * CURRENT and PAST are the values the Time annotation allows.
     */
    public static final int CURRENT = 0;
    public static final int PAST = 1;

    private Profile profile;
    @SerializedName("promptToConnect")
    private boolean promptToConnect;
    private List<Position> currentPositions;
    private List<Position> pastPositions;
    private List<Person> people;

    public List<Position> getCurrentPositions() {
        if (currentPositions == null) {
            currentPositions = new ArrayList<>();
        }
        return currentPositions;
    }

    public List<Position> getPastPositions() {
        if (pastPositions == null) {
            pastPositions = new ArrayList<>();
        }
        return pastPositions;
    }

    public List<AdapterObject> getPeople() {
        // Copies the matching people into a new list typed for adapters; changing the copy leaves
        // the stored list alone.
        return new ArrayList<AdapterObject>(getMatchingSocialProfiles());
    }

    @Override
    public String getDisplayName() {
        // Throws NullPointerException when there is no profile; first and last name are joined by
        // one space, so "Ann" and "Lee" give "Ann Lee".
        return profile.firstName + " " + profile.lastName;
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
        return profile.linkedinUrl;
    }

    public boolean isPromptToConnect() {
        return promptToConnect;
    }

    /**
     * Private and read only through getDisplayName and getProfileUrl.
     */
    private class Profile {
        String firstName;
        String lastName;
        String linkedinUrl;
    }

    public class Position {
        private String title;
        private String company;
        private String locationName;
        private String jobDate;

        public String getJobDate() {
            return jobDate;
        }

        public String getCompany() {
            return company;
        }

        public String getLocationName() {
            return locationName;
        }

        public String getTitle() {
            return title;
        }
    }
}
