/*
 * An immutable value wrapping a single group id, compared by value.
 */
package com.garbeno.core.data.store.model

data class OperatorOfGroup(val groupId: String)
