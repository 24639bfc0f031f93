/*
 * Unbinder for InputContactFragment. It sets the fragment's recyclerView from the view with id
 * list and clears it on unbind; a second unbind throws IllegalStateException.
 */
package com.solvino.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.R;

/**
 * Binds the views of InputContactFragment: the list that holds the contact's form.
 */
public class InputContactFragment_ViewBinding implements Unbinder {
  private InputContactFragment target;

  public InputContactFragment_ViewBinding(InputContactFragment target, View view) {
    this.target = target;
    // findRequiredViewAsType throws when list is missing or is not a RecyclerView, so construction
    // fails in that case.
    target.recyclerView = Utils.<RecyclerView>findRequiredViewAsType(view, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InputContactFragment inputContactFragment = this.target;
    if (inputContactFragment == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    inputContactFragment.recyclerView = null;
  }
}
