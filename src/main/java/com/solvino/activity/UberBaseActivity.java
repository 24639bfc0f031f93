/*
 * Base for the activities. onCreate takes the application object and a Realm instance and may lock
 * portrait orientation. onResume subscribes logged-in screens to conference updates and registers
 * with EventBus, and onPause undoes both. Each update reaches handleConferenceAction on the main
 * thread, which subclasses override. The Realm instance opened in onCreate is closed in onDestroy.
 */
package com.solvino.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.activeconference.domain.ConferenceManager;
import com.solvino.network.pusher.PusherManager;
import com.solvino.objects.conference.Conference;
import com.solvino.objects.conference.ConferenceUpdate;
import com.solvino.util.GlobalUtil;
import com.solvino.util.TypefaceSpan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public class UberBaseActivity extends AppCompatActivity {

    /**
     * Filled by injection. onResume injects it through the conference component when it is still
     * null.
     */
    @Inject
    Conference conference;

    @Inject
    PusherManager pusherManager;

    @Inject
    ConferenceManager conferenceManager;

    SolviNo uber;
    Realm realm;
    /**
     * Subscription to conference updates. It is created in onResume when missing or disposed and
     * disposed in onPause, so updates arrive only while the activity is resumed.
     */
    private Disposable disposable;

    private static final String TAG = UberBaseActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        uber = (SolviNo)getApplication();

        realm = Realm.getDefaultInstance();

        if (getResources().getBoolean(R.bool.portraitOnly)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Screens that return true from isLoggedOutActivity, and any screen while no user is
        // logged in, get no conference subscription.
        if (!isLoggedOutActivity() && uber.isLoggedIn()) {
            if (conference == null) {
                uber.getConferenceComponent().inject(this);
            }

            // This check keeps repeated resumes from stacking subscriptions. After onPause
            // disposes the subscription, a new one is made here.
            if (disposable == null || disposable.isDisposed()) {
                disposable = conference.asObservable()
                                       .subscribeOn(Schedulers.io())
                                       .observeOn(AndroidSchedulers.mainThread())
                                       .subscribe(getConferenceAction(), GlobalUtil.logConsumerThrowableOnError(TAG));
            }
        }


        // Registration is checked first because EventBus throws on a second register. Any
        // EventBusException, such as for a class without subscriber methods, is swallowed.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException ex) {}

        // Shows the no-internet toast whenever the observed value is false, including the current
        // value when observation starts.
        uber.connectivityManager.getHasInternet().observe(this,
                hasInternet -> {
                    if (!hasInternet) {
                        GlobalUtil.toast(this, getString(R.string.no_internet));
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException ex) {}

        // Disposes the subscription made in onResume.
        unsubscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        realm.close();
    }

    public void setActionBarTypeface(String title) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // The title is uppercased and given the custom typeface span. With no action bar,
            // nothing happens.
            bar.setTitle(getTextWithTypeface(title.toUpperCase()));
        }
    }

    private Consumer<ConferenceUpdate> getConferenceAction() {
        return new Consumer<ConferenceUpdate>() {
            @Override
            public void accept(ConferenceUpdate conferenceUpdate) {
                handleConferenceAction(conferenceUpdate);
            }
        };
    }

    /**
     * Called on the main thread for each conference update. It is empty here, so each subclass
     * chooses which update types to act on.
     */
    protected void handleConferenceAction(ConferenceUpdate conferenceUpdate) {}

    protected void unsubscribe() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Screens used while logged out override this to return true.
     */
    public boolean isLoggedOutActivity() {
        return false;
    }

    protected Disposable getDisposable() {
        return disposable;
    }

    private CharSequence getTextWithTypeface(CharSequence text) {
        SpannableString string = new SpannableString(text);
        TypefaceSpan span = new TypefaceSpan(this, "MarkOffc-Medium.ttf");
        // The span covers the whole text, from 0 to its length.
        string.setSpan(span, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }
}
