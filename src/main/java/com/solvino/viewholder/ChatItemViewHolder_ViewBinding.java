/*
 * ButterKnife binding for ChatItemViewHolder. The constructor looks up each required view by id
 * and stores it in the holder's field, failing if a view is missing or has another type. unbind
 * clears those fields.
 */
package com.solvino.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

public class ChatItemViewHolder_ViewBinding implements Unbinder {
  private ChatItemViewHolder target;

  public ChatItemViewHolder_ViewBinding(ChatItemViewHolder target, View source) {
    this.target = target;

    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.profilePicture, "field 'profilePicture'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatItemViewHolder target = this.target;
    // target is nulled by the first unbind, so a second call throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profilePicture = null;
    target.name = null;
    target.timestamp = null;
    target.message = null;
  }
}
