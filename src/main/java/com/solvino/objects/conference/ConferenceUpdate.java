/*
 * Represents one conference event as an action-type string plus the conference and at most one of
 * a participant, viewer or chat. Each static factory fills one optional slot and leaves the other
 * two null. The string constants are the recognised action types. Consumers route an update by
 * calling isForVideo and isForParticipants, which test the type against two fixed sets, so one
 * event can go to both sides, one side or neither: "mute_on" is in both, "present_on" only in the
 * video set, "cohost_on" only in the participant set, and "lock" in neither.
 */
package com.solvino.objects.conference;

import com.solvino.model.Chat;
import com.solvino.model.Participant;
import com.solvino.model.Viewer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ConferenceUpdate {

    /**
     * FREE_TIMEOUT and CALLER_BLOCKED_LOCK appear in neither routing set, so updates of these
     * types return false from both isForVideo and isForParticipants.
     */
    public static final String FREE_TIMEOUT = "free_timeout";

    private static final String TAG = ConferenceUpdate.class.getSimpleName();
    public static final String CALLER_BLOCKED_LOCK="caller_blocked_lock";

    /**
     * API_UPDATE is routed to the participant side only.
     */
    public static final String API_UPDATE = "api_update";

    // Conference
    public static final String CONFERENCE_STARTED = "start";
    public static final String CONFERENCE_ENDED = "end";
    public static final String CONFERENCE_REFRESHED = "conferenceRefreshed";
    public static final String CONFERENCE_LOCKED = "lock";
    public static final String CONFERENCE_UNLOCKED = "unlock";
    public static final String CONFERENCE_RECORD_STARTED = "record";
    public static final String CONFERENCE_RECORD_ENDED = "stop_record";
    public static final String CONFERENCE_MUTED_ALL = "mute_all";
    public static final String CONFERENCE_UNMUTED_ALL = "unmute_all";
    public static final String CONFERENCE_ENABLE_MODERATION = "enable_moderation";
    public static final String CONFERENCE_DISABLE_MODERATION = "disable_moderation";
    public static final String CONFERENCE_ENABLE_VOICE_AI = "enable_voice_ai";
    public static final String CONFERENCE_DISABLE_VOICE_AI = "disable_voice_ai";

    // Participant
    public static final String PARTICIPANT_ADDED = "add";
    public static final String PARTICIPANT_REMOVED = "remove";
    public static final String PARTICIPANT_UPDATED = "update";
    public static final String PARTICIPANT_MUTED = "mute_on";
    public static final String PARTICIPANT_UNMUTED = "mute_off";
    public static final String PARTICIPANT_VIDEO_ON = "video_on";
    public static final String PARTICIPANT_VIDEO_OFF = "video_off";
    public static final String PARTICIPANT_ACTIVE = "active";
    public static final String PARTICIPANT_COHOST_ADDED = "cohost_on";
    public static final String PARTICIPANT_COHOST_REMOVED = "cohost_off";

    // Viewer
    public static final String VIEWER_JOINED = "viewer_joined";
    public static final String VIEWER_UPDATED = "viewer_updated";
    public static final String VIEWER_LEFT = "viewer_left";
    public static final String VIEWER_BOOTED = "viewer_booted";

    // Screen Share
    public static final String MPV_SCREEN_SHARE_STARTED = "present_on";
    public static final String MPV_SCREEN_SHARE_ENDED = "present_off";
    public static final String MPV_SCREEN_SHARE_TAKE_OVER = "present_takeover";

    public static final String ERROR = "error";

    /**
     * All fields are final and set once by the constructor; which of participant, viewer and chat
     * is non-null depends on the factory used.
     */
    private final Conference conference;
    private final Viewer viewer;
    private final Participant participant;
    private final Chat chat;
    private final String conferenceActionType;



    /**
     * Action types that concern the video side, read only by isForVideo. Matching uses
     * HashSet.contains, so it is exact and case-sensitive.
     */
    private final Set<String> updateForVideo = new HashSet<>(Arrays.asList(
            VIEWER_JOINED,
            PARTICIPANT_ADDED,
            PARTICIPANT_UPDATED,
            PARTICIPANT_REMOVED,
            PARTICIPANT_MUTED,
            PARTICIPANT_UNMUTED,
            PARTICIPANT_ACTIVE,
            PARTICIPANT_VIDEO_ON,
            PARTICIPANT_VIDEO_OFF,
            MPV_SCREEN_SHARE_STARTED,
            MPV_SCREEN_SHARE_ENDED,
            MPV_SCREEN_SHARE_TAKE_OVER,
            CONFERENCE_MUTED_ALL,
            CONFERENCE_UNMUTED_ALL,
            CONFERENCE_STARTED,
            CONFERENCE_REFRESHED,
            CONFERENCE_ENDED,
            VIEWER_JOINED,
            VIEWER_LEFT,
            VIEWER_UPDATED,
            ERROR
    ));

    /**
     * Action types that concern the participant list, read only by isForParticipants. Moderation
     * and cohost changes appear here but not in the video set, while active, video on/off and
     * screen-share types appear only in the video set.
     */
    private final Set<String> updateForParticipants = new HashSet<>(Arrays.asList(
            API_UPDATE,
            PARTICIPANT_ADDED,
            PARTICIPANT_MUTED,
            PARTICIPANT_UNMUTED,
            PARTICIPANT_COHOST_ADDED,
            PARTICIPANT_COHOST_REMOVED,
            CONFERENCE_ENABLE_MODERATION,
            CONFERENCE_DISABLE_MODERATION,
            PARTICIPANT_REMOVED,
            PARTICIPANT_UPDATED,
            VIEWER_JOINED,
            VIEWER_UPDATED,
            VIEWER_LEFT,
            CONFERENCE_STARTED,
            CONFERENCE_REFRESHED,
            ERROR
    ));

    /**
     * Private, so instances come only from the factories below, each of which decides which
     * optional argument is passed through.
     */
    private ConferenceUpdate(
            final String type,
            final Conference conference,
            final Participant participant,
            final Viewer viewer,
            final Chat chat) {

        this.conferenceActionType = type;
        this.conference = conference;
        this.participant = participant;
        this.viewer = viewer;
        this.chat = chat;
    }


    /**
     * For conference-wide events: participant, viewer and chat are all null.
     */
    public static ConferenceUpdate create(final String actionType, final Conference conference){
        return new ConferenceUpdate(actionType, conference, null, null, null);
    }

    public static ConferenceUpdate createParticipantUpdate(
            final String actionType,
            final Conference conference,
            final Participant participant){
        return new ConferenceUpdate(actionType, conference, participant, null, null);
    }

    public static ConferenceUpdate createChatUpdate(
            final String actionType,
            final Conference conference,
            final Chat chat){
        return new ConferenceUpdate(actionType, conference, null, null, chat);
    }

    public static ConferenceUpdate createViewerUpdate(
            final String actionType,
            final Conference conference,
            final Viewer viewer) {
        return new ConferenceUpdate(actionType, conference, null, viewer, null);
    }



    public Conference getConference() {
        return conference;
    }

    /**
     * Null unless the update came from createParticipantUpdate with a non-null participant;
     * getChat and getViewer likewise return non-null only through their own factories.
     */
    public Participant getParticipant() {
        return participant;
    }

    public Chat getChat() {

        return chat;
    }

    public Viewer getViewer() {
        return  viewer;
    }

    public String getType() {

        return conferenceActionType;
    }

    /**
     * True when the action type is in updateForVideo. A null or unrecognised type yields false,
     * because neither set holds null.
     */
    public boolean isForVideo() {

        return updateForVideo.contains(conferenceActionType);
    }

    /**
     * Same test against updateForParticipants: "update" returns true here and from isForVideo,
     * while "enable_moderation" returns true only here.
     */
    public boolean isForParticipants() {

        return updateForParticipants.contains(conferenceActionType);
    }
}
