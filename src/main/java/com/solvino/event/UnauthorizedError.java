/*
 * Field-less marker class: an instance carries no data, only its type.
 */
package com.solvino.event;

public class UnauthorizedError {
}
