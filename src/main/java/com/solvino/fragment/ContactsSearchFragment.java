/*
 * Shows contact search results and, before any query, a list of frequent contacts under a header.
 * On view creation the frequent contacts are read from Realm, and only when none are stored are
 * they fetched from the API. The fetched array goes back into setContactsList, the single place
 * that builds adapter rows and picks between the list and empty states.
 */
package com.solvino.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.common.ViewUtil;
import com.solvino.interfaces.AdapterObject;
import com.solvino.model.Contact;
import com.solvino.network.Api;
import com.solvino.objects.ContactItem;
import com.solvino.objects.SearchContactFrequentHeaderItem;
import com.solvino.util.ContactUtil;
import com.solvino.util.GlobalUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ContactsSearchFragment extends ContactsFragment {
  /**
   * Left empty because pull-to-refresh is switched off in onCreateView.
   */
  public void onRefresh() {}
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    this.swipeLayout.setEnabled(false);
    this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
          public void onScrollStateChanged(RecyclerView scrolledView, int newState) {
            super.onScrollStateChanged(scrolledView, newState);
            // The keyboard closes as soon as the user starts scrolling the results.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
              ViewUtil.INSTANCE.closeKeyboard(ContactsSearchFragment.this.getActivity()); 
          }
        });
    List<Contact> frequentContacts = ContactUtil.getFrequentContactsFromRealm(this.realm, this.uber.getUser().isLinkedToDialpad());
    if (frequentContacts.isEmpty()) {
      this.compositeDisposable.add(Api.getInstance().getFrequentContacts().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onFrequentContactsFetched(), GlobalUtil.logConsumerThrowableOnError(TAG)));
    } 
    // The stored list is shown at once, even when empty, and the API result replaces it when it
    // arrives.
    setContactsList(frequentContacts, null);
    return view;
  }
  
  private Consumer<Contact[]> onFrequentContactsFetched() {
    return new Consumer<Contact[]>() {
        public void accept(Contact[] contacts) {
          ContactsSearchFragment.this.setContactsList(Arrays.asList(contacts), null);
        }
      };
  }
  
  public void setContactsList(List<Contact> contacts, String query) {
    ArrayList<AdapterObject> items = new ArrayList<>();
    // A null or empty query means frequent mode, which puts the header row first.
    if (TextUtils.isEmpty(query))
      items.add(new SearchContactFrequentHeaderItem()); 
    Iterator<Contact> iterator = contacts.iterator();
    while (iterator.hasNext()) {
      Contact contact = iterator.next();
      // Managed Realm objects are copied into detached ones before being wrapped in rows.
      if (contact.isManaged()) {
        contact = this.realm.copyFromRealm(contact);
      } 
      items.add(new ContactItem(contact, query));
    } 
    this.contactAdapter.setData(items);
    // With an empty query the header is always present, so the empty state only appears for a
    // query that matched nothing.
    if (items.isEmpty()) {
      showState(STATE_EMPTY);
    } else {
      showState(STATE_LIST);
    } 
  }
}
