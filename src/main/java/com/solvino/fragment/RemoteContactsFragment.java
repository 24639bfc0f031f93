/*
 * Base of the contact lists backed by the server. onCreateView subscribes to the subclass's Realm
 * query and turns each emitted result set into ContactItem rows; an empty first emission makes it
 * call the subclass's onRefresh once. Subclasses write the server's answer to Realm, which makes
 * the query emit again, and call onProcessContactsSuccess when the write ends. Deleting asks the
 * server first and only then removes the matching rows from Realm; editing opens
 * InputContactActivity.
 */
package com.solvino.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvino.R;
import com.solvino.activity.InputContactActivity;
import com.solvino.interfaces.AdapterObject;
import com.solvino.interfaces.RemoteContactItemListener;
import com.solvino.model.Contact;
import com.solvino.network.Api;
import com.solvino.objects.ContactItem;
import com.solvino.util.GlobalUtil;
import com.solvino.util.RealmUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.rx.CollectionChange;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts kept on the server: the list follows the Realm query of getRealmObservable, and
 * onRefresh (pull to refresh, or the first show of an empty list) writes the server's answer to
 * Realm. A contact's row can be edited or, on the server, deleted.
 */
public abstract class RemoteContactsFragment extends ContactsFragment implements RemoteContactItemListener {

    /**
     * The empty check in onContactsChanged acts on whatever this emits first, so an emission of
     * the current results on subscribe is what starts the automatic refresh for an empty store.
     */
    public abstract Observable<CollectionChange<RealmResults<Contact>>> getRealmObservable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The rows' edit and delete actions come back to onEditContact and onDeleteContact.
        contactAdapter.setRemoteContactItemListener(this);

        // TAG here is the base class's getClass().getSimpleName(), so errors are logged under the
        // subclass's name.
        compositeDisposable.add(getRealmObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onContactsChanged(), GlobalUtil.logConsumerThrowableOnError(TAG)));
        return view;
    }

    @Override
    public void onEditContact(String id) {
        startActivity(InputContactActivity.getStartIntent(getActivity(), id));
    }

    /** The row goes once the server has deleted the contact. */
    @Override
    public void onDeleteContact(final String id) {
        compositeDisposable.add(Api.getInstance().deleteContact(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Contact>() {
                    @Override
                    public void accept(Contact deleted) {
                        realm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // The realm parameter shadows the field: inside execute it is the
                                // background instance Realm hands to the transaction, the only one
                                // usable on that thread. Every stored contact with this UC contact
                                // id is deleted, and the contact the server returned is not used.
                                realm.where(Contact.class).equalTo(Contact.UC_CONTACT_ID_COLUMN, id).findAll().deleteAllFromRealm();
                            }
                        }, RealmUtil.loggingErrorListener());
                    }
                }, GlobalUtil.showToastOnError(uber, getString(R.string.generic_error))));
    }

    /** For a refresh's Realm write: the list itself follows Realm, so only the spinner stops. */
    protected Realm.Transaction.OnSuccess onProcessContactsSuccess() {
        return new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                swipeLayout.setRefreshing(false);
                // The state is decided from the adapter, so a refresh that writes no rows still
                // ends in the empty state even if the query does not emit again.
                showState(contactAdapter.getItemCount() == 0 ? STATE_EMPTY : STATE_LIST);
            }
        };
    }

    private Consumer<CollectionChange<RealmResults<Contact>>> onContactsChanged() {
        return new Consumer<CollectionChange<RealmResults<Contact>>>() {
            // One flag per subscription, so the automatic refresh runs at most once per
            // onCreateView.
            private boolean refreshed;

            @Override
            public void accept(CollectionChange<RealmResults<Contact>> change) {
                List<AdapterObject> items = new ArrayList<>();
                for (Contact contact : change.getCollection()) {
                    // The rows are rebuilt from the whole result set each time; the changeset
                    // itself is not used.
                    items.add(new ContactItem(contact, null));
                }
                contactAdapter.setData(items);
                if (!items.isEmpty()) {
                    showState(STATE_LIST);
                } else if (!refreshed) {
                    // Nothing stored yet: ask the server once, the spinner stays until it answers.
                    refreshed = true;
                    onRefresh();
                } else {
                    showState(STATE_EMPTY);
                }
            }
        };
    }
}
