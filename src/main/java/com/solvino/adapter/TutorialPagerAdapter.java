/*
 * Supplies a fixed three-page tutorial pager: two TutorialPageFragment pages and a final
 * TutorialYoutubePageFragment, each told its position through the index argument.
 */
package com.solvino.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.solvino.fragment.TutorialPageFragment;
import com.solvino.fragment.TutorialYoutubePageFragment;

public class TutorialPagerAdapter extends UberPagerAdapter {
    public TutorialPagerAdapter(@NonNull FragmentManager fragmentManager) {
        super(fragmentManager);

        // tutorial pages
        addPagerItem(new UberPagerAdapterItem(0, TutorialPageFragment.class));
        // Same fragment class as page 0; only the index argument, stored as the string "1", tells
        // the two pages apart.
        addPagerItem(new UberPagerAdapterItem(1, TutorialPageFragment.class));
        // Also add the last page with the youtube video
        addPagerItem(new UberPagerAdapterItem(2, TutorialYoutubePageFragment.class));
    }
}
