/*
 * Row holder for one chat message. instantiate inflates chat_item, the constructor binds the four
 * views through ButterKnife, and setData fills the avatar, name, time and message for a Chat. It
 * also tells DividerItemDecoration where to draw this row's divider.
 */
package com.solvino.viewholder;

import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;
import com.solvino.layout.DividerItemDecoration;
import com.solvino.media.MediaUtil;
import com.solvino.model.Chat;
import com.solvino.util.DateUtil;

public class ChatItemViewHolder extends UberViewHolder implements DividerItemDecoration.DividerItem {

    @BindView(R.id.profilePicture)
    ImageView profilePicture;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.timestamp)
    TextView timestamp;
    @BindView(R.id.message)
    TextView message;

    public static ChatItemViewHolder instantiate(SolviNo uber, UberAdapter uberAdapter, ViewGroup parent) {
        return new ChatItemViewHolder(uber, createView(parent, R.layout.chat_item), uberAdapter);
    }

    private ChatItemViewHolder(SolviNo uber, final View view, UberAdapter uberAdapter) {
        super(uber, view, uberAdapter);
        ButterKnife.bind(this, view);
    }

    public void setData(final Chat chat) {
        // The URL is built from both the chat's image URL and its map image URL. When the result
        // is null or empty, the default circle drawable is shown instead of loading an image.
        String imageUrl = MediaUtil.getProfileImageUrl(chat.getImageUrl(), chat.getMapImageUrl());
        if (TextUtils.isEmpty(imageUrl)) {
            profilePicture.setImageResource(R.drawable.profile_pic_circle);
        } else {
            MediaUtil.loadCircularImage(uber, profilePicture, imageUrl);
        }
        name.setText(chat.getFullname());
        timestamp.setText(DateUtil.INSTANCE.getTimeForScheduling(chat.getTime()));
        message.setText(chat.getMessage());
        // Linkify must run after setText, since it scans the text already in the view and turns
        // every recognized link pattern it supports into a clickable span.
        Linkify.addLinks(message, Linkify.ALL);
    }

    /**
     * The divider starts at x 0 and ends at the width it is given, the list's full width; position
     * TOP is passed to DividerItemDecoration.
     */
    @Override
    public float getDividerStartX() {
        return 0;
    }

    @Override
    public float getDividerEndX(float measuredWidth) {
        return measuredWidth;
    }

    @Override
    public int getDividerPosition() {
        return DividerItemDecoration.TOP;
    }
}
