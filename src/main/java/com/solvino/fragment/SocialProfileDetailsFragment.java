/*
 * Builds a scrolling detail page for one participant's LinkedIn, Twitter or Salesforce profile.
 * onCreateView reads the type and participant id from the arguments and injects the Conference. It
 * starts the row list with a participant header and a divider. The branch for the requested type
 * sets the action bar title and, when the cached profile has the expected class, appends rows from
 * createLinkedInData, createTwitterData or createSalesforceData. Each of those starts with a sub
 * header whose click listener is this fragment and ends with an options row carrying the linked
 * flag. Sub header clicks go to the hosting activity, which must implement SocialProfileInterface.
 */
package com.solvino.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvino.R;
import com.solvino.adapter.SocialProfileDetailsAdapter;
import com.solvino.interfaces.AdapterObject;
import com.solvino.interfaces.OnSocialProfileSubHeaderClickListener;
import com.solvino.interfaces.SingleSocialProfile;
import com.solvino.interfaces.SocialProfileInterface;
import com.solvino.model.Participant;
import com.solvino.model.SocialProfile;
import com.solvino.model.SocialProfileLinkedIn;
import com.solvino.model.SocialProfileSalesforce;
import com.solvino.model.SocialProfileTwitter;
import com.solvino.objects.SocialProfileCache;
import com.solvino.objects.conference.Conference;
import com.solvino.objects.socialprofile.SocialProfileBlueDivider;
import com.solvino.objects.socialprofile.SocialProfileLinkedInPosition;
import com.solvino.objects.socialprofile.SocialProfileOptions;
import com.solvino.objects.socialprofile.SocialProfileParticipantHeader;
import com.solvino.objects.socialprofile.SocialProfileSalesforceActivity;
import com.solvino.objects.socialprofile.SocialProfileSalesforceIndustry;
import com.solvino.objects.socialprofile.SocialProfileSalesforceOverview;
import com.solvino.objects.socialprofile.SocialProfileSubHeader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SocialProfileDetailsFragment extends UberBaseFragment
    implements OnSocialProfileSubHeaderClickListener {

  /**
   * Set by the inject call in onCreateView. It is read there and by
   * createListWithParticipantHeader, which onCreateView calls after injection.
   */
  @Inject Conference conference;

  @BindView(R.id.socialProfileList) RecyclerView socialProfileList;

  /**
   * Kept in a field because onSocialProfileSubHeaderClick needs the activity after onCreateView
   * has returned.
   */
  private SocialProfileInterface socialProfileInterface;

  private static final String SOCIAL_PROFILE_TYPE_EXTRA = "socialProfileTypeExtra";
  private static final String PARTICIPANT_ID_EXTRA = "participantIdExtra";

  public static SocialProfileDetailsFragment newInstance(int
      socialProfileType, String participantId) {
    SocialProfileDetailsFragment fragment = new SocialProfileDetailsFragment();
    Bundle extras = new Bundle();
    extras.putInt(SOCIAL_PROFILE_TYPE_EXTRA, socialProfileType);
    extras.putString(PARTICIPANT_ID_EXTRA, participantId);
    fragment.setArguments(extras);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_social_profile_details, container, false);
    ButterKnife.bind(this, view);

    uber.getConferenceComponent().inject(this);

    String participantId = getArguments().getString(PARTICIPANT_ID_EXTRA);
    int socialProfileType = getArguments().getInt(SOCIAL_PROFILE_TYPE_EXTRA);

    SocialProfileCache socialProfileCache = conference.getSocialProfileCache();

    socialProfileInterface = (SocialProfileInterface) getActivity();

    // The adapter is attached before its rows exist. setData at the end of onCreateView supplies
    // the finished list.
    SocialProfileDetailsAdapter adapter =
        new SocialProfileDetailsAdapter(getActivity(), socialProfileInterface);
    socialProfileList.setAdapter(adapter);
    socialProfileList.setLayoutManager(new LinearLayoutManager(getActivity()));

    boolean isLinked;
    SingleSocialProfile participantSocialProfile;
    // The header and divider come first, so for an unknown type or a missing profile the page
    // shows only them.
    List<AdapterObject> socialProfileData = createListWithParticipantHeader(participantId);

    // A type other than the three cases sets no title and adds no rows.
    switch (socialProfileType) {
      case SocialProfile.LINKEDIN:
        socialProfileInterface.setActionBarTitle(getString(R.string.linkedin_profile));
        // isLinked is only passed on, ending up in the SocialProfileOptions row at the bottom.
        isLinked = socialProfileCache.isLinked(SocialProfile.LINKEDIN, participantId);
        participantSocialProfile =
            socialProfileCache.getLinkedOrCached(SocialProfile.LINKEDIN, participantId);
        // The instanceof test also rejects null. A profile that is absent from the cache adds no
        // rows beyond the header and divider.
        if (participantSocialProfile instanceof SocialProfileLinkedIn) {
          socialProfileData.addAll(
              createLinkedInData((SocialProfileLinkedIn) participantSocialProfile, participantId,
                  isLinked));
        }
        break;
      case SocialProfile.TWITTER:
        socialProfileInterface.setActionBarTitle(getString(R.string.twitter_profile));
        isLinked = socialProfileCache.isLinked(SocialProfile.TWITTER, participantId);
        participantSocialProfile =
            socialProfileCache.getLinkedOrCached(SocialProfile.TWITTER, participantId);
        if (participantSocialProfile instanceof SocialProfileTwitter) {
          socialProfileData.addAll(
              createTwitterData((SocialProfileTwitter) participantSocialProfile, participantId,
                  isLinked));
        }
        break;
      case SocialProfile.SALESFORCE:
        socialProfileInterface.setActionBarTitle(getString(R.string.salesforce_profile));
        isLinked = socialProfileCache.isLinked(SocialProfile.SALESFORCE, participantId);
        participantSocialProfile =
            socialProfileCache.getLinkedOrCached(SocialProfile.SALESFORCE, participantId);
        if (participantSocialProfile instanceof SocialProfileSalesforce) {
          socialProfileData.addAll(
              createSalesforceData((SocialProfileSalesforce) participantSocialProfile, participantId,
                  isLinked));
        }
        break;
    }

    adapter.setData(socialProfileData);

    return view;
  }

  /**
   * Scans the conference participants in order and adds a header for the first one whose getId
   * equals participantId. If none matches, the list holds only the divider.
   */
  private List<AdapterObject> createListWithParticipantHeader(String participantId) {
    List<AdapterObject> list = new ArrayList<>();
    for (Participant participant : conference.getParticipants()) {
      if (participant.getId().equals(participantId)) {
        list.add(new SocialProfileParticipantHeader(participant));
        break;
      }
    }
    // The divider is added whether or not a header was found.
    list.add(
        new SocialProfileBlueDivider(SocialProfileBlueDivider.LIGHTER));
    return list;
  }

  private List<AdapterObject> createTwitterData(SocialProfileTwitter socialProfileTwitter,
      String participantId, boolean isLinked) {
    List<AdapterObject> list = new ArrayList<>();
    // Passing this as the listener routes sub header clicks to onSocialProfileSubHeaderClick
    // below.
    list.add(new SocialProfileSubHeader(SocialProfile.TWITTER, socialProfileTwitter,
        uber.getUser(), participantId, this));

    // Posts are added one row each, in the order getPosts returns them, between the sub header and
    // the options row.
    for (SocialProfileTwitter.Post post : socialProfileTwitter.getPosts()) {
      list.add(post);
    }

    list.add(new SocialProfileOptions(SocialProfile.TWITTER, participantId, isLinked));
    return list;
  }

  private List<AdapterObject> createSalesforceData(SocialProfileSalesforce socialProfileSalesforce,
      String participantId, boolean isLinked) {
    List<AdapterObject> list = new ArrayList<>();
    // sub header
    list.add(new SocialProfileSubHeader(SocialProfile.SALESFORCE, socialProfileSalesforce,
        uber.getUser(), participantId, this));
    // overview
    list.add(new SocialProfileSalesforceOverview(socialProfileSalesforce.getProfile()));
    // TextUtils.isEmpty treats null and "" alike. The industry row is added if either industry or
    // stage has text; for example, an empty industry with a non-empty stage still adds it.
    if ((!TextUtils.isEmpty(socialProfileSalesforce.getProfile().getIndustry())) || (!TextUtils.isEmpty(socialProfileSalesforce.getProfile().getStage()))) {
      // industry
      list.add(new SocialProfileSalesforceIndustry(socialProfileSalesforce.getProfile()));
    }
    // activity
    for (int i = 0; i < socialProfileSalesforce.getActivity().size(); i++) {
      // Only the first activity row gets true. Three activities give the flags true, false, false.
      list.add(new SocialProfileSalesforceActivity(socialProfileSalesforce.getActivity().get(i),
          (i == 0)));
    }
    // options
    list.add(new SocialProfileOptions(SocialProfile.SALESFORCE, participantId, isLinked));
    return list;
  }

  private List<AdapterObject> createLinkedInData(SocialProfileLinkedIn socialProfileLinkedIn,
      String participantId, boolean isLinked) {
    List<AdapterObject> list = new ArrayList<>();
    list.add(new SocialProfileSubHeader(SocialProfile.LINKEDIN, socialProfileLinkedIn,
        uber.getUser(), participantId, this));
    // current positions
    for (int i = 0; i < socialProfileLinkedIn.getCurrentPositions().size(); i++) {
      // Current positions are tagged CURRENT and past positions PAST. In each group only the first
      // entry gets true, so two current and one past positions give the flags true, false, true.
      list.add(new SocialProfileLinkedInPosition(
          socialProfileLinkedIn.getCurrentPositions().get(i), SocialProfileLinkedIn.CURRENT,
          (i == 0)));
    }
    // past positions
    for (int i = 0; i < socialProfileLinkedIn.getPastPositions().size(); i++) {
      list.add(new SocialProfileLinkedInPosition(
          socialProfileLinkedIn.getPastPositions().get(i), SocialProfileLinkedIn.PAST,
          (i == 0)));
    }
    // The options row is always last, after both position groups, even when both groups are empty.
    list.add(new SocialProfileOptions(SocialProfile.LINKEDIN, participantId, isLinked));
    return list;
  }

  /**
   * Only the profile type and participant id are forwarded to the activity's
   * navigateParticipantSocialProfileWebsite; itemType is not passed on.
   */
  @Override
  public void onSocialProfileSubHeaderClick(int socialProfileType, String participantId,
      int itemType) {
    socialProfileInterface.navigateParticipantSocialProfileWebsite(socialProfileType,
        participantId);
  }
}
