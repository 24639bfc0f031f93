/*
 * Gson fills channelId from the channel_id key, under the naming policy Api sets.
 */
package com.solvino.model;

/**
 * The realtime channel the server assigns for following a conference (POST channels).
 */
public class Channel {
    private String channelId;

    public String getChannelId() {
        return channelId;
    }
}
