/*
 * Wires ContactsSearchActivity's views and callbacks by id and undoes that wiring on unbind. The
 * search field is looked up once and carries three listeners: clicks go to showKeyboard, editor
 * actions go to onEditorAction, and text changes go to onSearchQuery. The cancel button's clicks
 * go to cancel. The views that hold listeners, and the text watcher, are kept in fields so unbind
 * can detach them before clearing the activity's view fields.
 */
package com.solvino.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;
import com.solvino.layout.SelectedContactsOptionsView;

@SuppressWarnings({
    "unchecked",
    "TypeParameterUnusedInFormals"
})
public class ContactsSearchActivity_ViewBinding implements Unbinder {
    // Set to null by unbind, which also marks the binding as cleared.
    private ContactsSearchActivity target;

    private View searchFieldView;

    // Kept because removeTextChangedListener needs the same watcher instance that was added.
    private TextWatcher searchFieldTextWatcher;

    private View cancelButtonView;

    @UiThread
    public ContactsSearchActivity_ViewBinding(ContactsSearchActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    // A required view that is missing, or has the wrong type, makes the Utils lookups fail here,
    // while the view is being bound.
    @UiThread
    public ContactsSearchActivity_ViewBinding(ContactsSearchActivity target, View source) {
        this.target = target;

        View view;
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        // One lookup serves four bindings, so the error message lists all of them.
        view = Utils.findRequiredView(source, R.id.search_field, "field 'searchField', method 'showKeyboard', method 'onEditorAction', and method 'onSearchQuery'");
        target.searchField = Utils.castView(view, R.id.search_field, "field 'searchField'", EditText.class);
        searchFieldView = view;
        // Clicks go through DebouncingOnClickListener rather than a plain click listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showKeyboard();
            }
        });
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.onEditorAction(p0, p1, p2);
            }
        });
        ((TextView) view).addTextChangedListener(searchFieldTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Only onTextChanged is forwarded, and the CharSequence is cast to Editable to
                // match onSearchQuery's parameter.
                target.onSearchQuery(Utils.castParam(p0, "onTextChanged", 0, "onSearchQuery", 0, Editable.class));
            }
            @Override
            public void afterTextChanged(Editable p0) {
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'cancel'");
        target.cancelButton = view;
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        target.selectedContactsOptionsView = Utils.findRequiredViewAsType(source, R.id.selectedView, "field 'selectedContactsOptionsView'", SelectedContactsOptionsView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsSearchActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progress = null;
        target.searchField = null;
        target.cancelButton = null;
        target.selectedContactsOptionsView = null;

        // Listeners are removed from the views themselves, so the views no longer call back into
        // the activity.
        searchFieldView.setOnClickListener(null);
        ((TextView) searchFieldView).setOnEditorActionListener(null);
        ((TextView) searchFieldView).removeTextChangedListener(searchFieldTextWatcher);
        searchFieldTextWatcher = null;
        searchFieldView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
