/*
 * One social profile: display name, validity, profile URL, and the matching Person entries.
 */
package com.solvino.interfaces;

import com.solvino.model.Person;

import java.util.List;

public interface SingleSocialProfile {

    String getDisplayName();

    boolean hasValidProfile();

    String getProfileUrl();

    List<Person> getMatchingSocialProfiles();
}
