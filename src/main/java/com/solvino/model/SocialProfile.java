/*
 * Groups the three kinds of social profile found for one participant, plus the constants used to
 * tag a profile type and a match status. The fields have no setters and are only read here.
 */
package com.solvino.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SocialProfile {

    /**
     * CLASS retention keeps these annotations for lint checks of int arguments but not at runtime.
     */
    @IntDef({LINKEDIN, TWITTER, SALESFORCE})
    @Retention(RetentionPolicy.CLASS)
    public @interface Type{}
    public static final int LINKEDIN = 0;
    public static final int TWITTER = 1;
    public static final int SALESFORCE = 2;

    @IntDef({MATCH_FOUND_FOR_PARTICIPANT, NO_MATCH_FOUND_FOR_PARTICIPANT, MULTIPLE_MATCHING_PROFILES_FOR_PARTICIPANT})
    @Retention(RetentionPolicy.CLASS)
    public @interface Status {}
    /**
     * Status values start at 10, so they cannot be mixed up with the Type values 0 to 2.
     */
    public static final int MATCH_FOUND_FOR_PARTICIPANT = 10;
    public static final int NO_MATCH_FOUND_FOR_PARTICIPANT = 11;
    public static final int MULTIPLE_MATCHING_PROFILES_FOR_PARTICIPANT = 12;

    private SocialProfileLinkedIn linkedin;
    private SocialProfileTwitter twitter;
    private SocialProfileSalesforce salesforce;

    public SocialProfileLinkedIn getLinkedIn() {
        return linkedin;
    }

    public SocialProfileTwitter getTwitter() {
        return twitter;
    }

    public SocialProfileSalesforce getSalesforce() {
        return salesforce;
    }
}
