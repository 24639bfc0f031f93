/*
 * Plain, non-Realm value for a person row: id, type, two text lines, name and image URL, all
 * read-only here. getViewType returns SOCIAL_PROFILE_PERSON_LIST_ITEM for AdapterObject lists.
 */
package com.solvino.model;

import com.solvino.interfaces.AdapterObject;

public class Person implements AdapterObject {

    private String id;
    private String type;
    private String line1;
    private String line2;
    private String name;
    private String imageUrl;

    public String getId() {
        return id;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public int getViewType() {
        return SOCIAL_PROFILE_PERSON_LIST_ITEM;
    }
}
