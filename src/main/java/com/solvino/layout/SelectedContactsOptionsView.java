/*
 * Shows the contacts picked for a conference invite as a horizontally scrolling row of name chips,
 * with a prompt shown instead when there are none, an Invite button, and an Add New button.
 * setData must run before showCartChange or toggleStartButtonClickable, because both read the
 * participantCart and inviteType it stores. Each showCartChange call brings the chip map, the chip
 * row, the prompt, the Invite button and this view's own visibility into line with the cart. Taps
 * on Invite and Add New go to the listener set by setListener.
 */
package com.solvino.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvino.R;
import com.solvino.interfaces.SelectedContactsOptionsListener;
import com.solvino.model.Contact;
import com.solvino.objects.ParticipantCart;
import com.solvino.util.ContactUtil;

import java.util.HashMap;
import java.util.Map;

public class SelectedContactsOptionsView extends LinearLayout {
    @BindView(R.id.invitePrompt) TextView invitePrompt;
    @BindView(R.id.inviteListScrollView) HorizontalScrollView inviteListScrollView;
    @BindView(R.id.inviteList) LinearLayout inviteList;
    @BindView(R.id.addNew) TextView addNew;
    @BindView(R.id.start) TextView start;

    private int inviteType;
    private ParticipantCart participantCart;

    private SelectedContactsOptionsListener selectedContactsOptionsListener;

    /**
     * Keyed by ContactUtil.getAppropriateId, so a contact has at most one chip, and removal finds
     * the exact chip view that was added.
     */
    private final Map<String, ContactNameChip> inlineContactNameChips = new HashMap<>();

    public SelectedContactsOptionsView(Context context) {
        super(context);
        init(context, null);
    }

    public SelectedContactsOptionsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public SelectedContactsOptionsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // With no default style; the one-argument constructor passes a null attributeSet, so
        // useSmallView falls back to false.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.SelectedContactsOptionsView, 0, 0);
        // The useSmallView attribute selects the compact layout.
        boolean useSmallView = a.getBoolean(R.styleable.SelectedContactsOptionsView_useSmallView, false);
        a.recycle();

        int layoutRes = useSmallView ? R.layout.selected_contacts_options_view_small : R.layout.selected_contacts_options_view;
        // Inflates the layout into this view and fills the @BindView fields, which stay null until
        // here, so the listener below must be added after this call.
        ButterKnife.bind(this, inflate(context, layoutRes, this));

        // Each relayout, for example when a new chip widens the row, scrolls to the right end so
        // the newest chip stays in sight.
        inviteListScrollView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                inviteListScrollView.fullScroll(FOCUS_RIGHT);
            }
        });
    }

    public void setListener(SelectedContactsOptionsListener selectedContactsOptionsListener) {
        this.selectedContactsOptionsListener = selectedContactsOptionsListener;
    }

    /**
     * Fixes inviteType for startConference and refreshes the Invite button state from the new cart.
     */
    public void setData(int inviteType, boolean hideAddNew, ParticipantCart participantCart) {
        this.inviteType = inviteType;
        this.participantCart = participantCart;

        // The label is set to invite whatever the inviteType.
        start.setText(R.string.invite);
        toggleStartButtonClickable();
        addNew.setVisibility(hideAddNew ? GONE : VISIBLE);
    }

    public void addInlineContactNameChip(Contact contact) {
        // A contact whose id already has a chip is ignored, so repeated adds do not duplicate
        // chips.
        if (!inlineContactNameChips.containsKey(ContactUtil.getAppropriateId(contact))) {
            ContactNameChip contactNameChip = new ContactNameChip(getContext(), ContactUtil.getAppropriateId(contact), contact.getDisplayName(), participantCart);
            inlineContactNameChips.put(ContactUtil.getAppropriateId(contact), contactNameChip);
            inviteList.addView(contactNameChip);
        }
    }

    public void removeInlineContactNameChip(Contact contact) {
        ContactNameChip contactNameChip = inlineContactNameChips.get(ContactUtil.getAppropriateId(contact));
        inlineContactNameChips.remove(ContactUtil.getAppropriateId(contact));
        inviteList.removeView(contactNameChip);
    }

    public void toggleInvitedContactDetailsVisibility() {
        // An empty chip map shows the prompt in place of the row.
        if (inlineContactNameChips.isEmpty()) {
            invitePrompt.setVisibility(VISIBLE);
            inviteList.setVisibility(GONE);
        } else {
            invitePrompt.setVisibility(GONE);
            inviteList.setVisibility(VISIBLE);
        }
    }

    public void toggleStartButtonClickable() {
        // Needs the cart from setData. An empty cart gives alpha 0.5 and turns clicks off, while
        // one or more contacts give full opacity and make it clickable.
        boolean disable = participantCart.getContacts().isEmpty();
        start.setAlpha(disable ? 0.5f : 1f);
        start.setClickable(disable ? false : true);
    }

    /**
     * Shows a contact's entering or leaving the cart: its chip, the Invite button's state, and the
     * whole view only while the cart holds someone.
     */
    public void showCartChange(Contact contact) {
        // The Invite button's state is refreshed only for types 1 and 2.
        if (inviteType == 1 || inviteType == 2) {
            toggleStartButtonClickable();
        }

        // The cart decides the outcome. A contact still in the cart gets a chip, and one no longer
        // in it has its chip removed.
        if (participantCart.contains(contact)) {
            addInlineContactNameChip(contact);
        } else {
            removeInlineContactNameChip(contact);
        }
        toggleInvitedContactDetailsVisibility();
        // Example: if the last contact leaves the cart, its chip is removed, the map empties, the
        // prompt shows, and the whole bar becomes GONE.
        setVisibility(participantCart.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Any inviteType other than 1 or 2 makes the tap do nothing.
     */
    @OnClick(R.id.start)
    public void startConference() {
        // 1: ongoing conference, 2: upcoming conference
        if (inviteType == 1) {
            // setListener must have been called before the first tap, or this call has no listener
            // to reach.
            selectedContactsOptionsListener.inviteContactsToOngoingConference();
        } else if (inviteType == 2) {
            selectedContactsOptionsListener.inviteContactsToUpcomingConference();
        }
    }

    @OnClick(R.id.addNew)
    public void addNewContact() {
        // The listener must have been set by setListener.
        selectedContactsOptionsListener.addNewContact();
    }
}
