/*
 * Stateless list item that only reports the DIVIDER view type.
 */
package com.solvino.objects;

import com.solvino.interfaces.AdapterObject;

public class DrawerDivider implements AdapterObject {
    public DrawerDivider() {}

    @Override
    public int getViewType() {
        return DIVIDER;
    }
}
