/*
 * Shows one candidate person (image, name and first details line) for a participant. When tapped,
 * it asks the SocialProfileInterface to link that person as the participant's profile of the given
 * type. The profile type, participant id and interface are fixed when instantiate builds the
 * holder, while setData supplies the person and keeps it for the click. setData must run before
 * any tap. The interface must not be null, because chooseSocialProfile calls it directly.
 */
package com.solvino.viewholder.socialprofile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;
import com.solvino.interfaces.SocialProfileInterface;
import com.solvino.media.MediaUtil;
import com.solvino.model.Person;
import com.solvino.viewholder.UberViewHolder;

public class SocialProfilePersonItemViewHolder extends UberViewHolder {

  private final SocialProfileInterface socialProfileInterface;
  /**
   * Passed through unchanged to linkParticipantSocialProfile; the holder does not read it itself.
   */
  private final int socialProfileType;
  private final String participantId;
  /**
   * The last person given to setData; a tap links this person.
   */
  private Person socialProfilePerson;

  @BindView(R.id.image) ImageView image;
  @BindView(R.id.name) TextView name;
  @BindView(R.id.details) TextView details;

  private SocialProfilePersonItemViewHolder(SolviNo uber, View view,
      UberAdapter uberAdapter, int socialProfileType, String participantId,
      SocialProfileInterface socialProfileInterface) {
    super(uber, view, uberAdapter);
    ButterKnife.bind(this, view);
    this.socialProfileType = socialProfileType;
    this.participantId = participantId;
    this.socialProfileInterface = socialProfileInterface;
  }

  public static SocialProfilePersonItemViewHolder instantiate(SolviNo uber,
      UberAdapter uberAdapter, ViewGroup parent, int socialProfileType, String participantId,
      SocialProfileInterface socialProfileInterface) {
    View view = createView(parent, R.layout.social_profile_person);
    return new SocialProfilePersonItemViewHolder(uber, view, uberAdapter, socialProfileType,
        participantId, socialProfileInterface);
  }

  public void setData(Person socialProfilePerson) {
    // Stored before the views are filled, so a tap always links the person currently shown, even
    // after the holder is reused for another row.
    this.socialProfilePerson = socialProfilePerson;
    MediaUtil.loadImage(uber, image, socialProfilePerson.getImageUrl());
    name.setText(socialProfilePerson.getName());
    // Only getLine1 is shown; nothing else on the person reaches this row.
    details.setText(socialProfilePerson.getLine1());
  }

  /**
   * Runs when R.id.view is tapped, through the generated binding. If setData has not yet run, the
   * person passed is null.
   */
  @OnClick(R.id.view) public void chooseSocialProfile() {
    socialProfileInterface.linkParticipantSocialProfile(socialProfileType, participantId,
        socialProfilePerson);
  }
}
