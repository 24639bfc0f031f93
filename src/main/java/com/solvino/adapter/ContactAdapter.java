/*
 * Lists contact rows plus a frequent-contacts header row, and gives the sticky-header library one
 * header per first initial. Row holders receive the shared participant cart and the remote-contact
 * listener only when they are created, so the listener should be set before the list builds its
 * rows. getHeaderId and onBindHeaderViewHolder both come from getFirstInitial, so adjacent
 * contacts with the same initial share one header, and the header text is that initial.
 * updateContactRow swaps in a changed contact and refreshes just its row.
 */
package com.solvino.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.solvino.interfaces.AdapterObject;
import com.solvino.interfaces.RemoteContactItemListener;
import com.solvino.model.Contact;
import com.solvino.objects.ContactItem;
import com.solvino.objects.ParticipantCart;
import com.solvino.util.ContactUtil;
import com.solvino.viewholder.ContactItemViewHolder;
import com.solvino.viewholder.ListHeaderViewHolder;
import com.solvino.viewholder.SearchContactFrequentHeaderViewHolder;
import com.solvino.viewholder.UberViewHolder;

import java.util.List;

/**
 * Contact list with sticky headers by first initial; type CONTACT_ITEM is a contact row,
 * SEARCH_CONTACT_FREQUENT_HEADER a frequent-contacts header that needs no binding.
 */
public class ContactAdapter extends UberAdapter<AdapterObject> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Passed unchanged to every contact row holder; the adapter itself never reads it.
     */
    private ParticipantCart participantCart;
    /**
     * Read only in onCreateViewHolder, so a listener set later reaches only holders created after
     * that.
     */
    private RemoteContactItemListener remoteContactItemListener;

    public ContactAdapter(Activity activity, ParticipantCart participantCart) {
        super(activity);
        this.participantCart = participantCart;
    }

    public void setRemoteContactItemListener(RemoteContactItemListener remoteContactItemListener) {
        this.remoteContactItemListener = remoteContactItemListener;
    }

    @Override
    public void setData(List<AdapterObject> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public UberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case AdapterObject.CONTACT_ITEM:
                return ContactItemViewHolder.instantiate(uber, this, parent, participantCart, remoteContactItemListener, getActivity());
            case AdapterObject.SEARCH_CONTACT_FREQUENT_HEADER:
                return SearchContactFrequentHeaderViewHolder.instantiate(uber, this, parent);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(UberViewHolder holder, int position) {

        switch (getItemViewType(position)){
            case AdapterObject.CONTACT_ITEM:
                ContactItemViewHolder contactItemViewHolder = (ContactItemViewHolder)holder;
                // Every CONTACT_ITEM item must be a ContactItem or this cast throws; the query
                // keyword goes to the row along with the contact.
                ContactItem contactItem = (ContactItem) data.get(position);
                contactItemViewHolder.setData(contactItem.getContact(), contactItem.getQueryKeyword());
                break;
            // The frequent header has nothing to bind.
            case AdapterObject.SEARCH_CONTACT_FREQUENT_HEADER:
                break;
        }

    }

    /**
     * Replaces the first row whose contact matches contact by ContactUtil.equals and refreshes
     * only that row.
     */
    public void updateContactRow(Contact contact){
        for (int i = 0; i < getItemCount(); i++) {
            AdapterObject item = getItem(i);
            if (item instanceof ContactItem){
                ContactItem contactItem = (ContactItem) item;
                if(ContactUtil.equals(contactItem.getContact(), contact)){
                    contactItem.setContact(contact);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Returns '\0' for any item that is not a ContactItem or whose contact is null, so all such
     * items share header id 0.
     */
    private char getFirstInitial(int position){
        AdapterObject data = getItem(position);
        if(data instanceof ContactItem) {
            ContactItem item = (ContactItem) data;
            if (item.getContact() == null) {
                return '\0';
            }
            return item.getContact().getFirstInitial();
        }
        return '\0';
    }

    @Override
    public long getHeaderId(int position) {
        // The char widens to its code, for example 'A' gives 65, so each distinct initial is its
        // own group and 'a' and 'A' are different groups.
        return getFirstInitial(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return ListHeaderViewHolder.instantiate(uber, this, parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListHeaderViewHolder headerViewHolder = (ListHeaderViewHolder) holder;
        // Items without an initial get a header holding the '\0' character.
        headerViewHolder.setValues(String.valueOf(getFirstInitial(position)));
    }

}
