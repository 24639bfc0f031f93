package com.solvino.interfaces;

/**
 * Shared interface for models displayed in RecyclerViews or ListViews that need to mix views
 */
public interface AdapterObject {
    /** Model Types */
    int DIVIDER = 0;
    /**
     * Values are view type ids returned by getViewType and must stay distinct; adapters switch on
     * them to choose a layout.
     */
    int WHITESPACE = 1;
    int PHONE_ITEM = 2;
    int EMAIL_ITEM = 3;
    int DRAWER_PROFILE = 4;
    int DRAWER_ITEM = 5;
    /**
     * Ids are grouped into numeric ranges by feature, leaving gaps for new types within each
     * group.
     */
    int CONTACT_ITEM = 10;
    int PARTICIPANT_ITEM = 20;
    int ORGANIZER_VIEWER_ITEM = 21;

    int CONFERENCE_ITEM = 30;
    int CHAT_ITEM = 40;

    int INPUT_CONTACT_ADD_NEW = 50;
    int INPUT_CONTACT_NAME_PICTURE = 51;
    int INPUT_CONTACT_FIELD = 52;
    int INPUT_CONTACT_PROMPT = 53;

    /**
     * This id sits outside the range order of the neighbouring groups; check for clashes before
     * adding ids near 100.
     */
    int SEARCH_CONTACT_FREQUENT_HEADER = 100;

    int SOCIAL_PROFILE_PARTICIPANT_HEADER = 60;
    int SOCIAL_PROFILE_BLUE_DIVIDER = 61;
    int SOCIAL_PROFILE_SUB_HEADER = 62;
    int SOCIAL_PROFILE_PERSON_LIST_ITEM = 63;
    int SOCIAL_PROFILE_LINKEDIN_POSITION = 64;
    int SOCIAL_PROFILE_TWITTER_POST = 65;
    int SOCIAL_PROFILE_SALESFORCE_OVERVIEW = 66;
    int SOCIAL_PROFILE_SALESFORCE_INDUSTRY = 67;
    int SOCIAL_PROFILE_SALESFORCE_ACTIVITY_HISTORY = 68;
    int SOCIAL_PROFILE_OPTIONS = 69;

    int SUMMARY_INFO = 80;
    int SUMMARY_TRANSCRIPT = 81;
    int SUMMARY_RECORDING = 82;
    int SUMMARY_RATING_FEEDBACK = 83;
    int SUMMARY_PARTICIPANT_ITEM = 84;
    int SUMMARY_THANK_YOU_BANNER = 85;
    int SUMMARY_UPGRADE_PROMPT_TIME_LIMIT_REACHED = 86;
    int SUMMARY_UPGRADE_PROMPT = 87;

    /**
     * gets the view type for a model, used for creating the proper item in a RecyclerView
     * @return the correct view type for the model
     */
    int getViewType();
}
