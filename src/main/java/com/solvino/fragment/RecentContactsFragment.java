/*
 * Fetches the user's recent contacts from the server when refreshed and stores them in Realm,
 * where the query behind getRealmObservable reports each change as a changeset. A refresh runs the
 * request on the io scheduler, receives the result on the main thread, then writes it in an
 * asynchronous Realm transaction. Both failure and success end in onProcessContactsSuccess.
 */
package com.solvino.fragment;

import com.solvino.model.Contact;
import com.solvino.network.Api;
import com.solvino.util.ContactUtil;
import com.solvino.util.GlobalUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.rx.CollectionChange;

import java.util.List;

/**
 * The contacts of the user's latest conferences, most recent first, as the server orders them.
 */
public class RecentContactsFragment extends RemoteContactsFragment {
  private static final String TAG = "RecentContactsFragment";

  public Observable<CollectionChange<RealmResults<Contact>>> getRealmObservable() {
    return ContactUtil.getRecentContactsFromRealm(this.realm, this.uber.getUser().isLinkedToDialpad()).asChangesetObservable();
  }

  public void onRefresh() {
    // The subscription is kept in compositeDisposable with the rest of the fragment's work.
    this.compositeDisposable.add(Api.getInstance().getRecentContacts().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(processNewRecentContacts(), new Consumer<Throwable>() {
        public void accept(Throwable throwable) throws Exception {
          GlobalUtil.logConsumerThrowableOnError(TAG).accept(throwable);
          // A failed fetch calls the same end callback as a success, so the refresh still
          // finishes, while Realm is left untouched and the old rows stay.
          RecentContactsFragment.this.onProcessContactsSuccess().onSuccess();
        }
      }));
  }

  private Consumer<Contact[]> processNewRecentContacts() {
    return new Consumer<Contact[]>() {
        public void accept(Contact[] contacts) {
          // The transaction runs on Realm's background thread, and onProcessContactsSuccess is
          // called once it has committed.
          RecentContactsFragment.this.realm.executeTransactionAsync(RecentContactsFragment.this.processNewRecentContacts(contacts), RecentContactsFragment.this.onProcessContactsSuccess());
        }
      };
  }

  private Realm.Transaction processNewRecentContacts(final Contact[] newRecentContacts) {
    return new Realm.Transaction() {
        public void execute(Realm realm) {
          // As for frequent contacts: old recent flags are cleared, a contact kept only for being
          // recent is deleted, and the new rows are added. The new order is the server's, highest
          // first.
          List<Contact> list = realm.where(Contact.class).equalTo(Contact.IS_RECENT_COLUMN, true).findAll();
          for (Contact contact : list) {
            contact.setRecent(false);
            if (!contact.isFrequent())
              contact.deleteFromRealm(); 
          } 
          // Only the contacts that pass removeInvalidContacts are ranked and stored.
          list = ContactUtil.removeInvalidContacts(newRecentContacts);
          for (int i = 0; i < list.size(); i++) {
            Contact contact = list.get(i);
            contact.setRecent(true);
            // Ranks are counted from the filtered list's size: three contacts get 3, 2 and 1, so
            // dropped contacts leave no gaps.
            contact.setRecentOrdering(list.size() - i);
            contact.modifyDisplayName();
          } 
          realm.copyToRealm(list);
        }
      };
  }
}
