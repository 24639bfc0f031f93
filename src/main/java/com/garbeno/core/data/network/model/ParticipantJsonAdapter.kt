/*
 * Reads and writes Participant as JSON through Moshi. fromJson collects each known key into a
 * local nullable and skips unknown keys. It then builds the object with contact_key required and
 * with state and participant_type falling back to the NONE names. toJson writes all eight names in
 * a fixed order, and whether null optional values appear is decided by the writer's serializeNulls
 * setting. Both directions share the options table and the two String adapters, which are built
 * once from the Moshi instance passed in.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.domain.model.ParticipantState
import com.garbeno.core.domain.model.ParticipantType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ParticipantJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Participant>() {
    /**
     * The position of each name is the number selectName returns and the branch taken in fromJson,
     * so this order and the when branches must stay in step; for example "state" is index 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contact_key", "short_key", "state",
            "participant_type", "image_url", "display_name", "call_id", "call_leg_id")
    /**
     * Used for contact_key, state and participant_type; the null rejection for those keys comes
     * from the ?: throw at each call site.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.javaObjectType, emptySet(),
            "contact_key")
    /**
     * Shared by every optional field, passing a JSON null through as a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.javaObjectType, emptySet(), "short_key")

    override fun toString(): String = "GeneratedJsonAdapter(Participant)"

    /**
     * Every local starts as null so the final build can tell an absent key apart; if a key appears
     * twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Participant {
        var contactKey: String? = null
        var shortKey: String? = null
        var state: String? = null
        var participantType: String? = null
        var imageUrl: String? = null
        var displayName: String? = null
        var callId: String? = null
        var callLegId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for contact_key fails here with unexpectedNull, while an
                // absent key fails later with missingProperty.
                0 -> contactKey = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("contact_key",
                        "contact_key", reader)
                1 -> shortKey = this.nullableStringAdapter.fromJson(reader)

                // Unlike an absent key, an explicit null here throws instead of falling back to
                // NONE; for example {"contact_key":"a","state":null} fails to parse.
                2 -> state = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("state", "state", reader)
                3 -> participantType = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("participant_type",
                        "participant_type", reader)
                4 -> imageUrl = this.nullableStringAdapter.fromJson(reader)
                5 -> displayName = this.nullableStringAdapter.fromJson(reader)
                6 -> callId = this.nullableStringAdapter.fromJson(reader)
                7 -> callLegId = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for names not in options, and both the name and its
                    // value must be skipped to leave the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is built only after endObject has consumed the whole object; for example
        // {"contact_key":"a"} yields the NONE names for state and participant_type and null for
        // everything else.
        return Participant(
                contact_key = contactKey ?: throw missingProperty("contact_key", "contact_key", reader),
                short_key = shortKey,
                state = state ?: ParticipantState.NONE.toString(),
                participant_type = participantType ?: ParticipantType.NONE.toString(),
                image_url = imageUrl,
                display_name = displayName,
                call_id = callId,
                call_leg_id = callLegId
        )
    }

    override fun toJson(writer: JsonWriter, value_: Participant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contact_key")
        this.stringAdapter.toJson(writer, value_.contact_key)
        writer.name("short_key")
        this.nullableStringAdapter.toJson(writer, value_.short_key)
        writer.name("state")
        this.stringAdapter.toJson(writer, value_.state)
        writer.name("participant_type")
        this.stringAdapter.toJson(writer, value_.participant_type)
        writer.name("image_url")
        this.nullableStringAdapter.toJson(writer, value_.image_url)
        writer.name("display_name")
        this.nullableStringAdapter.toJson(writer, value_.display_name)
        writer.name("call_id")
        this.nullableStringAdapter.toJson(writer, value_.call_id)
        writer.name("call_leg_id")
        this.nullableStringAdapter.toJson(writer, value_.call_leg_id)
        writer.endObject()
    }
}
