/*
 * Row holder for one email or phone entry under a contact, with a check mark that shows whether
 * the entry is selected. setData stores the parent ContactItemViewHolder and the entry's state,
 * and the row's own click listener toggles the selection and reports it to the parent. setData
 * must run before any click, because onClick reads the parent and the stored method.
 */
package com.solvino.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;
import com.solvino.model.NotificationMethod;

public class ContactDetailViewHolder extends UberViewHolder implements View.OnClickListener {

    @BindView(R.id.displayName)
    TextView displayText;
    @BindView(R.id.notificationType)
    TextView notificationType;
    @BindView(R.id.checkMark)
    ImageView checkMark;

    /**
     * Holds the view passed to the constructor, which getItemView returns.
     */
    private final View itemView;

    private ContactItemViewHolder parentViewHolder;
    private NotificationMethod notificationMethod;
    private boolean isSelected;
    private boolean isLocalContact;

    public static ContactDetailViewHolder instantiate(SolviNo uber, UberAdapter uberAdapter, ViewGroup parent) {
        return new ContactDetailViewHolder(uber, uberAdapter, createView(parent, R.layout.contact_detail));
    }

    private ContactDetailViewHolder(SolviNo uber, UberAdapter uberAdapter, View itemView) {
        super(uber, itemView, uberAdapter);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        itemView.setOnClickListener(this);
    }

    /**
     * The parent and selection state are stored so onClick can toggle them later. Any type other
     * than EMAIL or PHONE leaves the previous type label in place.
     */
    public void setData(ContactItemViewHolder parentViewHolder, NotificationMethod notificationMethod,
                        boolean isSelected, boolean isLocalContact) {
        this.parentViewHolder = parentViewHolder;
        this.notificationMethod = notificationMethod;
        this.isSelected = isSelected;
        this.isLocalContact = isLocalContact;
        displayText.setText(notificationMethod.getDisplay());
        checkMark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        switch (notificationMethod.getType()) {
            case NotificationMethod.EMAIL:
                notificationType.setText(R.string.email);
                break;
            case NotificationMethod.PHONE:
                notificationType.setText(R.string.phone);
                break;
        }
    }

    public View getItemView() {
        return itemView;
    }

    @Override
    public void onClick(View view) {
        // When the cached user's isLinkedToDialpad() is true, only local contacts can be toggled.
        // Taps on other entries change nothing.
        if (uber.getUser().isLinkedToDialpad() && !isLocalContact) {
            return;
        }
        isSelected = !isSelected;
        checkMark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        // The parent is told only after the local flag and the check mark are updated, so both
        // sides hold the same selection.
        parentViewHolder.onDetailViewToggle(notificationMethod, isSelected);
    }
}
