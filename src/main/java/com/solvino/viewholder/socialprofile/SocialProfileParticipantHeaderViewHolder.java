/*
 * Shows a participant's header row (picture, name and details) and forwards a tap on it to a
 * SocialProfileInterface. instantiate inflates social_profile_header and builds the holder, whose
 * constructor binds the annotated views. setData then fills those views and remembers the
 * participant id that showProfile later passes on. The interface may be null, and then taps do
 * nothing.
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
import com.solvino.objects.socialprofile.SocialProfileParticipantHeader;
import com.solvino.viewholder.UberViewHolder;

public class SocialProfileParticipantHeaderViewHolder extends UberViewHolder {

  @BindView(R.id.image) ImageView image;

  @BindView(R.id.name) TextView name;

  @BindView(R.id.details) TextView details;

  private final SocialProfileInterface socialProfileInterface;
  /**
   * Set only by setData, so a tap before the first bind passes null to the interface.
   */
  private String participantId;

  private SocialProfileParticipantHeaderViewHolder(SolviNo uber, View view,
      UberAdapter uberAdapter, SocialProfileInterface socialProfileInterface) {
    super(uber, view, uberAdapter);
    // Binding runs after super, so every annotated view is set before instantiate returns and
    // setData can use it.
    ButterKnife.bind(this, view);
    this.socialProfileInterface = socialProfileInterface;
  }

  /**
   * Instantiates the view holder, with the current interface it's binding to. Null is safe, most
   * interfaces are optional for viewHolders
   */
  public static SocialProfileParticipantHeaderViewHolder instantiate(SolviNo uber,
      UberAdapter uberAdapter, ViewGroup parent,
      SocialProfileInterface socialProfileInterface) {
    View v = createView(parent, R.layout.social_profile_header);
    return new SocialProfileParticipantHeaderViewHolder(uber, v, uberAdapter,
        socialProfileInterface);
  }

  /**
   * Each call overwrites all three views and the id, so a recycled holder keeps nothing from its
   * previous row.
   */
  public void setData(SocialProfileParticipantHeader data) {
    MediaUtil.loadImage(uber, image, data.getUrl());
    name.setText(data.getName());
    details.setText(data.getDetails());
    participantId = data.getParticipantId();
  }

  /**
   * Called by the generated binding when headerView is tapped; the null check matches
   * instantiate's note that the interface is optional.
   */
  @OnClick(R.id.headerView) public void showProfile() {
    if (socialProfileInterface != null) {
      socialProfileInterface.showParticipantContactInfo(participantId);
    }
  }
}
