/*
 * Identifies who asked, by access key or participant id; both may be null.
 */
package com.solvino.model

data class RequestedBy(val accessKey: String?, val participantId: String?)
