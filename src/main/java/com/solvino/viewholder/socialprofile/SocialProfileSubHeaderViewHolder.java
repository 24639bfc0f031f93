/*
 * Draws a social-network section heading for a participant, with a LinkedIn, Twitter or Salesforce
 * icon and a text line that depends on the match status. Taps go back to the bound
 * SocialProfileSubHeader. setData picks the icon, resets the active styling, then chooses the
 * heading: a named view link for one match, a greyed no-match notice, or a count of profiles to
 * choose from. The helper methods map the profile type to a drawable or string and fall back to
 * empty text for any other type. setData must run before a tap, since onClicked uses the stored
 * item.
 */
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
import com.solvino.model.SocialProfile;
import com.solvino.objects.socialprofile.SocialProfileSubHeader;
import com.solvino.viewholder.UberViewHolder;

public class SocialProfileSubHeaderViewHolder extends UberViewHolder {

  @BindView(R.id.icon) ImageView icon;
  @BindView(R.id.heading) TextView heading;

  /**
   * The last item given to setData. onClicked hands the tap to it, so each tap acts on the row
   * currently shown.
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
    // setIcon has no default branch, so for any other type the icon keeps the drawable it last
    // held.
    setIcon(socialProfileType);
    // Reset to active on every bind so a recycled holder that last showed no match is not left
    // greyed out; only the no-match status turns it off.
    setActivated(true);
    // A status other than these three sets no heading, so the text from the previous bind stays,
    // with active styling.
    switch (data.getSocialProfileStatus()) {
      case SocialProfile.MATCH_FOUND_FOR_PARTICIPANT:
        // getSingleSocialProfile must be non-null for a match and for several matches; only no
        // match skips it.
        heading.setText(getMatchFoundHeading(socialProfileType, singleSocialProfile.getDisplayName()));
        break;
      case SocialProfile.NO_MATCH_FOUND_FOR_PARTICIPANT:
        heading.setText(getNoMatchHeading(socialProfileType));
        setActivated(false);
        break;
      case SocialProfile.MULTIPLE_MATCHING_PROFILES_FOR_PARTICIPANT:
        // The number of matching profiles fills the string's format argument. For example, three
        // matches gives choose_from_matching_profiles formatted with 3.
        heading.setText(uber.getString(R.string.choose_from_matching_profiles,
            singleSocialProfile.getMatchingSocialProfiles().size()));
        break;
    }
  }

  private void setIcon(int socialProfileType) {
    switch (socialProfileType) {
      case SocialProfile.LINKEDIN:
        icon.setImageResource(R.drawable.linkedin_header_icon);
        break;
      case SocialProfile.TWITTER:
        icon.setImageResource(R.drawable.twitter_header_icon);
        break;
      case SocialProfile.SALESFORCE:
        icon.setImageResource(R.drawable.salesforce_header_icon);
        break;
    }
  }

  @SuppressWarnings("deprecation")
  private void setActivated(boolean activated) {
    heading.setTextColor(
        ContextCompat.getColor(uber, activated ? R.color.ultramarine_blue : R.color.medium_gray));
    icon.setActivated(activated);
  }

  /**
   * The display name fills the format argument of the type's view string. For example, LINKEDIN
   * gives view_linkedin_profile formatted with that name.
   */
  private String getMatchFoundHeading(int socialProfileType, String displayName) {
    switch (socialProfileType) {
      case SocialProfile.LINKEDIN:
        return uber.getString(R.string.view_linkedin_profile, displayName);
      case SocialProfile.TWITTER:
        return uber.getString(R.string.view_twitter_profile, displayName);
      case SocialProfile.SALESFORCE:
        return uber.getString(R.string.view_salesforce_profile, displayName);
      // Unknown types give an empty heading instead of throwing.
      default:
        return "";
    }
  }

  /**
   * Mirrors getMatchFoundHeading, with no format argument, because there is no profile to name.
   */
  private String getNoMatchHeading(int socialProfileType) {
    switch (socialProfileType) {
      case SocialProfile.LINKEDIN:
        return uber.getString(R.string.no_match_linkedin);
      case SocialProfile.TWITTER:
        return uber.getString(R.string.no_match_twitter);
      case SocialProfile.SALESFORCE:
        return uber.getString(R.string.no_match_salesforce);
      // Any other type yields empty text, leaving the heading blank.
      default:
        return "";
    }
  }

  /**
   * Runs when R.id.view is tapped, through the generated binding. socialProfileSubHeader is null
   * until setData has run, so a tap before the first bind would fail.
   */
  @OnClick(R.id.view) public void onClicked() {
    socialProfileSubHeader.onClick();
  }
}
