/*
 * Wires the views of a ContactsFragment layout into that fragment's fields and releases them
 * again. The constructor looks up each required view by id under the given root and assigns it to
 * the target. unbind clears those same fields, so the fragment stops holding the views.
 */
package com.solvino.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;
  
  /**
   * Each lookup throws, naming the field, if the id is missing or the view has another type, so
   * the layout must contain all five views.
   */
  public ContactsFragment_ViewBinding(ContactsFragment target, View view) {
    this.target = target;
    target.swipeLayout = Utils.<SwipeRefreshLayout>findRequiredViewAsType(view, R.id.swipeContainer, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.<RecyclerView>findRequiredViewAsType(view, R.id.contactsList, "field 'recyclerView'", RecyclerView.class);
    target.emptyStateContainerView = Utils.findRequiredView(view, R.id.emptyStateView, "field 'emptyStateContainerView'");
    target.emptyListNoticeTitle = Utils.<TextView>findRequiredViewAsType(view, R.id.emptyListNoticeTitle, "field 'emptyListNoticeTitle'", TextView.class);
    target.spinner = Utils.<ProgressBar>findRequiredViewAsType(view, R.id.spinner, "field 'spinner'", ProgressBar.class);
  }
  
  @Override
  public void unbind() {
    ContactsFragment contactsFragment = this.target;
    // A second call finds target already null and throws.
    if (contactsFragment == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    contactsFragment.swipeLayout = null;
    contactsFragment.recyclerView = null;
    contactsFragment.emptyStateContainerView = null;
    contactsFragment.emptyListNoticeTitle = null;
    contactsFragment.spinner = null;
  }
}
