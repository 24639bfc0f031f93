/*
 * Keeps one ParticipantCart for the screen and mirrors its changes into the selected-contacts view
 * through an Rx subscription held from onCreate to onDestroy. The cart is seeded from the
 * serialized contacts extra, exposed through ParticipantCartProvider, and handed to the search
 * screen. The search's answer either ends this screen or replaces the cart's contents with the
 * search's selection. The invite type read from the intent is passed to both the options view and
 * the search.
 */
package com.solvino.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.ContactsPagerAdapter;
import com.solvino.interfaces.ParticipantCartProvider;
import com.solvino.layout.SelectedContactsOptionsView;
import com.solvino.layout.UberTabLayout;
import com.solvino.model.Contact;
import com.solvino.objects.DefaultSelectedContactsOptionsListener;
import com.solvino.objects.ParticipantCart;
import com.solvino.util.ContactUtil;
import com.solvino.util.GlobalUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Picks contacts from the frequent, recent and personal tabs (or through the search, which
 * ContactsSearchActivity runs) into a cart, shown as chips above the Invite button. Invite type 1
 * invites them to the ongoing conference; type 2 hands them back to the scheduling screen under
 * result code 30 and the "contacts" extra.
 */
public class InviteActivity extends UberBaseActivity implements ParticipantCartProvider {
    private static final String TAG = InviteActivity.class.getSimpleName();
    private static final String INVITE_TYPE_EXTRA = "inviteType";
    private static final String SELECTED_CONTACTS_EXTRA = "selectedContacts";
    /**
     * Request code for the search screen; onActivityResult ignores results for any other code.
     */
    private static final int REQUEST_SEARCH = 1;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.slidingTabs) UberTabLayout tabs;
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.selectedView) SelectedContactsOptionsView selectedContactsOptionsView;

    /**
     * Backed by the activity's realm and created in onCreate, so getParticipantCart returns null
     * before that.
     */
    private ParticipantCart participantCart;
    /**
     * Held so onDestroy can stop the view updates.
     */
    private Disposable participantCartDisposable;

    /** 1: invite to the ongoing conference. */
    public static Intent getIntent(Context context, int inviteType) {
        return new Intent(context, InviteActivity.class).putExtra(INVITE_TYPE_EXTRA, inviteType);
    }

    /** Invite to a conference being scheduled, starting from the contacts it already invites. */
    public static Intent getIntent(Context context, Collection<Contact> contacts) {
        // Contacts travel as a Gson-serialized string, the form onCreate reads back from the same
        // extra; the cast needs the application object to be SolviNo.
        return getIntent(context, 2).putExtra(SELECTED_CONTACTS_EXTRA,
                ContactUtil.serialize(((SolviNo) context.getApplicationContext()).getGson(), contacts));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setActionBarTypeface(getString(R.string.invite));

        participantCart = new ParticipantCart(realm);
        selectedContactsOptionsView.setData(getInviteType(), uber.getUser().isLinkedToDialpad(), participantCart);
        selectedContactsOptionsView.setListener(new DefaultSelectedContactsOptionsListener(uber, this, participantCart));
        selectedContactsOptionsView.toggleInvitedContactDetailsVisibility();
        // Hidden at first; from here on showCartChange, fed by the subscription below, is what
        // reacts to cart changes.
        selectedContactsOptionsView.setVisibility(View.GONE);
        // Changes are observed on the main thread because showCartChange touches views; an error
        // is only logged, and it ends the subscription.
        participantCartDisposable = participantCart.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(selectedContactsOptionsView::showCartChange, GlobalUtil.logConsumerThrowableOnError(TAG));

        // These contacts are added after subscribing, so the view is already listening when the
        // adds happen.
        String selected = getIntent().getStringExtra(SELECTED_CONTACTS_EXTRA);
        if (selected != null) {
            for (Contact contact : ContactUtil.deserialize(uber.getGson(), selected)) {
                participantCart.add(contact);
            }
        }

        viewPager.setAdapter(new ContactsPagerAdapter(this, getSupportFragmentManager()));
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(2);
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super, so no cart change reaches the view once teardown starts.
        participantCartDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts as back, returning to the caller rather than to a parent activity.
        onBackPressed();
        return true;
    }

    @OnClick(R.id.search_field)
    public void search() {
        // The search starts from the current cart and the same invite type; its answer comes back
        // in onActivityResult.
        startActivityForResult(ContactsSearchActivity.getStartIntent(this, getInviteType(), participantCart.getContacts()),
                REQUEST_SEARCH);
    }

    /**
     * The search hands back its cart: ours becomes the same. When it already invited them, this
     * screen ends with its answer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SEARCH) {
            return;
        }
        if (resultCode == ContactsSearchActivity.RESULT_CONTACTS_INVITED) {
            // Forwards the search's own result code and data unchanged to whoever started this
            // screen.
            setResult(resultCode, data);
            finish();
        } else if (resultCode == ContactsSearchActivity.RESULT_CONTACTS_UPDATED && data != null) {
            Collection<Contact> searched = ContactUtil.deserialize(uber.getGson(), data.getStringExtra("contacts"));
            // Ids from getAppropriateId are what the removal pass compares. Example: with a cart
            // of A and B and a search answer of B and C, C is added, giving A, B and C; A's id is
            // not among those of B and C, so A is removed and the cart ends as B and C.
            List<String> searchedIds = new ArrayList<>();
            for (Contact contact : searched) {
                searchedIds.add(ContactUtil.getAppropriateId(contact));
                // Adding checks membership with the cart's own contains, while removal below
                // compares by getAppropriateId.
                if (!participantCart.contains(contact)) {
                    participantCart.add(contact);
                }
            }
            // Adding first and removing second leaves the cart holding exactly the search's list.
            for (Contact contact : participantCart.getContacts()) {
                if (!searchedIds.contains(ContactUtil.getAppropriateId(contact))) {
                    participantCart.remove(contact);
                }
            }
        }
    }

    @Override
    public ParticipantCart getParticipantCart() {
        return participantCart;
    }

    private int getInviteType() {
        // A missing extra reads as 1, the ongoing-conference invite.
        return getIntent().getIntExtra(INVITE_TYPE_EXTRA, 1);
    }
}
