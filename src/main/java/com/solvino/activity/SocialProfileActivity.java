/*
 * Shows a participant's social profile screens in one fragment container and carries out the link,
 * unlink and browse actions that those fragments request through the interface methods. The
 * participant id comes from the start intent and the main fragment is shown first. Detail, contact
 * and chooser fragments are pushed on the back stack over it. Link and unlink requests run on an
 * io thread and report back on the main thread, where they update the conference's social profile
 * cache, close the shared progress dialog and reset to the main fragment. A LinkedIn sign-in
 * result arrives through onActivityResult and also resets to the main fragment.
 */
package com.solvino.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbeno.common.Logger;
import com.solvino.R;
import com.solvino.fragment.ParticipantContactInfoFragment;
import com.solvino.fragment.SocialProfileChooserFragment;
import com.solvino.fragment.SocialProfileDetailsFragment;
import com.solvino.fragment.SocialProfileMainFragment;
import com.solvino.interfaces.SingleSocialProfile;
import com.solvino.interfaces.SocialProfileInterface;
import com.solvino.model.Person;
import com.solvino.model.SocialProfile;
import com.solvino.model.User;
import com.solvino.network.Api;
import com.solvino.objects.SocialProfileCache;
import com.solvino.objects.UberCustomTabHelper;
import com.solvino.objects.conference.Conference;
import com.solvino.objects.conference.ConferenceUpdate;
import com.solvino.util.AnalyticsUtil;
import com.solvino.util.DialogUtil;
import com.solvino.util.GlobalUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;

import javax.inject.Inject;

public class SocialProfileActivity extends UberBaseActivity implements SocialProfileInterface {

    /**
     * Hides the base class field of the same name, so every use in this class reads this field and
     * not the one the base class subscribes to.
     */
    @Inject
    Conference conference;

    /**
     * Intent extra key under which getStartIntent stores the participant id and onCreate reads it
     * back.
     */
    private static final String PARTICIPANT_ID_EXTRA = "participantIdExtra";
    /**
     * Request code that onActivityResult matches to treat a returned result as the LinkedIn
     * sign-in outcome. Other codes go to the superclass.
     */
    private static final int LINKEDIN_REQUEST_CODE = 425;
    private static final String TAG = SocialProfileActivity.class.getSimpleName();

