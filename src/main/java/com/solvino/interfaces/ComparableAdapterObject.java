/*
 * Marks list items that report a view type and sort against T.
 */
package com.solvino.interfaces;

public interface ComparableAdapterObject<T> extends AdapterObject, Comparable<T> {

}
