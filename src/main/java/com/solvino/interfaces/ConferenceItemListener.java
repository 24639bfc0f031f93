package com.solvino.interfaces;

/**
 * An interface for a conference page object to receive any item is has displayed, so it is able to manipulate
 * the object.
 */
public interface ConferenceItemListener {

    /**
     * Receives the displayed item itself, so the listener can act on it directly.
     */
    void onItemLongClicked(AdapterObject item);

    void onItemClicked(AdapterObject item);
}
