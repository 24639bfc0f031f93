/*
 * Builds a three-tab pager of frequent, recent and personal contact fragments, in that order,
 * titled from string resources as they are, with no case change.
 */
package com.solvino.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.solvino.R;
import com.solvino.fragment.FrequentContactsFragment;
import com.solvino.fragment.LocalContactsFragment;
import com.solvino.fragment.RecentContactsFragment;

public class ContactsPagerAdapter extends UberPagerAdapter {

    public ContactsPagerAdapter(Context c, FragmentManager fm) {
        super(fm);
        addPagerItem(new UberPagerAdapterItem(c.getString(R.string.frequent), null, FrequentContactsFragment.class));
        addPagerItem(new UberPagerAdapterItem(c.getString(R.string.recent), null, RecentContactsFragment.class));
        addPagerItem(new UberPagerAdapterItem(c.getString(R.string.personal), null, LocalContactsFragment.class));
    }

}
