/*
 * Callback asking the implementer to change a contact's profile picture.
 */
package com.solvino.interfaces;

public interface InputContactInterface {

    void changeProfilePicture();
}
