/*
 * Groups the ways a call can be reached: email addresses, two participant lists and two optional
 * links.
 */
package com.garbeno.airecap.data.domain.model

data class CallAccess(
    val emails: List<String>,
    val full: List<CallParticipant>,
    val link: LinkAccess?,
    val recap: List<CallParticipant>,
    val shareLink: String?
)
