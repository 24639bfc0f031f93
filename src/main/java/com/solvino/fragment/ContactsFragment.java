/*
 * Base for contact lists. It inflates fragment_contacts, binds its views with ButterKnife, builds
 * a ContactAdapter over the host's cart, and starts in the loading state. While the view exists it
 * follows the cart's observable and redraws the row of each contact the cart reports. Subclasses
 * load the contacts and implement onRefresh.
 */
package com.solvino.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.solvino.R;
import com.solvino.adapter.ContactAdapter;
import com.solvino.interfaces.ParticipantCartProvider;
import com.solvino.model.Contact;
import com.solvino.objects.ParticipantCart;
import com.solvino.util.GlobalUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * A list of contacts to pick from into the host's ParticipantCart (the host is a
 * ParticipantCartProvider); a row changes as its contact enters or leaves the cart.
 */
public abstract class ContactsFragment extends UberBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Values for showState; each shows exactly one of the spinner, the empty view and the list.
     */
    public static final int STATE_EMPTY = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_LIST = 3;

    @BindView(R.id.swipeContainer) SwipeRefreshLayout swipeLayout;
    @BindView(R.id.contactsList) RecyclerView recyclerView;
    @BindView(R.id.emptyStateView) View emptyStateContainerView;
    @BindView(R.id.emptyListNoticeTitle) TextView emptyListNoticeTitle;
    @BindView(R.id.spinner) ProgressBar spinner;

    /**
     * Created in onCreateView and null before that; protected so subclasses can fill it.
     */
    protected ContactAdapter contactAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        // Must follow inflate and come before any use of the @BindView fields.
        ButterKnife.bind(this, view);

        // Needs the fragment attached to its host, because getParticipantCart casts getActivity().
        contactAdapter = new ContactAdapter(getActivity(), getParticipantCart());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(contactAdapter);
        swipeLayout.setOnRefreshListener(this);
        emptyListNoticeTitle.setText(R.string.no_contacts);
        // Nothing in this class leaves the loading state, so a subclass must call showState.
        showState(STATE_LOADING);

        // Kept in the base class's compositeDisposable; the matching row is redrawn on the main
        // thread each time the cart emits a contact.
        compositeDisposable.add(getParticipantCart().asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Contact>() {
                    @Override
                    public void accept(Contact contact) {
                        contactAdapter.updateContactRow(contact);
                    }
                }, GlobalUtil.logConsumerThrowableOnError(TAG)));
        return view;
    }

    public ParticipantCart getParticipantCart() {
        // Throws ClassCastException when the host does not implement ParticipantCartProvider.
        return ((ParticipantCartProvider) getActivity()).getParticipantCart();
    }

    /** Headers by first initial, for lists in name order. */
    protected void setupStickyHeaders() {
        // Call once after onCreateView, since each call adds another decoration.
        recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(contactAdapter));
    }

    /** STATE_EMPTY, STATE_LOADING or STATE_LIST. */
    protected void showState(int state) {
        // The swipe layout stays visible in every state; only its list is hidden.
        spinner.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        emptyStateContainerView.setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(state == STATE_LIST ? View.VISIBLE : View.GONE);
    }
}
