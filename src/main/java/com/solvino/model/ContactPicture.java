/*
 * Declares an empty class that has no fields or behavior.
 */
package com.solvino.model;

public class ContactPicture {
}