    /**
     * Stays null until bindCustomTabService is called. onStop unbinds it only when set, and the
     * navigate methods pass its session to the URL helper.
     */
    private UberCustomTabHelper uberCustomTabHelper;
    /**
     * Shared by link and unlink: each new request replaces it, and every result or failure
     * consumer dismisses whatever dialog it holds at that moment.
     */
    private ProgressDialog progressDialog;
    /**
     * Participant shown by the main fragment, taken from the start intent. A missing extra leaves
     * it null, and the null is passed on to the fragment.
     */
    private String participantId;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Builds the intent that opens this screen for one participant.
     */
    public static Intent getStartIntent(Context context, String participantId) {
        Intent intent = new Intent(context, SocialProfileActivity.class);
        intent.putExtra(PARTICIPANT_ID_EXTRA, participantId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_social_profile);

        // Binding has to follow setContentView so the toolbar view exists, and has to come before
        // setSupportActionBar reads the field.
        ButterKnife.bind(this);

        // Injection fills the conference field here, before any fragment callback can reach the
        // social profile cache through it.
        uber.getConferenceComponent().inject(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setActionBarTypeface(getString(R.string.social_profile));

        participantId = getIntent().getStringExtra(PARTICIPANT_ID_EXTRA);

        // Starts from an empty back stack with the main fragment in the container.
        showMainSocialProfileFragment();

        AnalyticsUtil.INSTANCE.trackEvent("View participant's social info");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Null when no fragment has asked for the custom tab service; in that case there is
        // nothing to unbind.
        if (uberCustomTabHelper != null) {
            uberCustomTabHelper.unbind();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button, so it pops one pushed fragment or
        // closes the screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the LinkedIn request is handled here. The result intent is not read; the success
        // consumer receives the application's current user instead.
        if (requestCode == LINKEDIN_REQUEST_CODE) {
            try {
                // RESULT_OK counts as success. Any other code, including a cancel, goes to the
                // failure consumer with the LinkedIn type, which logs the error and shows the
                // LinkedIn toast.
                if (resultCode == Activity.RESULT_OK) {
                    onConnectMySocialProfileSuccess().accept(uber.getUser());
                } else {
                    onConnectMySocialProfileFail(SocialProfile.LINKEDIN)
                            .accept(new Throwable("Unable to authorize LinkedIn"));
                }
            } catch (Exception e) {
                // Consumer.accept declares Exception, so calling the consumers directly needs this
                // catch; such errors are only logged.
                Logger.log(TAG, e, Logger.LEVEL.E);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showMainSocialProfileFragment() {
        // Popping with a null name and the inclusive flag empties the whole back stack. After a
        // link, unlink or sign-in, the user therefore lands on a fresh main fragment with nothing
        // to go back to.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, SocialProfileMainFragment.newInstance(participantId))
                .commit();
    }

    @Override
    public void showParticipantContactInfo(String participantId) {
        // The fragment is pushed on the back stack, so back returns to the screen below it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, ParticipantContactInfoFragment.newInstance(participantId))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showParticipantSocialProfileDetails(int socialProfileType, String participantId) {
        // Pushed on the back stack like the contact fragment, so back returns to the previous
        // screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, SocialProfileDetailsFragment.newInstance(socialProfileType,
                        participantId))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showParticipantMatchingSocialProfileSelection(int socialProfileType, String participantId) {
        // The chooser fragment for picking a matching profile is also pushed, so back leaves it
        // without linking anything.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, SocialProfileChooserFragment.newInstance(socialProfileType,
                        participantId))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void linkParticipantSocialProfile(int socialProfileType, String participantId, Person person) {
        // A null observable means no request is made, and in that case no progress dialog is
        // shown.
        Observable<SocialProfile> observable = Api.getInstance().linkParticipantSocialProfile(socialProfileType, participantId, person);

        if (observable != null) {
            // The dialog is stored before subscribing so the result and failure consumers can
            // dismiss it.
            progressDialog = DialogUtil.makeProgressDialog(this, getString(R.string.progress),
                    getString(R.string.loading_profile));
            // The request runs on an io thread, while the consumers run on the main thread, where
            // they touch the fragment manager and the dialog.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSocialProfileLink(socialProfileType, participantId), onSocialProfileFail());
        }
    }

    @Override
    public void unlinkParticipantSocialProfile(int socialProfileType, String participantId) {
        // Same flow as linking but without a person. The unlink consumer updates the cache.
        Observable<SocialProfile> observable = Api.getInstance().unlinkParticipantSocialProfile(socialProfileType, participantId);
        if (observable != null) {
            progressDialog = DialogUtil.makeProgressDialog(this, getString(R.string.progress),
                    getString(R.string.loading_profile));

            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSocialProfileUnlink(socialProfileType, participantId), onSocialProfileFail());
        }
    }

    @Override
    public void navigateParticipantSocialProfileWebsite(int socialProfileType, String participantId) {
        // Uses the linked profile for this type or else a cached one. When neither exists, the
        // call does nothing.
        SingleSocialProfile profile = conference.getSocialProfileCache().getLinkedOrCached(socialProfileType,
                participantId);
        if (profile != null) {
            GlobalUtil.navigateToUrl(this, profile.getProfileUrl(), uberCustomTabHelper.getSession());
        }
    }

    @Override
    public void navigateToTweet(String twitterUrl) {
        // A null or empty tweet URL is ignored.
        if (!TextUtils.isEmpty(twitterUrl)) {
            GlobalUtil.navigateToUrl(this, twitterUrl, uberCustomTabHelper.getSession());
        }
    }

    @Override
    public void setActionBarTitle(String actionBarTitle) {
        // Fragments set the title through this, so it gets the same uppercase typeface styling as
        // the title set in onCreate.
        setActionBarTypeface(actionBarTitle);
    }

    @Override
    public void bindCustomTabService(LinkedList<Bundle> packages) {
        // Each call replaces the helper with a new one bound to the given packages. onStop unbinds
        // whichever helper is current.
        uberCustomTabHelper = new UberCustomTabHelper(this, packages);
        uberCustomTabHelper.bind();
    }

    /**
     * Runs after a LinkedIn sign-in succeeds. It stores the returned user on the application,
     * drops this participant's cached social profile and resets to the main fragment.
     */
    private Consumer<User> onConnectMySocialProfileSuccess() {
        return new Consumer<User>() {
            @Override
            public void accept(User user) {
                uber.setUser(user);
                conference.getSocialProfileCache().remove(participantId);
                showMainSocialProfileFragment();
            }
        };
    }

    /**
     * Error consumer for a failed sign-in. The profile type passed in picks the toast message.
     */
    private Consumer<Throwable> onConnectMySocialProfileFail(final int socialProfileType) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.log(TAG, throwable, Logger.LEVEL.E);

                DialogUtil.dismissProgressDialog(progressDialog);
                // LinkedIn and Twitter get a toast; any other type is only logged.
                switch (socialProfileType) {
                    case SocialProfile.LINKEDIN:
                        GlobalUtil.toast(uber, getString(R.string.unable_link_linkedin));
                        break;

                    case SocialProfile.TWITTER:
                        GlobalUtil.toast(uber, getString(R.string.unable_link_twitter));
                        break;
                }
            }
        };
    }

    /**
     * Runs when a link request returns. It caches the whole returned profile under the
     * participant, then records the link for the requested type using the matching part of that
     * profile; for example, a Twitter link stores socialProfile.getTwitter().
     */
    private Consumer<SocialProfile> onSocialProfileLink(final int socialProfileType, final String participantId) {
        return new Consumer<SocialProfile>() {
            @Override
            public void accept(SocialProfile socialProfile) {
                SocialProfileCache cache = conference.getSocialProfileCache();
                // The full profile is stored before linking, so the cache holds the returned copy
                // even for a type the switch below does not list.
                cache.put(participantId, socialProfile);

                // A type other than these three is cached but not linked.
                switch (socialProfileType) {
                    case SocialProfile.LINKEDIN:
                        cache.link(socialProfileType, participantId, socialProfile.getLinkedIn());
                        break;

                    case SocialProfile.TWITTER:
                        cache.link(socialProfileType, participantId, socialProfile.getTwitter());
                        break;

                    case SocialProfile.SALESFORCE:
                        cache.link(socialProfileType, participantId, socialProfile.getSalesforce());
                        break;
                }

                // The dialog is closed and the fragments are reset only after the cache is
                // updated, so the new main fragment can read the updated entry.
                DialogUtil.dismissProgressDialog(progressDialog);
                showMainSocialProfileFragment();
            }
        };
    }

    /**
     * Runs when an unlink request returns. It caches the returned profile, then removes the link
     * for the requested type.
     */
    private Consumer<SocialProfile> onSocialProfileUnlink(final int socialProfileType, final String participantId) {
        return new Consumer<SocialProfile>() {
            @Override
            public void accept(SocialProfile socialProfile) {
                SocialProfileCache cache = conference.getSocialProfileCache();

                cache.put(participantId, socialProfile);

                cache.unlink(socialProfileType, participantId);

                DialogUtil.dismissProgressDialog(progressDialog);
                showMainSocialProfileFragment();
            }
        };
    }

    /**
     * Error consumer shared by link and unlink. It logs the error, shows a generic load-failure
     * toast and closes the dialog.
     */
    private Consumer<Throwable> onSocialProfileFail() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.log(TAG, throwable, Logger.LEVEL.E);
                GlobalUtil.toast(uber, getString(R.string.unable_load_social_profile));

                DialogUtil.dismissProgressDialog(progressDialog);
            }
        };
    }

    /**
     * Adds handling on top of the base class for conference updates delivered through the base
     * class subscription.
     */
    @Override
    protected void handleConferenceAction(ConferenceUpdate conferenceUpdate) {
        super.handleConferenceAction(conferenceUpdate);

        String action = conferenceUpdate.getType();

        // Only end and conferenceRefreshed updates are acted on; every other type passes through.
        // A switch on a null String throws NullPointerException.
        switch (action) {
            case "end":
            case "conferenceRefreshed":
                // Hands the helper the updated conference together with the base class
                // subscription.
                GlobalUtil.handleConferenceCallState(uber, this, conferenceUpdate.getConference(), getDisposable());

                break;

            default:
                break;
        }
    }
}
