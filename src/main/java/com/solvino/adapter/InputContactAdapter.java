/*
 * Drives a contact-entry form made of name-and-picture, input field, add-new, prompt and
 * whitespace rows, and copies it back into a Contact in populateContact. Phone and email fields
 * are counted: setData seeds the counts, and addNewInput and removeInput keep them in step with
 * the list, while any other type counts as one. Each type's fields must be contiguous and directly
 * followed by that type's add-new row, because inserting and greying out find rows from the first
 * field's index plus the count. Focus reports from onEditTextFocusChanged let removeInput hide the
 * keyboard when the focused field is deleted.
 */
package com.solvino.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.garbeno.common.Logger;
import com.solvino.interfaces.AdapterObject;
import com.solvino.interfaces.InputContactInterface;
import com.solvino.model.Contact;
import com.solvino.model.Email;
import com.solvino.model.PhoneNumber;
import com.solvino.objects.InputContactAddNew;
import com.solvino.objects.InputContactField;
import com.solvino.objects.InputContactNamePicture;
import com.solvino.viewholder.InputContactAddNewViewHolder;
import com.solvino.viewholder.InputContactFieldViewHolder;
import com.solvino.viewholder.InputContactNameAndPhotoViewHolder;
import com.solvino.viewholder.InputContactPromptViewHolder;
import com.solvino.viewholder.UberViewHolder;
import com.solvino.viewholder.WhitespaceViewHolder;

import io.realm.RealmList;

import java.util.List;

public class InputContactAdapter extends UberAdapter<AdapterObject> {

    /**
     * Limit on phone or email fields; at the limit addNewInput does nothing and that type's
     * add-new row is greyed out.
     */
    private static final int INPUT_ITEM_MAX = 5;
    /**
     * Phone and email field counts, which must match the rows in data because
     * greyOutAddNewRowOfInputType uses them as offsets.
     */
    private int phoneCount;
    private int emailCount;
    /**
     * Given only to the name-and-photo holder when it is created.
     */
    private InputContactInterface inputContactInterface;
    /**
     * Position of the field that currently has focus, or -1 when none; only onEditTextFocusChanged
     * sets it.
     */
    private int lastFocusedPosition = -1;

    public InputContactAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void setData(List<AdapterObject> data) {
        this.data = data;

        //Count the input fields of each type that are already present.
        for(AdapterObject ao : data) {
            // The counts are only incremented here, not reset first.
            if (ao.getViewType() == AdapterObject.INPUT_CONTACT_FIELD) {
                InputContactField inputContactField = (InputContactField) ao;
                incrementInputTypeCount(inputContactField.getInputType());
            }
        }

        notifyDataSetChanged();
    }

        @Override
    public UberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UberViewHolder holder = null;

        switch (viewType){
            case AdapterObject.INPUT_CONTACT_NAME_PICTURE:
                holder = InputContactNameAndPhotoViewHolder.instantiate(uber, this, parent, inputContactInterface);
                break;
            case AdapterObject.INPUT_CONTACT_FIELD:
                holder = InputContactFieldViewHolder.instantiate(uber, this, parent);
                break;
            case AdapterObject.INPUT_CONTACT_ADD_NEW:
                holder = InputContactAddNewViewHolder.instantiate(uber, this, parent);
                break;
            // Prompt rows get a holder but onBindViewHolder binds nothing into them.
            case AdapterObject.INPUT_CONTACT_PROMPT:
                holder = InputContactPromptViewHolder.instantiate(uber, this, parent);
                break;
            case AdapterObject.WHITESPACE:
                holder = WhitespaceViewHolder.instantiate(uber, this, parent);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(UberViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case AdapterObject.INPUT_CONTACT_NAME_PICTURE:
                ((InputContactNameAndPhotoViewHolder)holder).setData((InputContactNamePicture) data.get(position));
                break;
            case AdapterObject.WHITESPACE:
                ((WhitespaceViewHolder)holder).setData((com.solvino.objects.InputContactWhitespace) data.get(position));
                break;
            case AdapterObject.INPUT_CONTACT_FIELD:
                ((InputContactFieldViewHolder)holder).setData((InputContactField) data.get(position));
                break;
            case AdapterObject.INPUT_CONTACT_ADD_NEW:
                ((InputContactAddNewViewHolder)holder).setData((InputContactAddNew) data.get(position));
                break;
        }
    }

    public void setInputContactInterface(InputContactInterface inputContactInterface) {
        this.inputContactInterface = inputContactInterface;
    }

