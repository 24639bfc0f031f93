/*
 * Sets up what the other fragments rely on. uber is set in onAttach and realm in onCreate, so both
 * are usable from onCreateView on. onDestroy ends the subscriptions before it closes the Realm.
 */
package com.solvino.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solvino.SolviNo;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

/**
 * Base of the app's fragments: the application (from onAttach), a Realm instance open from
 * onCreate to onDestroy, and the subscriptions to drop in onDestroy.
 */
public abstract class UberBaseFragment extends Fragment {

    /**
     * The runtime class's simple name, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    protected SolviNo uber;

    protected Realm realm;

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        uber = (SolviNo) context.getApplicationContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        // clear disposes the subscriptions but leaves the container usable, and it runs before
        // realm.close so that no callback reaches a closed Realm.
        compositeDisposable.clear();
        realm.close();
        super.onDestroy();
    }
}
