/*
 * Shows one participant's social profiles as a list: the fragment is created with a participant
 * id, fills a RecyclerView from the conference's social profile cache and requests the profile
 * from the network. Each successful response is stored in the cache, and the whole list is then
 * rebuilt by createAdapterData, which reads the cache back for Salesforce, LinkedIn and Twitter.
 * While building, it gathers a URL bundle for each linked row and hands them to the hosting
 * activity. That activity must implement SocialProfileInterface, since it is cast to it and
 * receives the title, sub-header click and custom tab calls.
 */
package com.solvino.fragment;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsService;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvino.R;
import com.solvino.adapter.SocialProfileMainAdapter;
import com.solvino.interfaces.AdapterObject;
import com.solvino.interfaces.OnSocialProfileSubHeaderClickListener;
import com.solvino.interfaces.SocialProfileInterface;
import com.solvino.model.Participant;
import com.solvino.model.SocialProfile;
import com.solvino.model.SocialProfileLinkedIn;
import com.solvino.model.SocialProfileSalesforce;
import com.solvino.model.SocialProfileTwitter;
import com.solvino.network.Api;
import com.solvino.objects.SocialProfileCache;
import com.solvino.objects.conference.Conference;
import com.solvino.objects.socialprofile.SocialProfileBlueDivider;
import com.solvino.objects.socialprofile.SocialProfileLinkedInPosition;
import com.solvino.objects.socialprofile.SocialProfileParticipantHeader;
import com.solvino.objects.socialprofile.SocialProfileSalesforceOverview;
import com.solvino.objects.socialprofile.SocialProfileSubHeader;
import com.solvino.util.DialogUtil;
import com.solvino.util.GlobalUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class SocialProfileMainFragment extends UberBaseFragment implements OnSocialProfileSubHeaderClickListener {

    /**
     * Argument key under which newInstance stores the participant id and onCreateView reads it
     * back.
     */
    private static final String PARTICIPANT_ID_EXTRA = "participantIdExtra";

    @Inject
    Conference conference;

    @BindView(R.id.socialProfileList)
    RecyclerView socialProfileList;

    private SocialProfileMainAdapter socialProfileMainAdapter;

    private SocialProfileInterface socialProfileInterface;

    /**
     * Set only in onCreateView when the cache has no entry for the participant, so it can be null
     * when the request completes; both result paths pass it to dismissal helpers.
     */
    private ProgressDialog progressDialog;

    private String participantId;

    /**
     * Resolved by createAdapterData from the conference participant list; while it is null no rows
     * are built.
     */
    private Participant participant;

    /**
     * Keeps the id in the fragment arguments so it is restored with the fragment; onCreateView
     * calls getString on getArguments(), which throws if the fragment was built without arguments.
     */
    public static SocialProfileMainFragment newInstance(@NonNull final String participantId) {
        SocialProfileMainFragment socialProfileMainFragment = new SocialProfileMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARTICIPANT_ID_EXTRA, participantId);
        socialProfileMainFragment.setArguments(bundle);
        return socialProfileMainFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social_profile_main, container, false);
        ButterKnife.bind(this, view);
        // Injection must come before the cache check below, which dereferences conference.
        uber.getConferenceComponent().inject(this);
        participantId = getArguments().getString(PARTICIPANT_ID_EXTRA);
        // Throws ClassCastException if the host activity does not implement
        // SocialProfileInterface.
        socialProfileInterface = (SocialProfileInterface)getActivity();
        socialProfileInterface.setActionBarTitle(getString(R.string.social_profile));
        socialProfileMainAdapter = new SocialProfileMainAdapter(getActivity(), socialProfileInterface);
        socialProfileList.setAdapter(socialProfileMainAdapter);
        socialProfileList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // With a cached entry the list is filled at once and no progress dialog is shown;
        // otherwise the dialog stays up until the request succeeds or fails.
        if (conference.getSocialProfileCache().contains(participantId)) {
            socialProfileMainAdapter.setData(createAdapterData());
        }
        else {
            progressDialog = DialogUtil.makeProgressDialog(getActivity(), getString(R.string.progress), getString(R.string.loading_profile));
        }

        // The request runs even when the cache already holds this participant, so cached data is
        // shown at once and then replaced by the fresh response; a failure closes any progress
        // dialog and says the profile could not be loaded.
        Api.getInstance()
                .getSocialProfile(participantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setAdapter(), throwable -> {
                    // The helper returns a Consumer, so accept is called on it directly with the
                    // error.
                    GlobalUtil.dismissProgressDialogOnError(TAG, progressDialog).accept(throwable);
                    GlobalUtil.toast(uber, uber.getString(R.string.unable_load_social_profile));
                });

        return view;
    }

    /**
     * The success handler closes the dialog, stores the response in the cache under the
     * participant id and rebuilds the list; the put must come first because rebuilding reads the
     * cache.
     */
    private Consumer<SocialProfile> setAdapter() {
        return new Consumer<SocialProfile>() {
            @Override
            public void accept(final SocialProfile socialProfile) {
                DialogUtil.dismissProgressDialog(SocialProfileMainFragment.this.progressDialog);
                conference.getSocialProfileCache().put(participantId, socialProfile);
                socialProfileMainAdapter.setData(SocialProfileMainFragment.this.createAdapterData());
            }
        };
    }

    /**
     * Rows are built in display order: header, an optional Salesforce block, then LinkedIn and
     * Twitter blocks whose divider and sub-header are added even when that profile is null. Each
     * linked row adds a URL bundle in the same order. Example: with Salesforce data, one LinkedIn
     * current position and five tweets, the list holds 1 + 3 + 3 + 5 = 12 rows and 1 + 1 + 3 = 5
     * bundles.
     */
    private List<AdapterObject> createAdapterData() {
        // There is no break, so if several participants share the id the last one wins; if none
        // match, the field keeps any value set by an earlier call.
        for (Participant participant : conference.getParticipants()) {
            if (participant.getId().equals(participantId)) {
                this.participant = participant;
            }
        }

        LinkedList<Bundle> customTabLinkedList = new LinkedList<>();
        List<AdapterObject> adapterObjectList = new ArrayList<>();

        if (participant != null) {
            SocialProfileCache socialProfileCache = conference.getSocialProfileCache();

            adapterObjectList.add(new SocialProfileParticipantHeader(participant));

            // The type passed to getLinkedOrCached selects the network and matches the first
            // SocialProfileSubHeader argument.
            SocialProfileSalesforce socialProfileSalesforce = (SocialProfileSalesforce)socialProfileCache.getLinkedOrCached(SocialProfile.SALESFORCE, participantId);
            // Salesforce rows appear only when both the profile object and its profile data exist;
            // otherwise not even a divider or sub-header is added for it.
            if (socialProfileSalesforce != null && socialProfileSalesforce.getProfile() != null) {
                adapterObjectList.add(new SocialProfileBlueDivider(SocialProfileBlueDivider.LIGHTER));
                adapterObjectList.add(new SocialProfileSubHeader(SocialProfile.SALESFORCE, socialProfileSalesforce, uber.getUser(), participantId, this));
                adapterObjectList.add(new SocialProfileSalesforceOverview(socialProfileSalesforce.getProfile()));
                Bundle salesforceBundle = new Bundle();
                salesforceBundle.putParcelable(CustomTabsService.KEY_URL, Uri.parse(socialProfileSalesforce.getProfileUrl()));
                customTabLinkedList.add(salesforceBundle);
            }

            SocialProfileLinkedIn socialProfileLinkedIn = (SocialProfileLinkedIn)socialProfileCache.getLinkedOrCached(SocialProfile.LINKEDIN, participantId);
            adapterObjectList.add(new SocialProfileBlueDivider(SocialProfileBlueDivider.DARKER));
            adapterObjectList.add(new SocialProfileSubHeader(SocialProfile.LINKEDIN, socialProfileLinkedIn, uber.getUser(), participantId, this));
            // Only the first current position is shown; an empty list adds no position row and no
            // bundle.
            if (socialProfileLinkedIn != null && !socialProfileLinkedIn.getCurrentPositions().isEmpty()) {
                adapterObjectList.add(new SocialProfileLinkedInPosition(socialProfileLinkedIn.getCurrentPositions().get(0), SocialProfileLinkedIn.CURRENT, true));
                Bundle linkedInBundle = new Bundle();
                linkedInBundle.putParcelable(CustomTabsService.KEY_URL, Uri.parse(socialProfileLinkedIn.getProfileUrl()));
                customTabLinkedList.add(linkedInBundle);
            }

            SocialProfileTwitter socialProfileTwitter = (SocialProfileTwitter)socialProfileCache.getLinkedOrCached(SocialProfile.TWITTER, participantId);
            adapterObjectList.add(new SocialProfileBlueDivider(SocialProfileBlueDivider.LIGHTER));
            adapterObjectList.add(new SocialProfileSubHeader(SocialProfile.TWITTER, socialProfileTwitter, uber.getUser(), participantId, this));
            // At most the first three posts are shown
            for (int i = 0; socialProfileTwitter != null && i < socialProfileTwitter.getPosts().size() && i < 3; i++) {
                adapterObjectList.add(socialProfileTwitter.getPosts().get(i));
                Bundle twitterBundle = new Bundle();
                twitterBundle.putParcelable(CustomTabsService.KEY_URL, Uri.parse(socialProfileTwitter.getPosts().get(i).getUrl()));
                customTabLinkedList.add(twitterBundle);
            }
        }

        // Runs on every rebuild, both from the cached path and after each network response, even
        // when the list is empty.
        socialProfileInterface.bindCustomTabService(customTabLinkedList);

        return adapterObjectList;
    }

    /**
     * Passes the network type and profile id unchanged to the hosting activity.
     */
    @Override
    public void onSocialProfileSubHeaderClick(final int socialProfileType, final String socialProfileId, final int clickType) {
        // Several matching profiles open the selection and a found match opens details; any other
        // click type is ignored.
        switch (clickType) {
            case SocialProfile.MULTIPLE_MATCHING_PROFILES_FOR_PARTICIPANT:
                socialProfileInterface.showParticipantMatchingSocialProfileSelection(socialProfileType, socialProfileId);
                break;
            case SocialProfile.MATCH_FOUND_FOR_PARTICIPANT:
                socialProfileInterface.showParticipantSocialProfileDetails(socialProfileType, socialProfileId);
                break;
        }
    }
}