    /**
     * Replaces the contact's phone and email lists with new empty lists, then copies the names
     * from the name-and-picture row and adds one entry per phone or email field whose text is not
     * blank. Text is trimmed only for the blank check and stored as typed, so fields " " and "555"
     * give one phone, "555". Each non-blank company field overwrites the organization, so the last
     * one wins.
     */
    public Contact populateContact(Contact contact) {
        contact.setPhoneNumbers(new RealmList<PhoneNumber>());
        contact.setEmailAddresses(new RealmList<Email>());

        for(AdapterObject ao : data) {
            if(ao.getViewType() == AdapterObject.INPUT_CONTACT_NAME_PICTURE){
                InputContactNamePicture inputContactNamePicture = (InputContactNamePicture) ao;
                contact.setFirstName(inputContactNamePicture.getFirstName());
                contact.setLastName(inputContactNamePicture.getLastName());
            }
            else if(ao.getViewType() == AdapterObject.INPUT_CONTACT_FIELD) {
                InputContactField inputContactField = (InputContactField) ao;
                switch (inputContactField.getInputType()) {
                    case InputContactField.EMAIL:
                        if(!TextUtils.isEmpty(inputContactField.getText().trim())) {
                            contact.addEmail(new Email(inputContactField.getText()));
                        }
                        break;
                    case InputContactField.PHONE:
                        if(!TextUtils.isEmpty(inputContactField.getText().trim())) {
                            contact.addPhone(new PhoneNumber(inputContactField.getText()));
                        }
                        break;
                    case InputContactField.COMPANY:
                        if(!TextUtils.isEmpty(inputContactField.getText().trim())) {
                            contact.setOrganization(inputContactField.getText());
                        }
                        break;
                }
            }
        }
        return contact;
    }

