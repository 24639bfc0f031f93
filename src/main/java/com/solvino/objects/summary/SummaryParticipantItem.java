/*
 * Captures one participant's display name, floor time in minutes, join and leave times, details
 * text and profile image address at construction, then exposes them read-only to a
 * summary-participant adapter row. Unlike SummaryInfo, the times are converted once here rather
 * than on each getter call.
 */
package com.solvino.objects.summary;

import com.solvino.interfaces.AdapterObject;
import com.solvino.media.MediaUtil;
import com.solvino.model.Participant;

public class SummaryParticipantItem implements AdapterObject {

  private final String name;
  private final int floorTimeInMinutes;
  private final long joinedTime;
  private final long leftTime;
  private final String details;
  private final String imageUrl;

  public SummaryParticipantItem(Participant p) {
    this.name = p.getDisplayName();
    this.floorTimeInMinutes = p.getFloorTimeAsMinutes();
    //Change seconds to miliseconds
    this.joinedTime = p.getStartDate() * 1000L;
    this.leftTime = p.getEndDate() * 1000L;
    this.details = p.getDetailsString();
    // Both the participant's image and map image addresses go to MediaUtil, and its result is
    // stored.
    this.imageUrl = MediaUtil.getProfileImageUrl(p.getImageUrl(), p.getMapImageUrl());
  }

  @Override
  public int getViewType() {
    return SUMMARY_PARTICIPANT_ITEM;
  }

  public String getName() {
    return name;
  }

  public int getFloorTimeInMinutes() {
    return floorTimeInMinutes;
  }

  public long getJoinedTime() {
    return joinedTime;
  }

  public long getLeftTime() {
    return leftTime;
  }

  public String getDetails() {
    return details;
  }

  public String getParticipantImageUrl() {
    return imageUrl;
  }
}
