package com.solvino.viewholder.socialprofile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;
import com.solvino.interfaces.SingleSocialProfile;
import com.solvino.objects.socialprofile.SocialProfileSubHeader;
import com.solvino.viewholder.UberViewHolder;

/**
 * Section header for one profile type, whose text and colour depend on the match status.
 */
public class SocialProfileSubHeaderViewHolder extends UberViewHolder {

  @BindView(R.id.icon) ImageView icon;
  @BindView(R.id.heading) TextView heading;

  /**
   * Kept so taps forward to the most recently bound item.
   */
  private SocialProfileSubHeader socialProfileSubHeader;

  private SocialProfileSubHeaderViewHolder(SolviNo uber, View view,
      UberAdapter uberAdapter) {
    super(uber, view, uberAdapter);
    ButterKnife.bind(this, view);
  }

  public static SocialProfileSubHeaderViewHolder instantiate(SolviNo uber,
      UberAdapter uberAdapter, ViewGroup parent) {
    View view = createView(parent, R.layout.social_profile_sub_header);
    return new SocialProfileSubHeaderViewHolder(uber, view, uberAdapter);
  }

  public void setData(SocialProfileSubHeader data) {
    socialProfileSubHeader = data;
    SingleSocialProfile singleSocialProfile = data.getSingleSocialProfile();
    int socialProfileType = data.getSocialProfileType();
    // The icon is set before the activated state is decided, since setActivated also toggles the
    // icon's activated state.
    setIcon(socialProfileType);
    // Reset to active on every bind so a recycled holder that last showed no match is not left
    // greyed out; only status 11 turns it off.
    setActivated(true);
    // Status: 10 = match found, 11 = no match, 12 = several matching profiles
    switch (data.getSocialProfileStatus()) {
      case 10:
        // getSingleSocialProfile must be non-null for statuses 10 and 12; only 11 skips it.
        heading.setText(getMatchFoundHeading(socialProfileType, singleSocialProfile.getDisplayName()));
        break;
      case 11:
        heading.setText(getNoMatchHeading(socialProfileType));
        setActivated(false);
        break;
      case 12:
        // The count is the number of matching profiles, e.g. 3 matches fills 3 into the string.
        heading.setText(uber.getString(R.string.choose_from_matching_profiles,
            singleSocialProfile.getMatchingSocialProfiles().size()));
        break;
    }
  }

  // Profile type: 0 = LinkedIn, 1 = Twitter, 2 = Salesforce
  private void setIcon(int socialProfileType) {
    // Other type values leave the previous icon in place.
    switch (socialProfileType) {
      case 0:
        icon.setImageResource(R.drawable.linkedin_header_icon);
        break;
      case 1:
        icon.setImageResource(R.drawable.twitter_header_icon);
        break;
      case 2:
        icon.setImageResource(R.drawable.salesforce_header_icon);
        break;
    }
  }

  @SuppressWarnings("deprecation")
  private void setActivated(boolean activated) {
    // Text colour and icon state change together so the heading and icon always match.
    heading.setTextColor(
        ContextCompat.getColor(uber, activated ? R.color.ultramarine_blue : R.color.medium_gray));
    icon.setActivated(activated);
  }

  private String getMatchFoundHeading(int socialProfileType, String displayName) {
    switch (socialProfileType) {
      case 0:
        return uber.getString(R.string.view_linkedin_profile, displayName);
      case 1:
        return uber.getString(R.string.view_twitter_profile, displayName);
      case 2:
        return uber.getString(R.string.view_salesforce_profile, displayName);
      default:
        // An unknown type gives an empty heading instead of throwing.
        return "";
    }
  }

  private String getNoMatchHeading(int socialProfileType) {
    switch (socialProfileType) {
      case 0:
        return uber.getString(R.string.no_match_linkedin);
      case 1:
        return uber.getString(R.string.no_match_twitter);
      case 2:
        return uber.getString(R.string.no_match_salesforce);
      default:
        return "";
    }
  }

  @OnClick(R.id.view) public void onClicked() {
    // Throws if tapped before setData has run.
    socialProfileSubHeader.onClick();
  }
}
