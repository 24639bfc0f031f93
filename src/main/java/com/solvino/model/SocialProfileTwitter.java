/*
 * Holds one Twitter lookup result: the profile, recent posts and other matching people. Posts are
 * adapter items in their own right, while getPeople wraps the matching people for an adapter. Name
 * and URL getters dereference the profile, so they need hasValidProfile to be true.
 */
package com.solvino.model;

import com.solvino.interfaces.AdapterObject;
import com.solvino.interfaces.SingleSocialProfile;

import java.util.ArrayList;
import java.util.List;

public class SocialProfileTwitter implements SingleSocialProfile {

    private Profile profile;
    private List<Post> posts;
    private List<Person> people;

    public Profile getProfile() {
        return profile;
    }

    public List<Post> getPosts() {
        if (posts == null) {
            posts = new ArrayList<>();
        }
        return posts;
    }

    /**
     * Returns a copy, so callers can change it without changing the stored people.
     */
    public List<AdapterObject> getPeople() {
        return new ArrayList<AdapterObject>(getMatchingSocialProfiles());
    }

    @Override
    public String getDisplayName() {
        // The display name is the screen name, not a full name.
        return profile.twitterScreenName;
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
        return profile.profileUrl;
    }

    private class Profile {
        private String profileUrl;
        private String twitterScreenName;
    }

    /**
     * Each post carries its own view type, so an adapter can mix posts with other AdapterObject
     * rows.
     */
    public class Post implements AdapterObject {
        private String url;
        private String date;
        private String title;

        public String getUrl() {
            return url;
        }

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int getViewType() {
            return SOCIAL_PROFILE_TWITTER_POST;
        }
    }
}
