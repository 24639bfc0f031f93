/*
 * Lets the user search contacts and build a cart of selected participants. Search text is
 * debounced, then an empty query shows frequent contacts from Realm. A non-empty query first asks
 * the remote API and then starts a device-contacts load. That load reports back through a
 * LocalContactsLoaded event, whose contacts are appended after the remote matches and handed to
 * the fragment. The cart is seeded from the launching intent, its changes are shown in the
 * selected-contacts view, and on back or cancel it is serialized into the activity result.
 */
package com.solvino.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.garbeno.common.ViewUtil;
import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.event.LocalContactsLoaded;
import com.solvino.fragment.ContactsSearchFragment;
import com.solvino.interfaces.ParticipantCartProvider;
import com.solvino.layout.SelectedContactsOptionsView;
import com.solvino.model.Contact;
import com.solvino.network.Api;
import com.solvino.objects.DefaultSelectedContactsOptionsListener;
import com.solvino.objects.ParticipantCart;
import com.solvino.service.ContactService;
import com.solvino.util.ContactUtil;
import com.solvino.util.GlobalUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that contains {@link ContactsSearchFragment}.
 * Shows frequent contacts for an empty query and otherwise combines remote and device
 * contacts matching the typed search.
 *
 */

public class ContactsSearchActivity extends UberBaseActivity implements ParticipantCartProvider {
    private static final String TAG = "ContactsSearchActivity";

    /**
     * Result code that setResultData reports on both the back and cancel paths. The updated cart
     * travels in the "contacts" extra.
     */
    public static final int RESULT_CONTACTS_UPDATED = 20;
    public static final int RESULT_CONTACTS_INVITED = 30;
    /**
     * Debounce delay between the last keystroke and the search it triggers.
     */
    private static final long SEARCH_WAIT_INTERVAL_MS = 200;

    @BindView(R.id.cancel_button) View cancelButton;
    @BindView(R.id.progress) ProgressBar progress;
    @BindView(R.id.search_field) EditText searchField;
    @BindView(R.id.selectedView) SelectedContactsOptionsView selectedContactsOptionsView;

    private Disposable queryDisposable;
    private Disposable participantCartDisposable;
    private String queryKeyword;

    /**
     * Remote matches for the latest successful query, held until the device-contacts event arrives
     * and merges them. It starts empty, so an event that comes before any remote result shows only
     * device contacts.
     */
    private List<Contact> remoteQueriedContacts = new ArrayList<>();
    private ContactsSearchFragment contactsSearchFragment;
    /**
     * Bound to the main looper, so the debounced search runs on the UI thread and can update the
     * progress bar and fragment directly.
     */
    private Handler searchHandler = new Handler(Looper.getMainLooper());
    /**
     * Reads queryKeyword when it runs, not when it was posted, so only the most recent text is
     * searched.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            search(queryKeyword);
        }
    };
    private ParticipantCart participantCart;
    private int inviteType;

    /**
     * Serializes the preselected contacts with the application's Gson into a string extra, which
     * onCreate turns back into cart entries.
     */
    public static Intent getStartIntent(Context context, int firstInviteType, Collection<Contact> populatedContacts) {
        String selectedContacts = ContactUtil.serialize(((SolviNo) context.getApplicationContext()).getGson(), populatedContacts);
        Intent intent = new Intent(context, ContactsSearchActivity.class);
        intent.putExtra("inviteType", firstInviteType);
        intent.putExtra("selectedContacts", selectedContacts);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // The cart is backed by this activity's Realm instance.
        participantCart = new ParticipantCart(realm);
        contactsSearchFragment = new ContactsSearchFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, contactsSearchFragment)
                .commit();

        // When the extra is missing, the invite type falls back to 1.
        inviteType = getIntent().getIntExtra("inviteType", 1);
        selectedContactsOptionsView.setData(inviteType, uber.getUser().isLinkedToDialpad(), participantCart);
        selectedContactsOptionsView.setListener(new DefaultSelectedContactsOptionsListener(uber, this, participantCart));
        selectedContactsOptionsView.toggleInvitedContactDetailsVisibility();
        // The options view is hidden while the cart is empty.
        selectedContactsOptionsView.setVisibility(participantCart.isEmpty() ? View.GONE : View.VISIBLE);

        // The subscription is set up before the seeding loop below adds contacts to the cart.
        subscribeParticipantCart();

        // Reads the string written by getStartIntent and adds each decoded contact to the cart.
        Collection<Contact> contacts = ContactUtil.deserialize(uber.getGson(), getIntent().getStringExtra("selectedContacts"));
        for (Contact contact : contacts) {
            participantCart.add(contact);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();

        // Both disposables may still be null here. queryDisposable stays null until the first
        // non-empty search.
        if (participantCartDisposable != null) {
            participantCartDisposable.dispose();
        }
        if (queryDisposable != null) {
            queryDisposable.dispose();
        }
    }

