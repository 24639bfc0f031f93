/*
 * Inflates the search_contact_header layout for a fixed header row and reports its divider
 * settings to DividerItemDecoration through the DividerItem interface. No views or clicks are
 * declared for binding, so the ButterKnife.bind call has no fields to fill here.
 */
package com.solvino.viewholder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;
import com.solvino.layout.DividerItemDecoration;

public class SearchContactFrequentHeaderViewHolder extends UberViewHolder
    implements DividerItemDecoration.DividerItem {

  public static SearchContactFrequentHeaderViewHolder instantiate(SolviNo uber,
                                                                  UberAdapter adapter,
                                                                  ViewGroup parent) {
    return new SearchContactFrequentHeaderViewHolder
        (uber, createView(parent, R.layout.search_contact_header), adapter);
  }

  private SearchContactFrequentHeaderViewHolder(SolviNo uber, View view,
                                                UberAdapter adapter) {
    super(uber, view, adapter);
    ButterKnife.bind(this, view);
  }

  /**
   * All three divider values are 0: position BOTTOM, start x 0, end x 0, whatever defaultEndX is
   * passed in.
   */
  @Override public int getDividerPosition() {
    // The header asks for its divider below the row rather than above it.
    return DividerItemDecoration.BOTTOM;
  }

  @Override public float getDividerStartX() {
    return 0;
  }

  @Override public float getDividerEndX(float defaultEndX) {
    return 0;
  }
}
