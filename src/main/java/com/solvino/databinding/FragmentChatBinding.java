/*
 * Exposes the views of the fragment_chat layout. These are a RelativeLayout root, a chat box
 * container, a RecyclerView list, a ConversationPill, an UberEditText for the message and an
 * UberTextView labelled send. Callers inflate through either overload or bind an existing tree.
 * Both paths converge on bind, which looks up the five ids in a fixed order. bind yields a binding
 * with every field non-null, or throws on the first id that is absent.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.ConversationPill;
import com.solvino.layout.UberEditText;
import com.solvino.layout.UberTextView;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chatBox;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final ConversationPill conversationPill;

  @NonNull
  public final UberEditText message;

  @NonNull
  public final UberTextView send;

  private FragmentChatBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout chatBox,
      @NonNull RecyclerView chatList, @NonNull ConversationPill conversationPill,
      @NonNull UberEditText message, @NonNull UberTextView send) {
    this.rootView = rootView;
    this.chatBox = chatBox;
    this.chatList = chatList;
    this.conversationPill = conversationPill;
    this.message = message;
    this.send = send;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that root is the inflated view itself. It is attached
    // below only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first null lookup leaves the block with id set to that view's id. Later lookups are
    // skipped, so only one missing id is ever reported.
    missingId: {
      id = R.id.chatBox;
      LinearLayout chatBox = rootView.findViewById(id);
      if (chatBox == null) {
        break missingId;
      }

      id = R.id.chatList;
      RecyclerView chatList = rootView.findViewById(id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.conversationPill;
      // The generic findViewById result is cast to ConversationPill on assignment. A view with
      // this id of another class throws ClassCastException instead of breaking out.
      ConversationPill conversationPill = rootView.findViewById(id);
      if (conversationPill == null) {
        break missingId;
      }

      id = R.id.message;
      UberEditText message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.send;
      UberTextView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed, matching getRoot's return
      // type.
      return new FragmentChatBinding((RelativeLayout) rootView, chatBox, chatList, conversationPill,
          message, send);
    }
    // getResourceName converts the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