    /**
     * Going back returns the cart exactly as cancel does, so selections are never dropped on back.
     */
    @Override public void onBackPressed() {
        setResultData();
        super.onBackPressed();
    }

    /**
     * Closing the keyboard here covers every exit path, including back and cancel.
     */
    @Override public void finish() {
        ViewUtil.INSTANCE.closeKeyboard(this);
        super.finish();
    }

    private void subscribeParticipantCart() {
        participantCartDisposable = getParticipantCart().asObservable()
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(onParticipantCartChanged(), GlobalUtil.logConsumerThrowableOnError(TAG));
    }

    private void search(@Nullable String query) {
        // Disposing the previous request keeps a slower, older response from replacing newer
        // results.
        if (queryDisposable != null) {
            queryDisposable.dispose();
        }

        // An empty or null query shows frequent contacts from Realm at once and passes a null
        // keyword to the fragment.
        if (TextUtils.isEmpty(query)) {
            progress.setVisibility(View.GONE);
            progress.setIndeterminate(false);
            contactsSearchFragment.setContactsList(ContactUtil.getFrequentContactsFromRealm(realm, uber.getUser().isLinkedToDialpad()), null);
        } else {
            progress.setVisibility(View.VISIBLE);
            progress.setIndeterminate(true);

            // The progress bar stays visible after this request succeeds and is only hidden when
            // the device-contacts event arrives.
            queryDisposable = Api.getInstance().queryContacts(query)
                                      .subscribeOn(Schedulers.io())
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(onQueryRemoteContacts(query), onQueryRemoteContactsError(query));
        }
    }

    @NonNull private Consumer<Contact> onParticipantCartChanged() {
        return new Consumer<Contact>() {
            @Override public void accept(Contact contact) {
                selectedContactsOptionsView.showCartChange(contact);
            }
        };
    }

    /**
     * On success, the cleaned remote list is stored first and then the device load starts for the
     * same query, so onEvent can merge both.
     */
    @NonNull private Consumer<Contact[]> onQueryRemoteContacts(final String query) {
        return new Consumer<Contact[]>() {
            @Override public void accept(Contact[] contacts) {
                remoteQueriedContacts = ContactUtil.removeInvalidContacts(contacts);
                ContactService.loadDeviceContacts(ContactsSearchActivity.this, query);
            }
        };
    }

    @NonNull private Consumer<Throwable> onQueryRemoteContactsError(final String query) {
        return new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {
                GlobalUtil.logConsumerThrowableOnError(TAG).accept(throwable);
                // Without remote matches, device contacts are still shown and the spinner hidden.
                remoteQueriedContacts = new ArrayList<>();
                progress.setVisibility(View.GONE);
                progress.setIndeterminate(false);
                ContactService.loadDeviceContacts(ContactsSearchActivity.this, query);
            }
        };
    }

    /**
     * Serializes the cart's current contacts under "contacts", which is what the caller reads from
     * the result.
     */
    private void setResultData() {
        Intent data = new Intent();
        String resultString = ContactUtil.serialize(uber.getGson(), participantCart.getContacts());
        data.putExtra("contacts", resultString);
        setResult(RESULT_CONTACTS_UPDATED, data);
    }

    @OnClick(R.id.cancel_button)
    public void cancel() {
        setResultData();
        finish();
    }

    @OnClick(R.id.search_field)
    public void showKeyboard() {
        ViewUtil.INSTANCE.showKeyboard(this, null);
    }

    @OnTextChanged(value = R.id.search_field, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onSearchQuery(Editable query) {
        // Example: typing "a" and then "b" 100 ms later cancels the first post. The search runs
        // once, 200 ms after "b", with "ab".
        this.queryKeyword = query.toString();
        searchHandler.removeCallbacks(searchRunnable);
        searchHandler.postDelayed(searchRunnable, SEARCH_WAIT_INTERVAL_MS);
    }

    @OnEditorAction(R.id.search_field)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the GO action is reported as handled. It does not start a search itself; searching
        // is driven by text changes alone.
        return actionId == EditorInfo.IME_ACTION_GO;
    }

    @Override public ParticipantCart getParticipantCart() {
        return participantCart;
    }

    /**
     * Runs on the main thread. Remote matches come first and device contacts after. The event's
     * own keyword is passed to the fragment, and the spinner is hidden on both the success and
     * error paths.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocalContactsLoaded event) {
        ArrayList<Contact> contacts = new ArrayList<>();
        for (Contact contact : remoteQueriedContacts) {
            contacts.add(contact);
        }
        for (Contact contact : event.getContacts()) {
            contacts.add(contact);
        }

        contactsSearchFragment.setContactsList(contacts, event.getQueryKeyword());
        progress.setVisibility(View.GONE);
        progress.setIndeterminate(false);
    }
}
