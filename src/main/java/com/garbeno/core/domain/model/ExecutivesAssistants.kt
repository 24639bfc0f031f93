/*
 * Groups two lists of ExecutiveAssistant records, keeping executives apart from assistants.
 */
package com.garbeno.core.domain.model

data class ExecutivesAssistants(
    val executives: List<ExecutiveAssistant>,
    val assistants: List<ExecutiveAssistant>
)
