/*
 * Shows the people from one participant's social profile as a list for the user to choose from.
 * newInstance stores the profile type and participant id as fragment arguments. onCreateView then
 * binds views, injects the Conference and reads those arguments back. It looks up the
 * participant's profile in the conference's social profile cache. When that profile has the class
 * matching the requested type, its people become the data of a SocialProfileChooserAdapter. The
 * hosting activity must implement SocialProfileInterface: it receives the action bar title and is
 * handed to the adapter.
 */
package com.solvino.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvino.R;
import com.solvino.adapter.SocialProfileChooserAdapter;
import com.solvino.interfaces.SingleSocialProfile;
import com.solvino.interfaces.SocialProfileInterface;
import com.solvino.layout.DividerItemDecoration;
import com.solvino.model.SocialProfile;
import com.solvino.model.SocialProfileLinkedIn;
import com.solvino.model.SocialProfileSalesforce;
import com.solvino.model.SocialProfileTwitter;
import com.solvino.objects.SocialProfileCache;
import com.solvino.objects.conference.Conference;

import javax.inject.Inject;

/** Fragment to choose a social profile from a list */
public class SocialProfileChooserFragment extends UberBaseFragment {

  /**
   * Null until the inject call in onCreateView runs. It supplies the social profile cache.
   */
  @Inject Conference conference;
  @BindView(R.id.socialProfileList) RecyclerView socialProfileList;

  private static final String SOCIAL_PROFILE_TYPE_EXTRA = "socialProfileTypeExtra";
  private static final String PARTICIPANT_ID_EXTRA = "participantIdExtra";

  /**
   * Both values go into the arguments Bundle rather than fields, so onCreateView can read them
   * again when the fragment is recreated.
   */
  public static SocialProfileChooserFragment newInstance(int
      socialProfileType, String participantId) {
    SocialProfileChooserFragment fragment = new SocialProfileChooserFragment();
    Bundle extras = new Bundle();
    extras.putInt(SOCIAL_PROFILE_TYPE_EXTRA, socialProfileType);
    extras.putString(PARTICIPANT_ID_EXTRA, participantId);
    fragment.setArguments(extras);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_social_profile_chooser, container, false);
    // Binding must happen before socialProfileList is configured below, or that field is still
    // null.
    ButterKnife.bind(this, view);

    // Injection must precede the read of conference two lines down.
    uber.getConferenceComponent().inject(this);

    String participantId = getArguments().getString(PARTICIPANT_ID_EXTRA);

    SocialProfileCache socialProfileCache = conference.getSocialProfileCache();

    SingleSocialProfile participantSocialProfile;

    // This cast throws ClassCastException if the hosting activity does not implement
    // SocialProfileInterface.
    SocialProfileInterface socialProfileInterface = (SocialProfileInterface) getActivity();
    socialProfileInterface.setActionBarTitle(getString(R.string.choose_profile));

    SocialProfileChooserAdapter adapter = null;

    socialProfileList.setLayoutManager(new LinearLayoutManager(getActivity()));
    socialProfileList.addItemDecoration(new DividerItemDecoration(inflater.getContext()));

    int socialProfileType = getArguments().getInt(SOCIAL_PROFILE_TYPE_EXTRA);
    // Only LinkedIn, Twitter and Salesforce are handled. Any other value leaves adapter null, so
    // the list gets no adapter and shows nothing.
    switch (socialProfileType) {
      case SocialProfile.LINKEDIN:
        adapter = new SocialProfileChooserAdapter(getActivity(), SocialProfile.LINKEDIN,
            participantId, socialProfileInterface);
        participantSocialProfile = socialProfileCache.getLinkedOrCached(SocialProfile.LINKEDIN,
            participantId);
        // instanceof is false for null as well as for any other class. In that case the adapter is
        // still attached but never receives data, so the list is empty.
        if (participantSocialProfile instanceof SocialProfileLinkedIn) {
          adapter.setData(((SocialProfileLinkedIn) participantSocialProfile).getPeople());
        }
        break;
      case SocialProfile.TWITTER:
        adapter = new SocialProfileChooserAdapter(getActivity(), SocialProfile.TWITTER,
            participantId, socialProfileInterface);
        participantSocialProfile = socialProfileCache.getLinkedOrCached(SocialProfile.TWITTER,
            participantId);
        if (participantSocialProfile instanceof SocialProfileTwitter) {
          adapter.setData(((SocialProfileTwitter) participantSocialProfile).getPeople());
        }
        break;
      case SocialProfile.SALESFORCE:
        adapter = new SocialProfileChooserAdapter(getActivity(), SocialProfile.SALESFORCE,
            participantId, socialProfileInterface);
        participantSocialProfile = socialProfileCache.getLinkedOrCached(
            SocialProfile.SALESFORCE, participantId);
        if (participantSocialProfile instanceof SocialProfileSalesforce) {
          adapter.setData(((SocialProfileSalesforce) participantSocialProfile).getPeople());
        }
        break;
    }

    socialProfileList.setAdapter(adapter);

    return view;
  }
}
