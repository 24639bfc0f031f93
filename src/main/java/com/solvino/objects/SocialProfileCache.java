/*
 * Keeps two maps: fetched profiles by participant id, and linked profiles by network type plus
 * participant id through key(). getLinkedOrCached checks the linked map first and then falls back
 * to that network's entry in the fetched profile. remove drops both kinds for one participant and
 * clear drops everything, while put, link and unlink each touch only their own map.
 */
package com.solvino.objects;

import com.solvino.interfaces.SingleSocialProfile;
import com.solvino.model.SocialProfile;

import java.util.HashMap;
import java.util.Map;

/**
 * The social profiles fetched for the conference's participants, by participant, and the profile
 * of each network that the user linked to a participant, which wins over the fetched one.
 */
public class SocialProfileCache {

    private final Map<String, SocialProfile> profiles = new HashMap<>();
    private final Map<String, SingleSocialProfile> linked = new HashMap<>();

    /**
     * Looks only at fetched profiles, so a participant with only linked profiles reports false.
     */
    public boolean contains(String participantId) {
        return profiles.containsKey(participantId);
    }

    public void put(String participantId, SocialProfile socialProfile) {
        profiles.put(participantId, socialProfile);
    }

    public void remove(String participantId) {
        profiles.remove(participantId);
        // Only these three types are cleared, so a link stored under any other type value stays.
        for (int type : new int[] {SocialProfile.LINKEDIN, SocialProfile.TWITTER, SocialProfile.SALESFORCE}) {
            linked.remove(key(type, participantId));
        }
    }

    public void link(@SocialProfile.Type int type, String participantId, SingleSocialProfile profile) {
        linked.put(key(type, participantId), profile);
    }

    public void unlink(@SocialProfile.Type int type, String participantId) {
        linked.remove(key(type, participantId));
    }

    public boolean isLinked(@SocialProfile.Type int type, String participantId) {
        return linked.containsKey(key(type, participantId));
    }

    /** The linked profile of that network, else the fetched one; null when there is neither. */
    public SingleSocialProfile getLinkedOrCached(@SocialProfile.Type int type, String participantId) {
        SingleSocialProfile profile = linked.get(key(type, participantId));
        if (profile != null) {
            return profile;
        }
        SocialProfile socialProfile = profiles.get(participantId);
        // With no link and no fetched profile the result is null.
        if (socialProfile == null) {
            return null;
        }
        switch (type) {
            case SocialProfile.LINKEDIN:
                return socialProfile.getLinkedIn();
            case SocialProfile.TWITTER:
                return socialProfile.getTwitter();
            case SocialProfile.SALESFORCE:
                return socialProfile.getSalesforce();
            // A type outside these three gives null even when a fetched profile exists.
            default:
                return null;
        }
    }

    public void clear() {
        profiles.clear();
        linked.clear();
    }

    private static String key(int type, String participantId) {
        // For example, type 2 with participant "p7" gives "2:p7"; the int comes before the first
        // colon, so two different types never share a key.
        return type + ":" + participantId;
    }
}
