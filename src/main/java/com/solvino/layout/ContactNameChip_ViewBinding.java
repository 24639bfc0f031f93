/*
 * Wires clicks on a ContactNameChip, or on a given source view, to its onClick through a
 * debouncing listener that filters rapid repeated clicks. unbind removes that listener and drops
 * both references, and throws if the bindings were already cleared.
 */
package com.solvino.layout;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class ContactNameChip_ViewBinding implements Unbinder {
  private ContactNameChip target;

  private View viewSource;

  public ContactNameChip_ViewBinding(ContactNameChip target) {
    this(target, target);
  }

  public ContactNameChip_ViewBinding(final ContactNameChip target, View source) {
    this.target = target;

    View view;
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
