/*
 * Immutable spacer row that stores a height set at construction and reports the WHITESPACE view
 * type.
 */
package com.solvino.objects;

import com.solvino.interfaces.AdapterObject;

public class InputContactWhitespace implements AdapterObject {

    private final int height;

    public InputContactWhitespace(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int getViewType() {
        return WHITESPACE;
    }

}
