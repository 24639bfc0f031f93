/*
 * Builds a pager whose first tab shows HistoryFragment and second UpcomingFragment, titled with
 * the upper-cased history and upcoming strings; tab order follows the order of the addPagerItem
 * calls.
 */
package com.solvino.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.solvino.R;
import com.solvino.fragment.HistoryFragment;
import com.solvino.fragment.UpcomingFragment;

public class ConferencesPagerAdapter extends UberPagerAdapter {


    public ConferencesPagerAdapter(Context c, FragmentManager fm) {
        super(fm);
        addPagerItem(new UberPagerAdapterItem(c.getString(R.string.history).toUpperCase(), null, HistoryFragment.class));
        addPagerItem(new UberPagerAdapterItem(c.getString(R.string.upcoming).toUpperCase(), null, UpcomingFragment.class));
    }

}
