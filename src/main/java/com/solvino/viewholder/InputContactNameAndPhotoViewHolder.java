/*
 * Binds an editable first name, last name and contact photo row to an InputContactNamePicture and
 * writes each edit back into that object. setData takes off the previous bind's text watchers,
 * fills the fields, picks the photo source and overlay, then attaches new watchers that hold the
 * current object. Tapping either overlay hands picture choice to the InputContactInterface given
 * at creation. The view fields are filled by ButterKnife.bind in the constructor, so setData must
 * only run after construction.
 */
package com.solvino.viewholder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;
import com.solvino.interfaces.InputContactInterface;
import com.solvino.media.MediaUtil;
import com.solvino.objects.InputContactNamePicture;

public class InputContactNameAndPhotoViewHolder extends UberViewHolder {

    @BindView(R.id.firstName) EditText firstName;
    @BindView(R.id.lastName) EditText lastName;
    @BindView(R.id.contactImage) ImageView contactImage;
    @BindView(R.id.tapToAddNew) View tapToAddNewOverlay;
    @BindView(R.id.tapToEdit) View tapToEditOverlay;

    /**
     * Receives the picture-change request from both overlays; set once in the constructor and
     * never replaced.
     */
    private final InputContactInterface inputContactInterface;

    /**
     * Watchers of the current bind, kept so the next setData can detach them; null until the first
     * setData.
     */
    private TextWatcher firstNameWatcher;
    private TextWatcher lastNameWatcher;

    /**
     * Inflates input_contact_name_and_photo under parent and wraps it; the constructor is private,
     * so this is the way to create a holder.
     */
    public static InputContactNameAndPhotoViewHolder instantiate(SolviNo uber,
                                                                 UberAdapter adapter,
                                                                 ViewGroup parent,
                                                                 InputContactInterface inputContactInterface) {

        return new InputContactNameAndPhotoViewHolder(
                uber, createView(parent, R.layout.input_contact_name_and_photo), adapter, inputContactInterface);
    }

    private InputContactNameAndPhotoViewHolder(SolviNo uber,
                                               View view,
                                               UberAdapter adapter,
                                               InputContactInterface inputContactInterface) {
        super(uber, view, adapter);
        this.inputContactInterface = inputContactInterface;
        // Fills the @BindView fields and wires the @OnClick handler; every later use of the view
        // fields depends on this having run.
        ButterKnife.bind(this, view);
    }

    /**
     * Both watchers are replaced together, so a non-null firstNameWatcher is taken to mean
     * lastNameWatcher is set as well.
     */
    public void setData(final InputContactNamePicture nameAndPhoto) {

        // The watchers of an earlier bind are taken off; the first bind has none.
        if (firstNameWatcher != null) {
            firstName.removeTextChangedListener(firstNameWatcher);
            lastName.removeTextChangedListener(lastNameWatcher);
        }

        // These setText calls run while no watcher is attached, so they neither copy this item's
        // names into the object of an earlier bind nor echo them back into nameAndPhoto.
        firstName.setText(nameAndPhoto.getFirstName());
        lastName.setText(nameAndPhoto.getLastName());

        if(nameAndPhoto.getImagePath() != null) {
            MediaUtil.loadCircularImage(uber, contactImage, "file://" + nameAndPhoto.getImagePath());
            tapToAddNewOverlay.setVisibility(View.GONE);
            tapToEditOverlay.setVisibility(View.VISIBLE);
        } else if (nameAndPhoto.getImageUri() != null) {
            MediaUtil.loadCircularImage(uber, contactImage, nameAndPhoto.getImageUri());
            tapToAddNewOverlay.setVisibility(View.GONE);
            tapToEditOverlay.setVisibility(View.VISIBLE);
        } else if (nameAndPhoto.getImageUrl() != null) {
            MediaUtil.loadCircularImage(uber, contactImage, nameAndPhoto.getImageUrl());
            tapToAddNewOverlay.setVisibility(View.GONE);
            tapToEditOverlay.setVisibility(View.VISIBLE);
        } else {
            tapToAddNewOverlay.setVisibility(View.VISIBLE);
            tapToEditOverlay.setVisibility(View.GONE);
        }

        // Each watcher holds this call's nameAndPhoto, which is why both are rebuilt on every bind
        // instead of once.
        firstNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the whole current text after each change, so clearing the field stores an
                // empty string.
                nameAndPhoto.setFirstName(s.toString());


            }
        };

        lastNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                nameAndPhoto.setLastName(s.toString());


            }
        };

        // Attaching last keeps the watchers from seeing the setText calls above.
        firstName.addTextChangedListener(firstNameWatcher);
        lastName.addTextChangedListener(lastNameWatcher);

    }

    /**
     * Both overlays lead to the same callback; setData leaves only one of them visible at a time.
     */
    @OnClick({R.id.tapToAddNew, R.id.tapToEdit})
    public void image() {
        inputContactInterface.changeProfilePicture();
    }
}
