/*
 * List row that holds a fixed title, a caller-chosen int type and a greyed-out flag, and reports
 * INPUT_CONTACT_ADD_NEW as its view type. Only the greyed-out flag can change after construction.
 */
package com.solvino.objects;

import com.solvino.interfaces.AdapterObject;

public class InputContactAddNew implements AdapterObject {

    private final String addTitle;
    private final int addNewType;
    private boolean isGreyedOut;

    public InputContactAddNew(String addTitle, int addNewType, boolean isGreyedOut) {
        this.addTitle = addTitle;
        this.addNewType = addNewType;
        this.isGreyedOut = isGreyedOut;
    }

    public String getAddTitle() {
        return addTitle;
    }


    public int getAddNewType() {
        return addNewType;
    }

    public boolean isGreyedOut() {
        return isGreyedOut;
    }

    public void setGreyedOut(boolean greyedOut) {
        isGreyedOut = greyedOut;
    }

    @Override
    public int getViewType() {
        return INPUT_CONTACT_ADD_NEW;
    }

}
