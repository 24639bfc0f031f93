/*
 * Edits a single contact, either a new one or a detached copy of a stored one, as a list of
 * editable rows. onCreateView loads the contact and hands rows built by getAdapterData to
 * InputContactAdapter, which calls back through InputContactInterface. Picking or capturing a
 * picture goes through a chooser dialog, the permission and activity result callbacks, and then
 * the adapter. The decoded bitmap is kept for getNewContactImage. getContact and validateInput
 * read the edited values back out of the adapter.
 */
package com.solvino.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbeno.common.ViewUtil;
import com.solvino.R;
import com.solvino.adapter.InputContactAdapter;
import com.solvino.interfaces.AdapterObject;
import com.solvino.interfaces.InputContactInterface;
import com.solvino.media.MediaUtil;
import com.solvino.model.Contact;
import com.solvino.model.Email;
import com.solvino.model.PhoneNumber;
import com.solvino.model.Storage;
import com.solvino.objects.InputContactAddNew;
import com.solvino.objects.InputContactField;
import com.solvino.objects.InputContactNamePicture;
import com.solvino.objects.InputContactPrompt;
import com.solvino.objects.InputContactWhitespace;
import com.solvino.util.DialogUtil;
import com.solvino.util.GlobalUtil;
import com.solvino.util.PermissionsUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class InputContactFragment extends UberBaseFragment implements InputContactInterface {
  /**
   * Request code for a camera capture. It and REQUEST_PICK_IMAGE are handed to the chooser dialog
   * and matched in onActivityResult.
   */
  private static final int REQUEST_IMAGE_CAPTURE = 11;
  
  private static final int REQUEST_PICK_IMAGE = 10;
  
  public static final String TAG = "InputContactFragment";
  
  public static final String UC_CONTACT_ID_EXTRA = "ucContactId";
  
  /**
   * Last picture decoded from a pick or capture, or null if none succeeded. It is exposed through
   * getNewContactImage.
   */
  private Bitmap bitmap;
  
  /**
   * Detached contact being edited; getContact has the adapter fill it from the rows.
   */
  private Contact contact;
  
  private InputContactAdapter inputContactAdapter;
  
  @BindView(R.id.list)
  RecyclerView recyclerView;
  
  /**
   * File path of a captured photo, filled from Storage when it is still null as the capture result
   * arrives.
   */
  private String profilePhotoPath;
  
  /**
   * A null or empty id leads onCreateView to start a new contact.
   */
  public static InputContactFragment newInstance(String contactId) {
    InputContactFragment inputContactFragment = new InputContactFragment();
    Bundle bundle = new Bundle();
    bundle.putString(UC_CONTACT_ID_EXTRA, contactId);
    inputContactFragment.setArguments(bundle);
    return inputContactFragment;
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_input_contact, container, false);
    ButterKnife.bind(this, view);
    this.inputContactAdapter = new InputContactAdapter(getActivity());
    this.inputContactAdapter.setInputContactInterface(this);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    this.recyclerView.setLayoutManager(linearLayoutManager);
    this.recyclerView.setAdapter(this.inputContactAdapter);
    this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
          public void onScrolled(RecyclerView scrolledView, int dx, int dy) {
            super.onScrolled(scrolledView, dx, dy);
            View currentFocus = InputContactFragment.this.getActivity().getCurrentFocus();
            if (currentFocus == null)
              return; 
            // The soft keyboard is hidden during scrolling only when the focused view is not an
            // EditText. With no focused view nothing happens.
            if (!(currentFocus instanceof EditText)) {
              currentFocus = InputContactFragment.this.getActivity().getCurrentFocus();
              if (currentFocus != null)
                ((InputMethodManager)InputContactFragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0); 
            } 
          }
        });
    Bundle arguments = getArguments();
    // The id comes from the arguments set by newInstance.
    String contactId = arguments.getString(UC_CONTACT_ID_EXTRA);
    if (TextUtils.isEmpty(contactId)) {
      this.contact = new Contact();
    } else {
      Realm realm = Realm.getDefaultInstance();
      Contact contact = realm.where(Contact.class).equalTo("id", contactId).findFirst();
      // A detached copy is edited so changes stay out of Realm until saved and the instance can be
      // closed right away. A missing id falls back to a new contact.
      this.contact = contact != null ? realm.copyFromRealm(contact) : new Contact();
      realm.close();
    } 
    this.inputContactAdapter.setData(getAdapterData(this.contact));
    return view;
  }
  
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Either permission code reopens the picture chooser even if some grant was denied; a
    // toast is shown per denied permission.
    if (PermissionsUtil.REQUEST_FILE == requestCode || PermissionsUtil.REQUEST_CAMERA == requestCode) {
      for (int index = 0; index < permissions.length; index++) {
        if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
          GlobalUtil.toast(this.uber, getString(R.string.need_file_permissions));
        } 
      } 
      changeProfilePicture(); 
    } 
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled picks leave the current picture.
    if (Activity.RESULT_OK != resultCode)
      return; 
    // Result codes other than the two request codes are ignored.
    if (requestCode != REQUEST_PICK_IMAGE) {
      if (requestCode == REQUEST_IMAGE_CAPTURE) {
        // The camera writes to a file, so the image is decoded from the stored path. A null bitmap
        // leaves the picture unchanged.
        restoreCurrentPhotoPath();
        this.bitmap = MediaUtil.getBitmapFromPath(this.profilePhotoPath);
        if (this.bitmap != null)
          changeContactPicture(this.profilePhotoPath); 
      } 
    } else {
      // The gallery pick and camera capture codes match those passed to the chooser dialog.
      this.bitmap = MediaUtil.getBitmapFromUri(data.getData(), getActivity());
      if (this.bitmap != null)
        changeContactPicture(data.getData()); 
    } 
  }
  
  public Contact getContact() {
    // The result is built through the adapter's populateContact from the held contact, so
    // validateInput sees the values currently in the rows.
    return this.inputContactAdapter.populateContact(this.contact);
  }
  
  public Bitmap getNewContactImage() {
    return this.bitmap;
  }
  
  public void changeContactPicture(Uri uri) {
    this.inputContactAdapter.changeContactPicture(uri);
  }
  
  public void changeContactPicture(String path) {
    this.inputContactAdapter.changeContactPicture(path);
  }
  
  /**
   * At least one phone number or email is required. A contact with no phones and no emails gets an
   * error on both sections and false, while a single email alone passes.
   */
  public boolean validateInput() {
    Contact contact = getContact();
    if (contact.getPhoneNumbers().isEmpty() && contact.getEmailAddresses().isEmpty()) {
      this.inputContactAdapter.showErrorOnPhoneAndEmail();
      return false;
    } 
    return true;
  }
  
  public void changeProfilePicture() {
    // Both request codes are passed so the chosen source reports back to onActivityResult under
    // the matching code.
    DialogUtil.showChoosePictureDialog(this.uber, getActivity(), this, REQUEST_PICK_IMAGE, REQUEST_IMAGE_CAPTURE);
  }
  
  /**
   * Builds rows in a fixed order: name and picture, organization, gap, phones, emails, gap,
   * prompt.
   */
  private List<AdapterObject> getAdapterData(Contact contact) {
    ArrayList<AdapterObject> rows = new ArrayList<>();
    rows.add(new InputContactNamePicture(contact.getFirstName(), contact.getLastName(), contact.getImageUrl()));
    rows.add(new InputContactField(this.uber, InputContactField.COMPANY, contact.getOrganization()));
    // Spacers are given in dp and converted to pixels here: 15 dp above the phones and 90 dp
    // before the prompt.
    rows.add(new InputContactWhitespace(ViewUtil.INSTANCE.dpToPx(this.uber, 15.0F)));
    // With no numbers, one blank phone field and an add button appear. Stored numbers each get a
    // row, and the add button stays only below five, so four numbers show it and five hide it.
    if (contact.getPhoneNumbers().isEmpty()) {
      rows.add(new InputContactField(this.uber, InputContactField.PHONE, ""));
      rows.add(new InputContactAddNew(getString(R.string.add_number), InputContactField.PHONE, false));
    } else {
      for (PhoneNumber phoneNumber : contact.getPhoneNumbers())
        rows.add(new InputContactField(this.uber, InputContactField.PHONE, phoneNumber.getDisplay(), true)); 
      if (contact.getPhoneNumbers().size() < 5)
        rows.add(new InputContactAddNew(getString(R.string.add_number), InputContactField.PHONE, false)); 
    } 
    // Emails follow the same rule as phones, with the same limit of five.
    if (contact.getEmailAddresses().isEmpty()) {
      rows.add(new InputContactField(this.uber, InputContactField.EMAIL, ""));
      rows.add(new InputContactAddNew(getString(R.string.add_email), InputContactField.EMAIL, false));
    } else {
      for (Email email : contact.getEmailAddresses())
        rows.add(new InputContactField(this.uber, InputContactField.EMAIL, email.getActual(), true)); 
      if (contact.getEmailAddresses().size() < 5)
        rows.add(new InputContactAddNew(getString(R.string.add_email), InputContactField.EMAIL, false)); 
    } 
    rows.add(new InputContactWhitespace(ViewUtil.INSTANCE.dpToPx(this.uber, 90.0F)));
    rows.add(new InputContactPrompt());
    return rows;
  }
  
  private void restoreCurrentPhotoPath() {
    // The path is filled only when it is null, so a path already held is kept.
    if (this.profilePhotoPath == null)
      this.profilePhotoPath = Storage.getInstance().getPhotoPath(); 
  }
}
