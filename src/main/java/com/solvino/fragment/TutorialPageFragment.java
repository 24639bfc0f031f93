/*
 * Inflates one of two tutorial page layouts, chosen by the "index" string argument.
 */
package com.solvino.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.solvino.R;

public class TutorialPageFragment extends UberBaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId;
        // The index arrives as a string and defaults to "0". Index 0 picks page one, while any
        // other number, such as 1 or 5, picks page two. A non-numeric string makes Integer.valueOf
        // throw NumberFormatException.
        String indexString = getArguments().getString("index", "0");
        int index = Integer.valueOf(indexString);
        switch (index) {
            case 0:
                layoutId = R.layout.fragment_tutorial_page_one;
                break;
            default:
                layoutId = R.layout.fragment_tutorial_page_two;
                break;
        }

        return inflater.inflate(layoutId, container, false);
    }
}
