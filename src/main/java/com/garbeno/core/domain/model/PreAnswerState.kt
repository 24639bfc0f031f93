/*
 * Lists the five stages a pre-answer attempt can be in.
 */
package com.garbeno.core.domain.model

enum class PreAnswerState {
    NONE,
    INITIATED,
    PRE_ANSWERING,
    COMPLETE,
    FAILURE;
}
