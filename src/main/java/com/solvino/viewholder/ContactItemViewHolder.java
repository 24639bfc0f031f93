/*
 * Shows one contact row in a list where contacts are picked into a shared ParticipantCart. setData
 * fills the name and a one-line summary of notification methods. When the contact is in the cart
 * and has several methods, it also expands a container of ContactDetailViewHolder rows, one per
 * method, and reuses those detail holders across binds. A tap on the row adds or removes the
 * contact from the cart, a detail row toggle changes a single method through onDetailViewToggle,
 * and a long press may open a delete dialog. The summary's width limit is computed once and cached
 * in a static field shared by every instance.
 */
package com.solvino.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;
import com.solvino.interfaces.RemoteContactItemListener;
import com.solvino.media.MediaUtil;
import com.solvino.model.Contact;
import com.solvino.model.NotificationMethod;
import com.solvino.objects.ParticipantCart;
import com.solvino.util.DialogUtil;
import com.solvino.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContactItemViewHolder extends UberViewHolder implements View.OnClickListener, View.OnLongClickListener {

    @BindView(R.id.displayName)
    TextView displayText;
    @BindView(R.id.notificationsDetails)
    TextView notificationsDetails;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.checkMark)
    ImageView checkMark;
    @BindView(R.id.detailsContainer)
    LinearLayout detailsContainer;

    /**
     * Shared by all instances; it stays 0 until getNotificationDetailsWidthLimit first computes a
     * positive value, which is then reused.
     */
    private static int cachedNotificationsDetailsWidth = 0;
    private ParticipantCart participantCart;
    private Activity activity;
    private RemoteContactItemListener remoteContactItemListener;

    private Contact contact;
    /**
     * Width of the parent view group, read once when the holder is created; it feeds the summary
     * width limit.
     */
    private int parentWidth;
    /**
     * Detail row holders kept across binds; their order matches the child views at the start of
     * detailsContainer.
     */
    private final List<ContactDetailViewHolder> contactDetailViewHolders = new ArrayList<>();
    private boolean detailsCreated;

    /**
     * Binds the annotated views before setting listeners, so the fields exist before any callback
     * can run; the whole row handles both tap and long press.
     */
    private ContactItemViewHolder(SolviNo uber, View itemView, UberAdapter adapter, Activity activity, RemoteContactItemListener remoteContactItemListener, ParticipantCart participantCart, int parentWidth) {
        super(uber, itemView, adapter);
        ButterKnife.bind(this, itemView);

        this.participantCart = participantCart;
        this.parentWidth = parentWidth;
        this.activity = activity;
        this.remoteContactItemListener = remoteContactItemListener;

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public static ContactItemViewHolder instantiate(SolviNo uber, UberAdapter adapter, ViewGroup parent, ParticipantCart participantCart, RemoteContactItemListener remoteContactItemListener, Activity activity) {
        View view = createView(parent, R.layout.contact_item);

        return new ContactItemViewHolder(uber, view, adapter, activity, remoteContactItemListener, participantCart, parent.getWidth());
    }

    /**
     * Rebinds the row for a possibly different contact, so every visibility is set on both
     * branches. In the cart, the summary lists only the selected methods and may show an up caret.
     * Outside it, all methods are summarised with a down caret or none.
     */
    public void setData(Contact contact, String highlightedText) {
        this.contact = contact;

        if (TextUtils.isEmpty(highlightedText)) {
            displayText.setText(contact.getDisplayName());
        } else {
            ViewUtil.setSpan(displayText, contact.getDisplayName(), highlightedText, true);
        }

        // Cleared so that showDetailsView treats this bind as new.
        detailsCreated = false;

        if (participantCart.contains(contact)) {
            // With several methods the single check mark is hidden, and the expanded detail rows
            // show which methods are checked.
            if (contact.getNotificationMethods().size() > 1) {
                checkMark.setVisibility(View.GONE);
            } else {
                checkMark.setVisibility(View.VISIBLE);
            }

            showDetailsView();
            setNotificationsDetailsText(participantCart.getSelectedNotifications(contact), contact.getNotificationMethods(), highlightedText, true);
        } else {
            checkMark.setVisibility(View.GONE);
            hideDetailsView();
            ArrayList<NotificationMethod> notifications = contact.getNotificationMethods();
            setNotificationsDetailsText(notifications, notifications, highlightedText, false);
        }
    }

    /**
     * Matches the number of detail holders to the contact's method count, then binds each holder
     * to the method at the same index. Example: 4 holders and 2 methods give a delta of 2, so the
     * first 2 child views and holders are removed. 1 holder and 3 methods give -2, so 2 holders
     * are created and appended.
     */
    private void showDetailsView() {
        List<NotificationMethod> notifications = contact.getNotificationMethods();

        // A single method needs no expansion, so the container stays hidden.
        if (notifications.size() <= 1) {
            detailsContainer.setVisibility(View.GONE);
            return;
        }

        if (detailsCreated) {
            detailsContainer.setVisibility(View.VISIBLE);
        }

        synchronized (contactDetailViewHolders) {
            int viewHolderDelta = contactDetailViewHolders.size() - notifications.size();

            if (viewHolderDelta > 0) {
                if (viewHolderDelta == contactDetailViewHolders.size()) {
                    detailsContainer.removeViews(0, detailsContainer.getChildCount() - 1);
                    contactDetailViewHolders.clear();
                } else {
                    detailsContainer.removeViews(0, viewHolderDelta);
                    // subList is a view backed by the same list, so it is copied before removeAll
                    // changes that list.
                    contactDetailViewHolders.removeAll(new CopyOnWriteArrayList<>(contactDetailViewHolders.subList(0, viewHolderDelta)));
                }
            } else {
                for (int i = 0; i < Math.abs(viewHolderDelta); i++) {
                    ContactDetailViewHolder contactDetailViewHolder = ContactDetailViewHolder.instantiate(getSolviNo(), getAdapter(), detailsContainer);
                    contactDetailViewHolders.add(contactDetailViewHolder);
                    detailsContainer.addView(contactDetailViewHolder.getItemView());
                }
            }

            // After the resize the holder count equals the method count, so notifications.get(i)
            // stays in range.
            for (int i = 0; i < contactDetailViewHolders.size(); i++) {
                NotificationMethod notificationMethod = notifications.get(i);

                // A method shows as checked only for users linked to the dialpad whose cart holds
                // that method for this contact.
                boolean isChecked = uber.getUser().isLinkedToDialpad() && participantCart.containsNotification(contact, notificationMethod);
                contactDetailViewHolders.get(i).setData(this, notificationMethod, isChecked, contact.isLocal());
            }

            detailsContainer.setVisibility(View.VISIBLE);
            detailsCreated = true;
        }
    }

    private void hideDetailsView() {
        detailsContainer.setVisibility(View.GONE);
    }

    /**
     * Fills the summary line and the more label. One selected method is shown alone. Several are
     * joined with commas; if the joined text is wider than the limit, only the first is shown and
     * the more label gives the rest as a count. For example, 3 selected methods show the first and
     * pass 2 to x_more. forceShowMore selects the up caret for the expanded state.
     */
    private void setNotificationsDetailsText(List<NotificationMethod> selected, List<NotificationMethod> notifications, String highlighted, boolean forceShowMore) {
        String text;
        boolean showMore;

        if (selected.size() == 1) {
            text = selected.get(0).getDisplay();
            showMore = forceShowMore && notifications.size() > 1;

            if (showMore) {
                more.setVisibility(View.VISIBLE);
                more.setText("");
                MediaUtil.setTextViewDrawableRight(activity, more, R.drawable.icon_up_caret);
            } else {
                more.setVisibility(View.GONE);
            }
        } else {
            text = getNotificationsString(selected);
            int maxWidth = getNotificationDetailsWidthLimit();

            // Measured with the summary view's own paint, so the width reflects that view's font
            // and text size.
            if (notificationsDetails.getPaint().measureText(text) > maxWidth) {
                text = selected.get(0).getDisplay();

                more.setVisibility(View.VISIBLE);
                more.setText(uber.getString(R.string.x_more, selected.size() - 1));
                MediaUtil.setTextViewDrawableRight(activity, more, forceShowMore ? R.drawable.icon_up_caret : R.drawable.icon_down_caret);
            } else {
                if (forceShowMore) {
                    more.setVisibility(View.VISIBLE);
                    more.setText("");
                    MediaUtil.setTextViewDrawableRight(activity, more, R.drawable.icon_up_caret);
                } else {
                    more.setVisibility(View.GONE);
                }
            }
        }

        if (TextUtils.isEmpty(highlighted)) {
            notificationsDetails.setText(text);
        } else {
            ViewUtil.setSpan(notificationsDetails, text, highlighted, true);
        }
    }

    private String getNotificationsString(List<NotificationMethod> notifs) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < notifs.size(); i++) {
            sb.append(notifs.get(i).getDisplay());

            if (i < notifs.size() - 1) {
                sb.append(", ");
            }
        }

        return sb.toString();
    }

    /**
     * Example: a parent of 1080 px, a 48 px check mark, and left and right margins of 16 px on
     * both the more label and the summary give 1080 - 48 - 64 = 968. A result of 0 or less is not
     * cached, so it is computed again on the next call.
     */
    private int getNotificationDetailsWidthLimit() {
        if (cachedNotificationsDetailsWidth > 0) {
            return cachedNotificationsDetailsWidth;
        } else {
            ViewGroup.MarginLayoutParams moreParams = (ViewGroup.MarginLayoutParams) more.getLayoutParams();
            ViewGroup.MarginLayoutParams detailsParams = (ViewGroup.MarginLayoutParams) notificationsDetails.getLayoutParams();
            cachedNotificationsDetailsWidth = parentWidth -
                    checkMark.getWidth() -
                    moreParams.rightMargin -
                    moreParams.leftMargin -
                    detailsParams.leftMargin -
                    detailsParams.rightMargin;
            return cachedNotificationsDetailsWidth;
        }
    }

    @Override
    public void onClick(View v) {

        // Only toggles cart membership; the row's appearance is not changed here.
        if (participantCart.contains(contact)) {
            participantCart.remove(contact);
        } else {
            participantCart.add(contact);
        }
    }

    /**
     * Reached through the detail holders, which setData passes this holder to. For a
     * dialpad-linked user, only local contacts accept per-method changes.
     */
    public void onDetailViewToggle(NotificationMethod notificationMethod, boolean checked) {

        if (uber.getUser().isLinkedToDialpad() && !contact.isLocal()) {
            return;
        }

        if (checked) {
            participantCart.addNotification(contact, notificationMethod);
        } else {
            participantCart.removeNotification(contact, notificationMethod);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true on every path, so the long press is always consumed and no tap follows it.
        // Dialpad-linked users get no delete dialog, and neither does a row without a listener.
        if (uber.getUser().isLinkedToDialpad()) {
            return true;
        }

        if (remoteContactItemListener != null) {
            DialogUtil.showDeleteContactDialog(uber, activity, remoteContactItemListener, contact);
        }

        return true;
    }
}
