/*
 * Converts the office settings JSON object to and from OfficeSettings with Moshi. Reading walks
 * the object once, matches each name against a fixed option list and keeps the latest value per
 * field in local nullable variables. It builds the object only after the closing brace, so all
 * five properties must be present and non-null. Writing emits the same five names in a fixed
 * order. One Boolean adapter serves the four flags, and a second adapter handles the map of reason
 * lists.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OfficeSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<OfficeSettings>() {
    /**
     * The order of these names fixes the indexes that selectName returns in fromJson, so adding or
     * moving a name means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allow_cc_admin_update_agent_status",
        "allow_cc_supervisor_update_agent_status",
        "block_caller_id_disabled",
        "duty_status_reasons",
        "set_caller_id_disabled")

    /**
     * Shared by all four Boolean flags, since each one needs the same conversion.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "allow_cc_admin_update_agent_status")

    /**
     * Built for a map from String keys to lists of DutyStatusReason; each list element is decoded
     * by whichever adapter this Moshi instance provides for that class.
     */
    private val mapOfStringListOfDutyStatusReasonAdapter: JsonAdapter<Map<String, List<OfficeSettings.DutyStatusReason>>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Types.newParameterizedType(List::class.java, OfficeSettings.DutyStatusReason::class.java)), emptySet(), "duty_status_reasons")

    override fun fromJson(reader: JsonReader): OfficeSettings {
        // Null in these locals means the name has not been seen yet; a JSON null never lands here,
        // because each branch throws on it first.
        var allow_cc_admin_update_agent_status: Boolean? = null
        var allow_cc_supervisor_update_agent_status: Boolean? = null
        var block_caller_id_disabled: Boolean? = null
        var duty_status_reasons: Map<String, List<OfficeSettings.DutyStatusReason>>? = null
        var set_caller_id_disabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that appears twice keeps the last value read, since each branch simply
            // overwrites its variable.
            when (reader.selectName(options)) {
                0 -> allow_cc_admin_update_agent_status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allow_cc_admin_update_agent_status", "allow_cc_admin_update_agent_status", reader)
                1 -> allow_cc_supervisor_update_agent_status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allow_cc_supervisor_update_agent_status", "allow_cc_supervisor_update_agent_status", reader)
                2 -> block_caller_id_disabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("block_caller_id_disabled", "block_caller_id_disabled", reader)
                3 -> duty_status_reasons = mapOfStringListOfDutyStatusReasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duty_status_reasons", "duty_status_reasons", reader)
                4 -> set_caller_id_disabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("set_caller_id_disabled", "set_caller_id_disabled", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required key that never appeared raises a missing-property error here. For example,
        // {"block_caller_id_disabled":true} fails on the first name checked,
        // allow_cc_admin_update_agent_status.
        return OfficeSettings(
            allow_cc_admin_update_agent_status = allow_cc_admin_update_agent_status ?: throw Util.missingProperty("allow_cc_admin_update_agent_status", "allow_cc_admin_update_agent_status", reader),
            allow_cc_supervisor_update_agent_status = allow_cc_supervisor_update_agent_status ?: throw Util.missingProperty("allow_cc_supervisor_update_agent_status", "allow_cc_supervisor_update_agent_status", reader),
            block_caller_id_disabled = block_caller_id_disabled ?: throw Util.missingProperty("block_caller_id_disabled", "block_caller_id_disabled", reader),
            duty_status_reasons = duty_status_reasons ?: throw Util.missingProperty("duty_status_reasons", "duty_status_reasons", reader),
            set_caller_id_disabled = set_caller_id_disabled ?: throw Util.missingProperty("set_caller_id_disabled", "set_caller_id_disabled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OfficeSettings?) {
        // Null is rejected rather than written as JSON null; callers that need null output go
        // through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allow_cc_admin_update_agent_status")
        booleanAdapter.toJson(writer, value_.allow_cc_admin_update_agent_status)
        writer.name("allow_cc_supervisor_update_agent_status")
        booleanAdapter.toJson(writer, value_.allow_cc_supervisor_update_agent_status)
        writer.name("block_caller_id_disabled")
        booleanAdapter.toJson(writer, value_.block_caller_id_disabled)
        writer.name("duty_status_reasons")
        mapOfStringListOfDutyStatusReasonAdapter.toJson(writer, value_.duty_status_reasons)
        writer.name("set_caller_id_disabled")
        booleanAdapter.toJson(writer, value_.set_caller_id_disabled)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("OfficeSettings").append(')') }
}
