/*
 * Lists the device's contacts, filtered by the current search keyword, and pre-selects contacts
 * whose ids the activity passed in. View creation, refresh, a new query and a granted contact
 * permission all start loading through loadContacts. The results arrive later as a
 * LocalContactsLoaded event on the main thread and are turned into rows in
 * handleContactsListDisplay.
 */
package com.solvino.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvino.R;
import com.solvino.event.LocalContactsLoaded;
import com.solvino.interfaces.AdapterObject;
import com.solvino.model.Contact;
import com.solvino.objects.ContactItem;
import com.solvino.service.ContactService;
import com.solvino.util.GlobalUtil;
import com.solvino.util.PermissionsUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalContactsFragment extends ContactsFragment {
  private static final long SEARCH_WAIT_INTERVAL_MS = 200L;
  
  /**
   * Last query from onQuery, reused by refresh and the permission path; it is null until the first
   * query.
   */
  private String queryKeyword;
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    setupStickyHeaders();
    loadContacts(this.queryKeyword);
    return view;
  }
  
  /** The device contacts come as LocalContactsLoaded events while the fragment is started. */
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  public void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (PermissionsUtil.REQUEST_CONTACT == requestCode) {
      // The list reloads only if every requested permission was granted; each denied one shows a
      // toast.
      boolean allGranted = true;
      for (int index = 0; index < permissions.length; index++) {
        if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
          allGranted = false;
          GlobalUtil.toast(this.uber, getString(R.string.need_contact_permissions));
        } 
      } 
      if (allGranted)
        onRefresh(); 
    } 
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
  
  public void onRefresh() {
    loadContacts(this.queryKeyword);
  }
  
  public void onQuery(String queryKeyword) {
    this.queryKeyword = queryKeyword;
    loadContacts(queryKeyword);
  }
  
  private void loadContacts(String query) {
    // When the permission check returns true, nothing is loaded here; a full grant later reloads
    // through onRefresh.
    if (PermissionsUtil.checkAndRequestPermissions(this, PermissionsUtil.CONTACT, PermissionsUtil.REQUEST_CONTACT))
      return; 
    ContactService.loadDeviceContacts(getActivity(), query);
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LocalContactsLoaded loaded) {
    handleContactsListDisplay(loaded.getContacts(), loaded.getQueryKeyword());
  }
  
  private void handleContactsListDisplay(List<Contact> contacts, String query) {
    // Preselected ids come from the activity intent, and the extra is removed after it is read.
    // Only the first non-empty load therefore adds them to the cart.
    Set<String> preselectedIds = new HashSet<>();
    List<String> preselectedIdList = getActivity().getIntent().getStringArrayListExtra("localContactIds");
    if (preselectedIdList != null && !preselectedIdList.isEmpty()) {
      getActivity().getIntent().removeExtra("localContactIds");
      for (String id : preselectedIdList)
        preselectedIds.add(id); 
    } 
    this.swipeLayout.setRefreshing(false);
    if (contacts != null && !contacts.isEmpty()) {
      showState(STATE_LIST);
      ArrayList<Contact> selectedContacts = new ArrayList<>();
      ArrayList<AdapterObject> items = new ArrayList<>();
      for (Contact contact : contacts) {
        items.add(new ContactItem(contact, query));
        if (preselectedIds.contains(contact.getUcContactId()))
          selectedContacts.add(contact); 
      } 
      this.contactAdapter.setData(items);
      // Matching contacts join the participant cart after the rows are set. With ids a and b
      // passed and only a loaded, just a is added.
      for (Contact contact : selectedContacts)
        getParticipantCart().add(contact); 
    } else {
      showState(STATE_EMPTY);
    } 
  }
}
