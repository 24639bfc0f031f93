/*
 * Keeps the frequent flag on Realm contacts in step with the server. A refresh fetches the
 * frequent list from the API, then rewrites the flagged rows in an async Realm transaction.
 * getRealmObservable exposes change sets of the same frequent-contacts query that this transaction
 * rewrites.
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

public class FrequentContactsFragment extends RemoteContactsFragment {
  private static final String TAG = "FrequentContactsFragment";
  
  public Observable<CollectionChange<RealmResults<Contact>>> getRealmObservable() {
    return ContactUtil.getFrequentContactsFromRealm(this.realm, this.uber.getUser().isLinkedToDialpad()).asChangesetObservable();
  }
  
  public void onRefresh() {
    // On a failed fetch the error is logged and the same completion callback used after a
    // successful write still runs, so both outcomes end the same way.
    this.compositeDisposable.add(Api.getInstance().getFrequentContacts().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(processNewFrequentContacts(), new Consumer<Throwable>() {
        public void accept(Throwable throwable) throws Exception {
          GlobalUtil.logConsumerThrowableOnError(TAG).accept(throwable);
          FrequentContactsFragment.this.onProcessContactsSuccess().onSuccess();
        }
      }));
  }
  
  private Consumer<Contact[]> processNewFrequentContacts() {
    return new Consumer<Contact[]>() {
        public void accept(Contact[] contacts) {
          // The transaction runs off the main thread, and onProcessContactsSuccess is passed as
          // the callback for a committed write.
          FrequentContactsFragment.this.realm.executeTransactionAsync(FrequentContactsFragment.this.processNewFrequentContacts(contacts), FrequentContactsFragment.this.onProcessContactsSuccess());
        }
      };
  }
  
  private Realm.Transaction processNewFrequentContacts(final Contact[] newFrequentContacts) {
    return new Realm.Transaction() {
        public void execute(Realm realm) {
          // Old frequent rows lose the flag; a row that is also recent survives with the flag off,
          // and any other is deleted. For example, a contact that is both frequent and recent
          // stays as a recent contact only.
          List<Contact> list = realm.where(Contact.class).equalTo("isFrequent", true).findAll();
          for (Contact contact : list) {
            contact.setFrequent(false);
            if (!contact.isRecent())
              contact.deleteFromRealm(); 
          } 
          // The new set is saved after the flags are set, so contacts that are still frequent come
          // back with isFrequent true. Contact has no primary key, so the rows are added, not
          // upserted.
          list = ContactUtil.removeInvalidContacts(newFrequentContacts);
          for (Contact contact : list) {
            contact.setFrequent(true);
            contact.modifyDisplayName();
          } 
          realm.copyToRealm(list);
        }
      };
  }
}
