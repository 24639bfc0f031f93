package com.solvino.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.solvino.interfaces.AdapterObject;
import com.solvino.model.Chat;
import com.solvino.viewholder.ChatItemViewHolder;
import com.solvino.viewholder.UberViewHolder;

import java.util.List;

/**
 * Recycler adapter for a chat list kept in ascending time order; view type CHAT_ITEM is the only
 * type it builds and binds.
 */
public class ChatAdapter extends UberAdapter<AdapterObject> {

    public ChatAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void setData(List<AdapterObject> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public UberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than CHAT_ITEM returns null here, so the data must hold only
        // CHAT_ITEM items.
        UberViewHolder vh = null;
        switch (viewType){
            case AdapterObject.CHAT_ITEM:
                vh = ChatItemViewHolder.instantiate(uber, this, parent);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(UberViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case AdapterObject.CHAT_ITEM:
                ((ChatItemViewHolder)holder).setData((Chat) data.get(position));
                break;
        }
    }

    /**
     * Inserts newChat after the newest chat older than it, scanning from the end. Returns false
     * without inserting when a chat with the same non-empty id exists. With times 10, 20, 30 and
     * newChat at 25, pos becomes 2.
     */
    public boolean addChat(Chat newChat){
        int pos = 0;
        if(!data.isEmpty()){
            for (int i = data.size()-1; i >= 0; i--) {
                if (data.get(i) instanceof Chat) {
                    Chat chat = (Chat) data.get(i);
                    // An empty id never counts as a duplicate, so chats without ids are always
                    // inserted.
                    if(!TextUtils.isEmpty(newChat.getId()) && TextUtils.equals(chat.getId(), newChat.getId())){
                        return false;
                    }else if(pos == 0 && chat.getTime() < newChat.getTime()){
                        pos = i + 1;
                        if(TextUtils.isEmpty(newChat.getId())){
                            break;
                        }
                    }
                }
            }
        }
        // If no older chat was found (or the list is empty), pos stays 0 and newChat goes to the
        // front.
        data.add(pos,newChat);
        notifyItemInserted(pos);
        return true;
    }

    /**
     * Removes only the last matching chat, matched by identity or equal id; two chats with null
     * ids also match through TextUtils.equals.
     */
    public void removeChat(Chat chatToRemove){
        if(data.isEmpty()){
            return;
        }
        for (int i = data.size()-1; i >= 0; i--) {
            if (data.get(i) instanceof Chat) {
                Chat chat = (Chat) data.get(i);
                if(chat == chatToRemove || TextUtils.equals(chat.getId(), chatToRemove.getId())){
                    data.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }
    }

    /**
     * Replaces the last chat matching oldChat by identity or id, in place, so the position and
     * count stay the same.
     */
    public void replaceChat(Chat oldChat, Chat newChat){
        if(data.isEmpty()){
            return;
        }
        for (int i = data.size()-1; i >= 0; i--) {
            if (data.get(i) instanceof Chat) {
                Chat chat = (Chat) data.get(i);
                if(chat == oldChat || TextUtils.equals(chat.getId(), oldChat.getId())){
                    data.set(i,newChat);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

}
