/*
 * Mutable list item behind the contact form's name and picture row. The names start from the
 * constructor and are overwritten as the user edits them, while imagePath and imageUri start null
 * and stay so until a new picture is set. The order of preference between the three pictures is
 * not applied here, so whoever draws the row must check it.
 */
package com.solvino.objects;

import android.net.Uri;

import com.solvino.interfaces.AdapterObject;

/**
 * The name and picture row of the contact form. A picture just taken (path) or picked (uri) is
 * shown before the contact's stored picture (url).
 */
public class InputContactNamePicture implements AdapterObject {

    private String firstName;
    private String lastName;
    /**
     * Final, so a new picture never replaces the stored URL and the original stays available
     * beside imagePath or imageUri.
     */
    private final String imageUrl;
    private String imagePath;
    private Uri imageUri;

    public InputContactNamePicture(String firstName, String lastName, String imageUrl) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.imageUrl = imageUrl;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    @Override
    public int getViewType() {
        // The adapter uses this AdapterObject constant to choose the layout for this row.
        return INPUT_CONTACT_NAME_PICTURE;
    }
}
