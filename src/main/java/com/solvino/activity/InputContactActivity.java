/*
 * Creates a contact or edits a stored one, chosen by whether the contact-id extra matches a Realm
 * record. An InputContactFragment holds the form. Save validates the form, requires a connection,
 * and calls the create or edit API. On success the result is written to Realm, a new picture is
 * uploaded if one was chosen, and then a toast is shown and the activity closes. Going back with
 * unsaved changes asks whether to save or discard.
 */
package com.solvino.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbeno.common.Logger;
import com.solvino.R;
import com.solvino.fragment.InputContactFragment;
import com.solvino.model.Contact;
import com.solvino.model.ContactPicture;
import com.solvino.network.Api;
import com.solvino.util.DialogUtil;
import com.solvino.util.GlobalUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Activity for creating a new Contact or editing an existing one.
 *
 */

public class InputContactActivity extends UberBaseActivity {
    private static final String TAG = InputContactActivity.class.getSimpleName();

    /**
     * Mode values, limited by the Mode IntDef. They pick the API call, the title and the success
     * text.
     */
    private static final int CREATE = 0;
    private static final int EDIT = 1;
    @IntDef({CREATE, EDIT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {}
    private static final String CONTACT_ID_EXTRA = "contactId";

    /**
     * Set only in setData, which onCreate calls before anything reads it.
     */
    @Mode private int mode;
    private Contact contact;
    private InputContactFragment inputContactFragment;
    private ProgressDialog progressDialog;
    /**
     * Holds the save and picture requests, so onDestroy can drop their callbacks when the activity
     * goes away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Builds an Intent for creating a Contact, or for editing the local Contact with the given id.
     *
     *
     * @return an Intent for starting this Activity.
     */
    @NonNull public static Intent getStartIntent(@NonNull Context context, @Nullable String localContactId) {
        Intent intent = new Intent(context, InputContactActivity.class);

        // A null or empty id leaves the extra out, so setData treats the launch as CREATE.
        if (!TextUtils.isEmpty(localContactId)) {
            intent.putExtra(CONTACT_ID_EXTRA, localContactId);
        }

        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_contact);
        ButterKnife.bind(this);
        // setData must run first, because the title and the fragment below both read mode and
        // contact.
        setData();

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setActionBarTypeface(getString(mode == EDIT ? R.string.edit_contact : R.string.new_contact));

        // The fragment is built from the contact's UcContactId, so contact must not be null by
        // this point.
        inputContactFragment = InputContactFragment.newInstance(contact.getUcContactId());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, inputContactFragment)
                .commit();
    }

    @Override protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.input_contact, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The done item saves and reports the menu event as handled. The home item goes
            // through onBackPressed, so the unsaved-changes check applies there too.
            case R.id.done:
                save();
                return true;
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed() {
        // The form counts as changed when a new image has been picked or any editable field
        // differs. In the dialog, one listener saves and the other calls the superclass back
        // handling, which skips this check.
        if (inputContactFragment.getNewContactImage() != null ||
                    !contact.containsSameEditableFields(inputContactFragment.getContact())) {
            DialogUtil.showDiscardUnsavedChangesDialog(this, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialogInterface, int i) {
                    save();
                }
            }, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialogInterface, int i) {
                    InputContactActivity.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    private void setData() {
        // An id with no matching Realm record leaves contact null, so the next check falls back to
        // CREATE with an empty Contact.
        if (getIntent().hasExtra(CONTACT_ID_EXTRA)) {
            mode = EDIT;
            contact = realm.where(Contact.class).equalTo("id", getIntent().getStringExtra(CONTACT_ID_EXTRA))
                              .findFirst();
        }

        if (contact == null) {
            mode = CREATE;
            contact = new Contact();
        }
    }

    private void save() {
        // An invalid form or a missing connection both return with no dialog. This method shows
        // nothing for the offline case.
        if (!inputContactFragment.validateInput()) {
            return;
        }

        if (!uber.isConnected()) {
            return;
        }

        Observable<Contact> saveContactObservable;
        // This local variable shadows the field and holds the edited copy from the fragment. The
        // field keeps the originally loaded values.
        Contact contact = inputContactFragment.getContact();
        switch (mode) {
            case CREATE:
                saveContactObservable = Api.getInstance().createContact(contact);
                progressDialog = DialogUtil.makeProgressDialog(this, getString(R.string.progress), getString(R.string.creating_contact));
                break;
            case EDIT:
                saveContactObservable = Api.getInstance().editContact(contact);
                progressDialog = DialogUtil.makeProgressDialog(this, getString(R.string.progress), getString(R.string.updating_contact));
                break;
            // Not reachable while mode only takes the two IntDef values.
            default:
                return;
        }

        // Whether to upload a picture is decided here, when the save starts, and passed to the
        // success callback.
        boolean saveContactImage = inputContactFragment.getNewContactImage() != null;
        disposables.add(saveContactObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onContactSuccess(saveContactImage), onError(getString(R.string.error_save_contact))));
    }

    private void savePicture(Contact contact) {
        disposables.add(Api.getInstance().postContactPicture(contact.getUcContactId(), inputContactFragment.getNewContactImage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onContactPictureSuccess(), onError(getString(R.string.error_save_contact_image))));
    }

    @NonNull private Consumer<Contact> onContactSuccess(final boolean saveContactImage) {
        return new Consumer<Contact>() {
            @Override public void accept(Contact contact) {
                realm.beginTransaction();
                // In EDIT mode, the record found by the launch id is deleted and the server's
                // returned contact is inserted, both in one transaction.
                if (mode == EDIT) {
                    realm.where(Contact.class)
                            .equalTo("id", getIntent().getStringExtra(CONTACT_ID_EXTRA))
                            .findAll()
                            .deleteAllFromRealm();
                }
                realm.insert(contact);
                realm.commitTransaction();

                // When a picture follows, the progress dialog stays open and the activity only
                // finishes after the upload succeeds.
                if (saveContactImage) {
                    savePicture(contact);
                } else {
                    DialogUtil.dismissProgressDialog(progressDialog);
                    showContactSuccessToast();
                    finish();
                }
            }
        };
    }

    @NonNull private Consumer<ContactPicture> onContactPictureSuccess() {
        return new Consumer<ContactPicture>() {
            @Override public void accept(ContactPicture picture) {
                DialogUtil.dismissProgressDialog(progressDialog);
                showContactSuccessToast();
                finish();
            }
        };
    }

    /**
     * A failure logs, shows a toast and dismisses the dialog, but keeps the activity open so the
     * user can try again.
     */
    @NonNull private Consumer<Throwable> onError(final String toastMessage) {
        return new Consumer<Throwable>() {
            @Override public void accept(Throwable e) {
                Logger.log(TAG, e);
                GlobalUtil.toast(InputContactActivity.this, toastMessage);
                DialogUtil.dismissProgressDialog(progressDialog);
            }
        };
    }

    private void showContactSuccessToast() {
        // The success text follows the mode fixed in setData.
        String message = getString(mode == CREATE ? R.string.contact_create_success : R.string.contact_edit_success);
        GlobalUtil.toast(InputContactActivity.this, message);
    }
}
