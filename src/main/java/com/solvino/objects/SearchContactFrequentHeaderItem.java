package com.solvino.objects;

import com.solvino.interfaces.AdapterObject;

/**
 * Header row placed above the frequent contacts in the contact search list.
 */
public class SearchContactFrequentHeaderItem implements AdapterObject {

    @Override
    public int getViewType() {
        return SEARCH_CONTACT_FREQUENT_HEADER;
    }
}
