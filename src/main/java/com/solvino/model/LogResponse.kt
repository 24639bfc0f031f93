/*
 * One log entry; every field is nullable, so any may be missing.
 */
package com.solvino.model

data class LogResponse (
        val call_id: String?,
        val code: Int?,
        val context: String?,
        val date: Long?,
        val subContext: String?
 )
