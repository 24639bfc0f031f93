/*
 * Classifies calls by user or operator origin and local or call-center scope.
 */
package com.garbeno.core.domain.model

enum class CallType {
    USER_LOCAL_CALL,
    USER_SUPERVISOR_CALL_CENTER_CALL,
    USER_OPERATOR_LOCAL_CALL,
    OPERATOR_REMOTE_CALL_CENTER_CALL;

    /**
     * Today each constant satisfies exactly one of these two checks, but a new constant satisfies
     * neither until one check is updated.
     */
    val isNotUserCall get() = this == OPERATOR_REMOTE_CALL_CENTER_CALL
    val isUserLocalCall get() = this == USER_LOCAL_CALL ||
            this == USER_SUPERVISOR_CALL_CENTER_CALL ||
            this == USER_OPERATOR_LOCAL_CALL
}
