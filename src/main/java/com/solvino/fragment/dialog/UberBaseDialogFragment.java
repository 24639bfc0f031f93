/*
 * requireActivity throws while the dialog is not attached, so init works only from onAttach on;
 * until init runs, uber is null.
 */
package com.solvino.fragment.dialog;

import androidx.fragment.app.DialogFragment;

import com.solvino.SolviNo;

/**
 * Base of the app's dialogs. Subclasses call init() first in onCreateView, which sets uber.
 */
public abstract class UberBaseDialogFragment extends DialogFragment {

    protected SolviNo uber;

    protected void init() {
        uber = (SolviNo) requireActivity().getApplication();
    }
}
