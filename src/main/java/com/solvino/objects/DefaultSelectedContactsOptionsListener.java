/*
 * Handles actions on the contacts selected in a contact search screen. Inviting to an ongoing
 * conference calls the API off the main thread. On success it records an analytics event, shows a
 * toast, sets RESULT_CONTACTS_INVITED and closes the activity. Inviting to an upcoming conference
 * instead serializes the cart's contacts into the result intent under "contacts" and closes
 * without a network call. Both invite paths do nothing when the cart is empty. Adding a contact
 * hides the keyboard and opens the contact input screen.
 */
package com.solvino.objects;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.garbeno.common.ViewUtil;
import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.activity.ContactsSearchActivity;
import com.solvino.activity.InputContactActivity;
import com.solvino.interfaces.SelectedContactsOptionsListener;
import com.solvino.network.Api;
import com.solvino.util.AnalyticsUtil;
import com.solvino.util.ContactUtil;
import com.solvino.util.GlobalUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DefaultSelectedContactsOptionsListener implements SelectedContactsOptionsListener {
    private static final String TAG = DefaultSelectedContactsOptionsListener.class.getSimpleName();

    private FragmentActivity activity;
    private SolviNo uber;
    /**
     * Read at the moment an invite runs, so the contacts sent are whatever is selected at that
     * time.
     */
    private ParticipantCart participantCart;

    public DefaultSelectedContactsOptionsListener(SolviNo uber, FragmentActivity activity, ParticipantCart participantCart) {
        this.uber = uber;
        this.activity = activity;
        this.participantCart = participantCart;
    }

    @Override
    public void inviteContactsToOngoingConference() {
        if (!participantCart.isEmpty()) {
            // The work runs on the io scheduler and results arrive on the main thread, so the
            // success consumer may touch the activity. On error the throwable is only logged under
            // TAG, and the activity stays open with no result set.
            Api.getInstance()
                    .inviteContacts(participantCart.getContacts())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onContactsInvitedToOngoingConference(), GlobalUtil.logConsumerThrowableOnError(TAG));
        }
    }

    @Override
    public void inviteContactsToUpcomingConference() {
        if (!participantCart.isEmpty()) {
            Intent resultData = new Intent();
            resultData.putExtra("contacts",
                    ContactUtil.serialize(uber.getGson(), participantCart.getContacts()));

            // This result code is the value the starting screen expects, and it is also used after
            // inviting to an ongoing conference.
            activity.setResult(ContactsSearchActivity.RESULT_CONTACTS_INVITED, resultData);
            activity.finish();
        }
    }

    @Override
    public void addNewContact() {
        // The keyboard is closed before the new screen starts.
        ViewUtil.INSTANCE.closeKeyboard(activity);
        activity.startActivity(InputContactActivity.getStartIntent(activity, null));
    }

    /**
     * The emitted value is ignored; only the success signal matters. The toast uses the SolviNo
     * instance, and the result is set with no data intent, unlike the upcoming-conference path.
     */
    private Consumer<Object> onContactsInvitedToOngoingConference(){
        return new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                AnalyticsUtil.INSTANCE.trackEvent("Invite contacts to ongoing conference");
                GlobalUtil.toast(uber, uber.getString(R.string.contacts_invite_successful));
                activity.setResult(ContactsSearchActivity.RESULT_CONTACTS_INVITED);
                activity.finish();
            }
        };
    }
}
