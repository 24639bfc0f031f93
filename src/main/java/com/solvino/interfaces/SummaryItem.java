/*
 * A summary entry exposing header, icon resource id, label and URL.
 */
package com.solvino.interfaces;

public interface SummaryItem {

    String getHeader();

    int getIconResource();

    String getLabel();

    String getUrl();
}
