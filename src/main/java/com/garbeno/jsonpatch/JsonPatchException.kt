/*
 * Unchecked exception with no message or cause, so only its type informs.
 */
package com.garbeno.jsonpatch

class JsonPatchException : RuntimeException()
