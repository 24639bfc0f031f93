/*
 * Converts Participant to and from a JSON object whose seven fields are read by name through the
 * options table and delegated to String, nullable String and two enum adapters. fromJson tracks in
 * a bit mask which of the six fields with defaults were present. With all six it calls the
 * constructor directly; otherwise it hands the mask to the reflective synthetic defaults
 * constructor, cached in constructorRef, so absent fields take the values Participant declares.
 * toJson always writes all seven names in declaration order.
 */
package com.garbeno.core.data.store.model

import com.garbeno.core.domain.model.ParticipantState
import com.garbeno.core.domain.model.ParticipantType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ParticipantJsonAdapter(moshi: Moshi) : JsonAdapter<Participant>() {
    /**
     * Positions here are the indexes selectName returns, and they match the branch numbers below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contactKey", "state",
        "participantType", "imageUrl", "displayName", "callId", "callLegId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "contactKey")

    /**
     * state and participantType use non-null adapters, so a JSON null for either throws instead of
     * falling back to NONE.
     */
    private val participantStateAdapter: JsonAdapter<ParticipantState> =
        moshi.adapter(ParticipantState::class.java, emptySet(), "state")

    private val participantTypeAdapter: JsonAdapter<ParticipantType> =
        moshi.adapter(ParticipantType::class.java, emptySet(), "participantType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    @Volatile
    private var constructorRef: Constructor<Participant>? = null

    override fun fromJson(reader: JsonReader): Participant {
        var contactKey: String? = null
        var state: ParticipantState? = null
        var participantType: ParticipantType? = null
        var imageUrl: String? = null
        var displayName: String? = null
        var callId: String? = null
        var callLegId: String? = null
        // Bit 0x1 (contactKey) always stays set. Bits 0x2 to 0x40 follow state through callLegId
        // in parameter order and are cleared as each name is read. A repeated name overwrites the
        // earlier value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null for contactKey throws here; an absent one throws
                    // missingProperty after the object ends.
                    contactKey = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contactKey", "contactKey", reader)
                }

                1 -> {
                    state = this.participantStateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("state", "state", reader)
                    // Cleared only after a non-null state was assigned, which makes the cast on
                    // the direct path hold.
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    participantType = this.participantTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "participantType",
                            "participantType",
                            reader
                        )
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    imageUrl = this.nullableStringAdapter.fromJson(reader)
                    // A JSON null for imageUrl still clears its bit, so the value is stored as
                    // null rather than taking the default.
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    displayName = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    callId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    callLegId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff81 is -1 with bits 0x2 through 0x40 cleared, meaning all six fields with
        // defaults were read. For example, a body with contactKey and state only leaves
        // 0xfffffffd, so the reflective path gives participantType NONE and the four strings null.
        if (mask == 0xffffff81.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Participant(
                contactKey ?: throw Util.missingProperty("contactKey", "contactKey", reader),
                state as ParticipantState,
                participantType as ParticipantType,
                imageUrl,
                displayName,
                callId,
                callLegId
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<Participant> = this.constructorRef ?:
                Participant::class.java.getDeclaredConstructor(String::class.java,
                ParticipantState::class.java, ParticipantType::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
        // Nulls passed for absent fields are replaced by defaults because their bits in mask are
        // still set; the final argument is the marker the synthetic constructor requires.
        return localConstructor.newInstance(
            contactKey ?: throw Util.missingProperty("contactKey", "contactKey", reader),
            state,
            participantType,
            imageUrl,
            displayName,
            callId,
            callLegId,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Participant?) {
        // A null Participant cannot be written here, so nullable uses need the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contactKey")
        this.stringAdapter.toJson(writer, value_.contactKey)
        writer.name("state")
        // The enum adapters decide how state and participantType appear in the JSON, so reading
        // them back depends on the same adapters.
        this.participantStateAdapter.toJson(writer, value_.state)
        writer.name("participantType")
        this.participantTypeAdapter.toJson(writer, value_.participantType)
        writer.name("imageUrl")
        this.nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("displayName")
        this.nullableStringAdapter.toJson(writer, value_.displayName)
        writer.name("callId")
        this.nullableStringAdapter.toJson(writer, value_.callId)
        writer.name("callLegId")
        this.nullableStringAdapter.toJson(writer, value_.callLegId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Participant)"
}
