/*
 * Base FragmentPagerAdapter that keeps an ordered list of page descriptions, each with a fragment
 * class, a title and string arguments. Subclasses register pages with addPagerItem, as
 * TutorialPagerAdapter does in its constructor. getCount and getPageTitle read that list, and
 * getItem creates a new fragment by reflection and gives it the page's arguments as a Bundle.
 */
package com.solvino.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garbeno.common.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

abstract class UberPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = UberPagerAdapter.class.getSimpleName();
    private static final String INDEX = "index";
    private final ArrayList<UberPagerAdapterItem> items = new ArrayList<>();

    UberPagerAdapter(@NonNull FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Copies each map entry into the bundle as a String; a null map leaves the bundle unchanged.
     */
    public static void mapToBundle(HashMap<String, String> map, Bundle bundle) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).title;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        UberPagerAdapterItem uberPagerAdapterItem = items.get(position);
        // A fresh Bundle on each call, so fragments created for the same page never share an
        // arguments object.
        Bundle fragmentBundle = new Bundle();
        mapToBundle(uberPagerAdapterItem.map, fragmentBundle);

        try {
            // newInstance needs an accessible no-argument constructor; any failure, including a
            // class that is not a Fragment, is caught and logged under TAG.
            Fragment fragment = (Fragment) uberPagerAdapterItem.clazz.newInstance();
            fragment.setArguments(fragmentBundle);
            return fragment;
        } catch (Exception e) {
            Logger.log(TAG, e, Logger.LEVEL.E);
        }

        return null;
    }

    private UberPagerAdapterItem getPagerItem(int position) {
        return items.get(position);
    }

    void addPagerItem(UberPagerAdapterItem uberPagerAdapterItem) {
        items.add(uberPagerAdapterItem);
    }

    /**
     * An inner class rather than a static one, so each item must be created from within an
     * UberPagerAdapter instance.
     */
    public class UberPagerAdapterItem {
        public final String title;
        public final HashMap<String, String> map;
        public final Class<?> clazz;

        @SuppressWarnings("unused")
        public UberPagerAdapterItem(String pagerTitle, HashMap<String, String> fragmentArgs, Class<?> fragmentClass) {
            title = pagerTitle;
            map = fragmentArgs;
            clazz = fragmentClass;
        }

        @SuppressWarnings("SameParameterValue")
        public UberPagerAdapterItem(int index, Class<?> fragmentClass) {
            this.title = "";
            HashMap<String, String> fragmentMap = new HashMap<>();
            fragmentMap.put(INDEX, "" + index);
            map = fragmentMap;
            clazz = fragmentClass;
        }
    }
}
