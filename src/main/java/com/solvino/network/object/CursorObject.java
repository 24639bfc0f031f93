/*
 * Both values are set once in the constructor and kept in final fields with no setters, and
 * nothing checks either of them for null.
 */
package com.solvino.network.object;

/**
 * One page of a paged response: the payload and the cursor that asks for the next page.
 */
public class CursorObject<T> {
    private final String cursor;
    private final T object;

    public CursorObject(String cursor, T object) {
        this.cursor = cursor;
        this.object = object;
    }

    public String getCursor() {
        return cursor;
    }

    public T getObject() {
        return object;
    }
}
