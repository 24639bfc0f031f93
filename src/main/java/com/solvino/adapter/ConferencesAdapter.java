/*
 * Shows Realm-backed conference items in a recycler list and gives the sticky-header library one
 * header group per month. Rows and headers both read the item at a position and skip it when its
 * Realm object is no longer valid, so a deleted object leaves that row or header unbound instead
 * of failing. getHeaderId decides which adjacent items share a header, and onBindHeaderViewHolder
 * labels that header with the month name taken from the same date.
 */
package com.solvino.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.solvino.interfaces.AdapterObject;
import com.solvino.interfaces.ConferenceAdapterObject;
import com.solvino.interfaces.ConferenceItemListener;
import com.solvino.util.DateUtil;
import com.solvino.viewholder.ConferenceItemViewHolder;
import com.solvino.viewholder.ListHeaderViewHolder;
import com.solvino.viewholder.UberViewHolder;

import io.realm.RealmObject;

/**
 * Adapter for conference items, grouped under sticky month headers.
 */
public class ConferencesAdapter extends UberRealmAdapter<ConferenceAdapterObject> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Handed to every conference row holder when it is created, so row actions reach whoever built
     * the adapter; it cannot change afterwards.
     */
    private final ConferenceItemListener conferenceItemListener;

    public ConferencesAdapter(Activity activity, ConferenceItemListener conferenceItemListener) {
        super(activity);
        this.conferenceItemListener = conferenceItemListener;
    }

    /**
     * Only view type CONFERENCE_ITEM is built; any other type yields a null holder.
     */
    @Override
    public UberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UberViewHolder vh = null;
        switch (viewType){
            case AdapterObject.CONFERENCE_ITEM:
                vh = ConferenceItemViewHolder.instantiate(uber, this, parent, getActivity(), conferenceItemListener);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(UberViewHolder holder, int position) {

        switch (getItemViewType(position)){
            case AdapterObject.CONFERENCE_ITEM:
                ConferenceItemViewHolder itemViewHolder = (ConferenceItemViewHolder)holder;
                ConferenceAdapterObject conferenceAdapterObject = data.get(position);
                // An invalid Realm object is not bound, so a recycled holder keeps whatever it
                // showed for its previous item.
                if(RealmObject.isValid(conferenceAdapterObject)) {
                    itemViewHolder.setData(conferenceAdapterObject);
                }
                break;
        }

    }

    @Override
    public long getHeaderId(int position) {
        // Positions whose object is invalid all get -1 and so share one header group.
        long id = -1;
        ConferenceAdapterObject data = getItem(position);
        if(RealmObject.isValid(data)) {
            // Only the month number is used, so adjacent items from the same month of different
            // years fall under one header; a month string that is not a plain integer makes
            // parseInt throw NumberFormatException.
            id = Integer.parseInt(DateUtil.INSTANCE.getMonthNumber(data.getDate()));
        }
        return id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return ListHeaderViewHolder.instantiate(uber, this, parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        ListHeaderViewHolder headerViewHolder = (ListHeaderViewHolder) holder;
        ConferenceAdapterObject data = getItem(position);
        if(RealmObject.isValid(data)) {
            headerViewHolder.setValues(DateUtil.INSTANCE.getMonthString(data.getDate()));
        }
    }

}
