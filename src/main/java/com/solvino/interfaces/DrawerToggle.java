/*
 * Lets an implementer reset the title shown when the drawer closes.
 */
package com.solvino.interfaces;

public interface DrawerToggle {

    void setDrawerClosedTitle();
}
