/*
 * Realm-persisted record of one participant, keyed by id, carrying identity, role flags (cohost,
 * organizer, muted, silent, WebRTC, video, screen sharing), location, timing and contact details.
 * Besides plain accessors it derives display values: getDetailsString builds a subtitle from
 * organization or from city and region, and getProfilePictureUrl builds an image link from
 * imageUrl or mapImageUrl. Several setters are package-private, so only code in com.solvino.model
 * can change id, viewer id, display name, image links, start date and organizer status.
 */
package com.solvino.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

@SuppressWarnings("ALL")
public class Participant extends RealmObject {

    /**
     * Realm primary key, so two stored participants cannot share an id.
     */
    @PrimaryKey
    private String id;
    private boolean isActive;
    private boolean isCohost;
    private boolean isMuted;
    /**
     * Exposed as isViewOnly and setViewOnly rather than under its own name.
     */
    private boolean isSilentMode;
    private String userId;
    private String viewerId;
    private String displayName;
    private String lastName;
    private String imageUrl;
    private String mapImageUrl;
    private String organization;
    private String city;
    private String region;
    private long startDate;
    private long endDate;
    /**
     * Read through isVoipCall.
     */
    private boolean isWebrtc;
    private boolean hasVideo;
    private boolean isOrganizer;
    private String accessKey;
    private PhoneNumber phoneNumber;
    private int floorTimeAsMinutes;
    private boolean presentingScreen;
    private RealmList<PhoneNumber> contactPhoneNumbers;
    private RealmList<Email> contactEmails;
    private String memberId;


    public Participant() {
    }

    /**
     * @return true if the participant is in silent (view-only) mode
     */
    public boolean isViewOnly() {
        return isSilentMode;
    }

    public void setViewOnly(Boolean viewOnly) {
        isSilentMode = viewOnly;
    }

    /**
     * @return true if the participant is connected over WebRTC
     */
    public boolean isVoipCall() {
        return isWebrtc;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public String getId() {
        return this.id;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getDisplayName() {
        return this.displayName;
    }


    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getMapImageUrl() {
        return this.mapImageUrl;
    }

    public String getOrganization() {
        return this.organization;
    }

    public String getCity() {
        return this.city;
    }

    public String getRegion() {
        return this.region;
    }

    public long getStartDate() {
        return this.startDate;
    }

    void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return this.endDate;
    }

    public boolean isCohost() {
        return isCohost;
    }

    public boolean isOrganizer() {
        return isOrganizer;
    }

    void setOrganizer(boolean organizer) {
        isOrganizer = organizer;
    }

    public boolean isMuted() {
        return isMuted;
    }

    public String getViewerId() {
        return viewerId;
    }

    public PhoneNumber getPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * Creates and stores an empty RealmList when the field is null, so the return value is never
     * null.
     */
    public List<PhoneNumber> getContactPhoneNumbers() {
        if (this.contactPhoneNumbers == null)
            this.contactPhoneNumbers = new RealmList<>();
        return this.contactPhoneNumbers;
    }

    /**
     * Same lazy creation as getContactPhoneNumbers.
     */
    public List<Email> getContactEmails() {
        if (contactEmails == null)
            this.contactEmails = new RealmList<>();
        return contactEmails;
    }

    /**
     * Organization wins when non-empty; otherwise each space-separated word of the city gets its
     * first letter upper-cased and the region is appended in upper case, e.g. city "new york" and
     * region "ny" give "New York, NY". With neither, it returns an empty string.
     */
    public String getDetailsString() {
        if (this.organization != null && !this.organization.isEmpty())
            return this.getOrganization();
        else if (this.city != null && !this.city.isEmpty()) {
            String[] split = this.getCity().split(" ");
            StringBuilder sb = new StringBuilder();
            // Only the first letter is changed; the rest of each word keeps its case.
            for (String word : split) {
                sb.append(word.substring(0, 1).toUpperCase() + word.substring(1));
                sb.append(" ");
            }
            return sb.toString().trim() + ", " + this.getRegion().toUpperCase();
        } else
            return "";
    }

    /**
     * Prefers imageUrl with "=s200" appended. Otherwise it prefixes mapImageUrl with "https:",
     * adds zoom 8 and a 200x200 size, and encodes spaces as %20. It returns an empty string when
     * both are missing.
     */
    public String getProfilePictureUrl() {
        if (this.imageUrl != null && !this.imageUrl.isEmpty())
            return this.imageUrl + "=s200";
        else if (this.mapImageUrl != null && !this.mapImageUrl.isEmpty())
            return ("https:" + this.mapImageUrl + "&zoom=8&size=200x200").replace(" ", "%20");
        else {
            return "";
        }
    }

    /**
     * Compares the user's id with userId, not with this participant's own id.
     */
    public boolean isUser(User user) {
        return user.getId().equals(this.getUserId());
    }

    public int getFloorTimeAsMinutes() {
        return floorTimeAsMinutes;
    }

    public boolean isPresentingScreen() {
        return presentingScreen;
    }

    void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    void setMapImageUrl(String mapImageUrl) {
        this.mapImageUrl = mapImageUrl;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    /**
     * Lists identity and media state only; location, contact and role fields are left out.
     */
    public String toString() {
        return "Participant{" + "id='" + this.id + '\'' + ", userId=" + this.userId + ", name=" + this.displayName
            + ", isMuted=" + this.isMuted + ", hasVideo=" + this.hasVideo + ", memberId=" + this.memberId
            + ", viewerId=" + this.viewerId + '}';
    }
}