    /**
     * Every name-and-picture row gets the URI and is refreshed.
     */
    public void changeContactPicture(Uri uri) {
        for(int i=0; i<getItemCount(); i++) {
            if(getItemViewType(i) == AdapterObject.INPUT_CONTACT_NAME_PICTURE){
                InputContactNamePicture inputContactNamePicture = (InputContactNamePicture) data.get(i);
                inputContactNamePicture.setImageUri(uri);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Same as the URI version but stores a file path.
     */
    public void changeContactPicture(String path) {
        for(int i=0; i<getItemCount(); i++) {
            if(getItemViewType(i) == AdapterObject.INPUT_CONTACT_NAME_PICTURE){
                InputContactNamePicture inputContactNamePicture = (InputContactNamePicture) data.get(i);
                inputContactNamePicture.setImagePath(path);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Does nothing once the type is at INPUT_ITEM_MAX. When the type has exactly one field before
     * this call, that field's delete flag is set; only if it is empty is its holder told directly
     * to show the button, since that row is not notified.
     */
    public void addNewInput(int inputType) {
        if(getInputTypeCount(inputType)<INPUT_ITEM_MAX) {
            int baseInputIndex = getFirstIndexOfInputType(inputType);
            if(getInputTypeCount(inputType)==1) {
                InputContactField baseInput = (InputContactField) getItem(baseInputIndex);
                if(baseInput != null) {
                    baseInput.setShowDelete(true);
                    if(TextUtils.isEmpty(baseInput.getText())) {
                        InputContactFieldViewHolder inputContactFieldViewHolder = (InputContactFieldViewHolder) baseInput.getViewHolder();
                        inputContactFieldViewHolder.showDeleteButton();
                    }
                }
            }
            // Inserts before the first non-field row after the type's first field, which is its
            // add-new row: with phone fields at 3 and 4 and the add-new row at 5, the new field
            // goes in at 5 and the add-new row moves to 6. If no such row exists, nothing is
            // inserted and the count is unchanged.
            for(int i=baseInputIndex+1; i<getItemCount(); i++){
                AdapterObject ao = getItem(i);
                if(ao != null
                        && ao.getViewType() != AdapterObject.INPUT_CONTACT_FIELD) {
                    data.add(i, new InputContactField(uber, inputType, "", true));
                    incrementInputTypeCount(inputType);
                    notifyItemInserted(i);
                    break;
                }
            }

            // The fifth field greys out the add-new row, which then sits at first index plus
            // count.
            if(getInputTypeCount(inputType) >= INPUT_ITEM_MAX) {
                greyOutAddNewRowOfInputType(inputType, true);
            }
        }
    }

    /**
     * The last field of a type is cleared instead of removed, so every type keeps at least one
     * field; otherwise the row at position is removed and the count drops.
     */
    public void removeInput(int inputType, int position) {
        if (getInputTypeCount(inputType) == 1) {
            int baseInputIndex = getFirstIndexOfInputType(inputType);
            clearInput(baseInputIndex);
        }
        else {
            data.remove(position);
            notifyItemRemoved(position);
            decrementInputTypeCount(inputType);
            // The keyboard is hidden only when the removed row had focus; any exception from the
            // input method service is logged at info level and ignored.
            if(lastFocusedPosition == position) {
                View v = getActivity().getCurrentFocus();
                if(v != null) {
                    try {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    catch (Exception e) {
                        Logger.log(InputContactAdapter.class.getSimpleName(), e, Logger.LEVEL.I);
                    }
                }
            }

            // With one field left, its delete button follows whether it holds text: hidden when
            // empty, shown otherwise, with flag and holder set together.
            if(getInputTypeCount(inputType)==1) {
                int baseInputIndex = getFirstIndexOfInputType(inputType);
                InputContactField baseInput = (InputContactField) getItem(baseInputIndex);
                if(TextUtils.isEmpty(baseInput.getText())) {
                    baseInput.setShowDelete(false);
                    InputContactFieldViewHolder inputContactFieldViewHolder = (InputContactFieldViewHolder) baseInput.getViewHolder();
                    inputContactFieldViewHolder.hideDeleteButton();
                }
                else {
                    baseInput.setShowDelete(true);
                    InputContactFieldViewHolder inputContactFieldViewHolder = (InputContactFieldViewHolder) baseInput.getViewHolder();
                    inputContactFieldViewHolder.showDeleteButton();
                }
            }
        }

        // Any removal or clear that leaves the count below the limit un-greys the add-new row; for
        // uncounted types, which always report 1, this runs every time.
        if(getInputTypeCount(inputType) < INPUT_ITEM_MAX) {
            greyOutAddNewRowOfInputType(inputType, false);
        }
    }

    /**
     * Losing focus resets the position to -1, so only a field focused at the moment of removal
     * triggers hiding the keyboard.
     */
    public void onEditTextFocusChanged(int position, boolean hasFocus) {
        if(hasFocus) {
            lastFocusedPosition = position;
        }
        else {
            lastFocusedPosition = -1;
        }
    }

    /**
     * Marks every phone and email field as in error and refreshes it; nothing in this adapter
     * clears the flag.
     */
    public void showErrorOnPhoneAndEmail() {
        for(int i =0; i<getItemCount(); i++) {
            if(getItem(i) != null) {
                if(getItem(i).getViewType() == AdapterObject.INPUT_CONTACT_FIELD) {
                    InputContactField inputContactField = (InputContactField) getItem(i);
                    if(inputContactField.getInputType() == InputContactField.EMAIL
                            || inputContactField.getInputType() == InputContactField.PHONE) {
                        inputContactField.setErrorShowing(true);
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Resets the field's text and delete flag in the row object only; the row is not notified
     * here.
     */
    private void clearInput(int baseInputIndex) {
        AdapterObject ao = getItem(baseInputIndex);
        if (ao != null
                && ao.getViewType() == AdapterObject.INPUT_CONTACT_FIELD) {
            InputContactField baseInput = (InputContactField) ao;
            baseInput.setShowDelete(false);
            baseInput.setText("");
        }
    }

    /**
     * Index of the first field of inputType, or -1 when there is none.
     */
    private int getFirstIndexOfInputType(int inputType) {
        for(int i=0; i<getItemCount(); i++) {
            AdapterObject ao = getItem(i);
            if(ao != null
                    && ao.getViewType() == AdapterObject.INPUT_CONTACT_FIELD
                    && ((InputContactField) ao).getInputType() == inputType){
                return i;
            }
        }
        return -1;
    }

    private void greyOutAddNewRowOfInputType(int inputType, boolean greyOut) {
        // First phone field at 3 with a count of 2 gives index 5; if the row there is not an
        // InputContactAddNew the cast throws ClassCastException.
        int addNewIndex = getFirstIndexOfInputType(inputType) + getInputTypeCount(inputType);
        InputContactAddNew addNewRow = (InputContactAddNew) data.get(addNewIndex);
        addNewRow.setGreyedOut(greyOut);
        notifyItemChanged(addNewIndex);
    }

    /**
     * Only phone and email are counted; any other type reports 1, so it never reaches the limit
     * and removeInput always clears it instead of removing it.
     */
    public int getInputTypeCount(int inputType) {
        switch (inputType) {
            case InputContactField.PHONE: {
                return phoneCount;
            }
            case InputContactField.EMAIL: {
                return emailCount;
            }
            default:
                return 1;
        }
    }

    /**
     * Other types change no counter, matching the fixed 1 from getInputTypeCount.
     */
    private void incrementInputTypeCount(int inputType) {
        switch (inputType) {
            case InputContactField.PHONE: {
                phoneCount++;
                break;
            }
            case InputContactField.EMAIL: {
                emailCount++;
                break;
            }
        }
    }

    private void decrementInputTypeCount(int inputType) {
        switch (inputType) {
            case InputContactField.PHONE: {
                phoneCount--;
                break;
            }
            case InputContactField.EMAIL: {
                emailCount--;
                break;
            }
        }
    }
}
