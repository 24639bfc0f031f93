/*
 * A single chat message that a list adapter shows as a CHAT_ITEM. It holds the sender's id, name
 * and image, copied from a User, along with the message text and a time. It sorts in ascending
 * order of time.
 */
package com.solvino.model;

import com.solvino.interfaces.AdapterObject;

public class Chat implements AdapterObject, Comparable<Chat> {
    private String id;
    private String userId;
    private String action;
    private String fullname;
    private String mapImageUrl;
    private String imageUrl;
    private String message;
    private long time;

    /**
     * The sender's fields are copied now, so later changes to the User do not reach this chat.
     * user must be non-null. This constructor leaves id, action and mapImageUrl null.
     */
    public Chat(User user, String message, long time) {
        this.userId = user.getId();
        this.fullname = user.getDisplayName();
        this.imageUrl = user.getImageUrl();
        this.message = message;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getAction() {
        return action;
    }

    public String getFullname() {
        return fullname;
    }

    public String getMapImageUrl() {
        return mapImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int compareTo(Chat chat) {
        // Sorts by ascending time, so 5 comes before 9. Equal times return 0, and
        // Collections.sort, being stable, keeps such messages in their existing order.
        return Long.valueOf(getTime()).compareTo((chat.getTime()));
    }

    @Override
    public int getViewType() {
        return CHAT_ITEM;
    }
}
