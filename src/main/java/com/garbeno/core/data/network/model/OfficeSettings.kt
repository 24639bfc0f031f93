/*
 * Office settings from the network: four required flags plus duty status reasons grouped in lists
 * under string keys.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class OfficeSettings(
    public val allow_cc_admin_update_agent_status: Boolean,
    public val allow_cc_supervisor_update_agent_status: Boolean,
    public val block_caller_id_disabled: Boolean,
    public val duty_status_reasons: Map<String, List<DutyStatusReason>>,
    public val set_caller_id_disabled: Boolean,
) {
    /**
     * A reason entry whose name is required and whose type is optional.
     */
    @JsonClass(generateAdapter = true)
    public data class DutyStatusReason(
        public val name: String,
        public val type: String?,
    )
}
