/*
 * Converts `Call` values to and from JSON objects through Moshi, with one snake_case key per
 * property. Reading walks the object once and matches each key against the options table. It
 * decodes each value with the delegate adapter built for that property's type and keeps the result
 * in a local. After the object closes, it checks the required values and builds the `Call`. If
 * e2e_calls_timestamps was read, the `Call` comes from a direct constructor call; otherwise a
 * reflective defaults constructor is looked up once and cached in `constructorRef`. Writing emits
 * every property in a fixed order through the same delegates, which, like the options table, are
 * built once per adapter instance and shared by all calls.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate lookups happen while this adapter is constructed, so if Moshi cannot supply an
 * adapter for any property type, the failure shows up when the adapter is created rather than on
 * the first read.
 */
class CallJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Call>() {
    /**
     * Holds the defaults-applying `Call` constructor once `fromJson` has needed it, and stays null
     * until then. It is volatile, so a constructor stored by one thread is seen by others. Two
     * threads that take the defaults path at the same moment may each look it up before either
     * stores it, and the later store replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<Call>? = null

    /**
     * JSON keys in the exact order that the when branches in `fromJson` expect. `selectName`
     * returns a key's position in this list, so index 0 is admin_call_recording and 71 is user_id.
     * Inserting, removing or reordering a name shifts every later index and silently routes values
     * into the wrong locals unless the branches are renumbered to match. A key that is not in the
     * list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "admin_call_recording",
        "admin_call_recording_override",
        "allow_pause_recording",
        "beta_callai",
        "blocked",
        "bridge",
        "callai_active",
        "callai_pausable",
        "callback_fulfilled",
        "caller_id_verification",
        "contact_id",
        "contact_key",
        "contact",
        "date_connected",
        "date_ended",
        "date_first_rang",
        "date_modified",
        "date_queued",
        "date_rang",
        "date_started",
        "device_type",
        "direction",
        "display_entry_point",
        "display_external_endpoint",
        "display_transfer_to",
        "duration_connected",
        "duration",
        "end_date",
        "entry_point",
        "entry_point_call_id",
        "entry_point_internal_endpoint",
        "entry_point_did",
        "entry_point_target_key",
        "entry_point_target_short_key",
        "entry_point_recording",
        "extended",
        "external_endpoint",
        "external_leg_id",
        "e2e_calls_timestamps",
        "group_recording_toggleable",
        "has_callai",
        "has_screen_recordings",
        "has_summary",
        "id",
        "internal_endpoint",
        "internal_leg_ids",
        "is_auto_recording",
        "is_coachable",
        "is_recording",
        "is_solvino",
        "key",
        "num_participants",
        "on_call_count",
        "operator_target",
        "participants",
        "proxy_target_key",
        "proxy_target_short_key",
        "rating",
        "root_call_has_recordings",
        "save_transcript",
        "should_record_screen",
        "start_date",
        "state",
        "swap_call_id",
        "target_key",
        "target_short_key",
        "transfer_to",
        "transferred_from",
        "transferred_from_key",
        "transferred_to_key",
        "uber_phone",
        "user_id",
    )

    /**
     * Shared by every `Boolean?` property. The boxed Java type gives the Kotlin nullable form. The
     * last argument only names the property Moshi reports if it cannot create the adapter, so
     * other fields may use this adapter too.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "admin_call_recording",
    )

    /**
     * Shared by every optional `String` property, from blocked through uber_phone.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "blocked",
    )

    /**
     * Requested for plain `Object`, so callback_fulfilled accepts any JSON shape and keeps
     * whatever Moshi's standard `Object` adapter produces for it, such as a map, list, string,
     * number or boolean.
     */
    private val nullableAnyAdapter = moshi.adapter<Any?>(
        Any::class.java,
        emptySet(),
        "callback_fulfilled",
    )

    /**
     * Used for the five properties that must not be null: contact_key, external_endpoint,
     * e2e_calls_timestamps, state and target_key. If it ever yields null for one of them, the call
     * site turns that into an unexpectedNull error.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "contact_key",
    )

    /**
     * Decodes the nested contact object with the adapter Moshi provides for `Contact`. A missing
     * key leaves contact null.
     */
    private val nullableContactAdapter = moshi.adapter<Contact?>(
        Contact::class.java,
        emptySet(),
        "contact",
    )

    /**
     * Shared by every `Long?` property, including the date_*, duration*, entry_point_call_id,
     * start_date, swap_call_id and user_id fields. Values are taken as JSON numbers with no unit
     * conversion.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(),
        "date_connected",
    )

    /**
     * Delegate for the nested entry_point object.
     */
    private val nullableEntryPointAdapter = moshi.adapter<EntryPoint?>(
        EntryPoint::class.java,
        emptySet(),
        "entry_point",
    )

    /**
     * Shared by the `Int?` properties extended, num_participants, on_call_count and rating.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "extended",
    )

    /**
     * Used only for id. `Long::class.java` is the primitive long class in Kotlin, which matches
     * the primitive slot that id has in the reflected constructor's parameter list.
     */
    private val longAdapter = moshi.adapter<Long>(
        Long::class.java,
        emptySet(),
        "id",
    )

    /**
     * Built from a parameterized `List<String>` type, so each element of internal_leg_ids is
     * decoded as a String rather than through the `Object` adapter.
     */
    private val nullableListOfStringAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "internal_leg_ids",
    )

    /**
     * Delegate for the nested operator_target object.
     */
    private val nullableOperatorTargetAdapter = moshi.adapter<OperatorTarget?>(
        OperatorTarget::class.java,
        emptySet(),
        "operator_target",
    )

    /**
     * Parameterized as `List<Participant>`, so each element of participants goes through Moshi's
     * `Participant` adapter.
     */
    private val nullableListOfParticipantAdapter = moshi.adapter<List<Participant>?>(
        Types.newParameterizedType(List::class.java, Participant::class.java),
        emptySet(),
        "participants",
    )

    /**
     * Delegate for the nested transferred_from object.
     */
    private val nullableTransferredFromAdapter = moshi.adapter<TransferredFrom?>(
        TransferredFrom::class.java,
        emptySet(),
        "transferred_from",
    )

    /**
     * Reads one JSON object into a `Call`, and the reader must be positioned at that object's
     * start. Keys may arrive in any order and unknown keys are skipped. When a key repeats, its
     * last value wins, since each branch simply reassigns. Required keys are checked only after
     * the whole object is consumed, so a missing contact_key, external_endpoint, id, state or
     * target_key throws a JsonDataException that names the property and the reader path.
     */
    override fun fromJson(reader: JsonReader): Call {
        // Every local starts as null, so after the loop null means either absent or decoded as
        // null. For the non-null properties the two cases part ways: a JSON null is rejected
        // inside the loop, while an absent key is rejected at construction.
        var adminCallRecording: Boolean? = null
        var adminCallRecordingOverride: Boolean? = null
        var allowPauseRecording: Boolean? = null
        var betaCallai: Boolean? = null
        var blocked: String? = null
        var bridge: String? = null
        var callaiActive: Boolean? = null
        var callaiPausable: Boolean? = null
        var callbackFulfilled: Any? = null
        var callerIdVerification: String? = null
        var contactId: String? = null
        var contactKey: String? = null
        var contact: Contact? = null
        var dateConnected: Long? = null
        var dateEnded: Long? = null
        var dateFirstRang: Long? = null
        var dateModified: Long? = null
        var dateQueued: Long? = null
        var dateRang: Long? = null
        var dateStarted: Long? = null
        var deviceType: String? = null
        var direction: String? = null
        var displayEntryPoint: String? = null
        var displayExternalEndpoint: String? = null
        var displayTransferTo: String? = null
        var durationConnected: Long? = null
        var duration: Long? = null
        var endDate: Long? = null
        var entryPoint: EntryPoint? = null
        var entryPointCallId: Long? = null
        var entryPointInternalEndpoint: String? = null
        var entryPointDid: String? = null
        var entryPointTargetKey: String? = null
        var entryPointTargetShortKey: String? = null
        var entryPointRecording: Boolean? = null
        var extended: Int? = null
        var externalEndpoint: String? = null
        var externalLegId: String? = null
        var e2eCallsTimestamps: String? = null
        var groupRecordingToggleable: Boolean? = null
        var hasCallai: Boolean? = null
        var hasScreenRecordings: Boolean? = null
        var hasSummary: Boolean? = null
        var id: Long? = null
        var internalEndpoint: String? = null
        var internalLegIds: List<String>? = null
        var isAutoRecording: Boolean? = null
        var isCoachable: Boolean? = null
        var isRecording: Boolean? = null
        var isSolvino: Boolean? = null
        var key: String? = null
        var numParticipants: Int? = null
        var onCallCount: Int? = null
        var operatorTarget: OperatorTarget? = null
        var participants: List<Participant>? = null
        var proxyTargetKey: String? = null
        var proxyTargetShortKey: String? = null
        var rating: Int? = null
        var rootCallHasRecordings: Boolean? = null
        var saveTranscript: Boolean? = null
        var shouldRecordScreen: Boolean? = null
        var startDate: Long? = null
        var state: String? = null
        var swapCallId: Long? = null
        var targetKey: String? = null
        var targetShortKey: String? = null
        var transferTo: String? = null
        var transferredFrom: TransferredFrom? = null
        var transferredFromKey: String? = null
        var transferredToKey: String? = null
        var uberPhone: String? = null
        var userId: Long? = null
        // Presence mask whose bits start all set. Only bit 0x80 is ever cleared in this method,
        // and only when e2e_calls_timestamps is read. For example, -1 is 0xFFFFFFFF, and after
        // that key is read it becomes 0xFFFFFF7F, which equals `0x80.inv()`.
        var mask0 = -1

        // Throws if the next token is not the start of an object, so a JSON array, string or null
        // at this position fails here.
        reader.beginObject()
        // `hasNext` turns false at the closing brace, which `endObject` then consumes.
        while (reader.hasNext()) {
            // `selectName` compares the next key with the options table and consumes it on a
            // match. On -1 the unmatched key is still pending on the reader, which is why that
            // branch skips the name as well as the value.
            when (reader.selectName(options)) {
                0 -> adminCallRecording = nullableBooleanAdapter.fromJson(reader)
                1 -> adminCallRecordingOverride = nullableBooleanAdapter.fromJson(reader)
                2 -> allowPauseRecording = nullableBooleanAdapter.fromJson(reader)
                3 -> betaCallai = nullableBooleanAdapter.fromJson(reader)
                4 -> blocked = nullableStringAdapter.fromJson(reader)
                5 -> bridge = nullableStringAdapter.fromJson(reader)
                6 -> callaiActive = nullableBooleanAdapter.fromJson(reader)
                7 -> callaiPausable = nullableBooleanAdapter.fromJson(reader)
                // Whatever JSON shape arrives is stored as is, so code that reads
                // callback_fulfilled has to inspect its runtime type.
                8 -> callbackFulfilled = nullableAnyAdapter.fromJson(reader)
                9 -> callerIdVerification = nullableStringAdapter.fromJson(reader)
                10 -> contactId = nullableStringAdapter.fromJson(reader)
                // contact_key must be a non-null string. A JSON null stops parsing right here with
                // an error naming the key and path, while a missing key is caught only when the
                // `Call` is built.
                11 -> contactKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contact_key", "contact_key", reader)
                // The nested object is fully handled by the `Contact` delegate, and any error it
                // throws aborts the whole `Call` read.
                12 -> contact = nullableContactAdapter.fromJson(reader)
                13 -> dateConnected = nullableLongAdapter.fromJson(reader)
                14 -> dateEnded = nullableLongAdapter.fromJson(reader)
                15 -> dateFirstRang = nullableLongAdapter.fromJson(reader)
                16 -> dateModified = nullableLongAdapter.fromJson(reader)
                17 -> dateQueued = nullableLongAdapter.fromJson(reader)
                18 -> dateRang = nullableLongAdapter.fromJson(reader)
                19 -> dateStarted = nullableLongAdapter.fromJson(reader)
                20 -> deviceType = nullableStringAdapter.fromJson(reader)
                21 -> direction = nullableStringAdapter.fromJson(reader)
                22 -> displayEntryPoint = nullableStringAdapter.fromJson(reader)
                23 -> displayExternalEndpoint = nullableStringAdapter.fromJson(reader)
                24 -> displayTransferTo = nullableStringAdapter.fromJson(reader)
                25 -> durationConnected = nullableLongAdapter.fromJson(reader)
                26 -> duration = nullableLongAdapter.fromJson(reader)
                27 -> endDate = nullableLongAdapter.fromJson(reader)
                28 -> entryPoint = nullableEntryPointAdapter.fromJson(reader)
                29 -> entryPointCallId = nullableLongAdapter.fromJson(reader)
                30 -> entryPointInternalEndpoint = nullableStringAdapter.fromJson(reader)
                31 -> entryPointDid = nullableStringAdapter.fromJson(reader)
                32 -> entryPointTargetKey = nullableStringAdapter.fromJson(reader)
                33 -> entryPointTargetShortKey = nullableStringAdapter.fromJson(reader)
                34 -> entryPointRecording = nullableBooleanAdapter.fromJson(reader)
                35 -> extended = nullableIntAdapter.fromJson(reader)
                // external_endpoint follows the same non-null rule as contact_key.
                36 -> externalEndpoint = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("external_endpoint", "external_endpoint", reader)
                37 -> externalLegId = nullableStringAdapter.fromJson(reader)
                // This is the only branch that also updates `mask0`, because e2e_calls_timestamps
                // is the only property whose presence decides which constructor builds the `Call`.
                // A repeated key clears the same bit again and leaves `mask0` unchanged.
                38 -> {
                    e2eCallsTimestamps = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("e2e_calls_timestamps", "e2e_calls_timestamps", reader)
                    // Clears the default-value bit of e2e_calls_timestamps (bit 7 of the second mask word).
                    mask0 = mask0 and 0x80.inv()
                }
                39 -> groupRecordingToggleable = nullableBooleanAdapter.fromJson(reader)
                40 -> hasCallai = nullableBooleanAdapter.fromJson(reader)
                41 -> hasScreenRecordings = nullableBooleanAdapter.fromJson(reader)
                42 -> hasSummary = nullableBooleanAdapter.fromJson(reader)
                // id must be a non-null number, because it fills a primitive long slot in the
                // reflected constructor and can never be passed as null there.
                43 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                44 -> internalEndpoint = nullableStringAdapter.fromJson(reader)
                // Each element is decoded as a String through the parameterized delegate, and a
                // missing key leaves the list null.
                45 -> internalLegIds = nullableListOfStringAdapter.fromJson(reader)
                46 -> isAutoRecording = nullableBooleanAdapter.fromJson(reader)
                47 -> isCoachable = nullableBooleanAdapter.fromJson(reader)
                48 -> isRecording = nullableBooleanAdapter.fromJson(reader)
                49 -> isSolvino = nullableBooleanAdapter.fromJson(reader)
                50 -> key = nullableStringAdapter.fromJson(reader)
                51 -> numParticipants = nullableIntAdapter.fromJson(reader)
                52 -> onCallCount = nullableIntAdapter.fromJson(reader)
                53 -> operatorTarget = nullableOperatorTargetAdapter.fromJson(reader)
                // Elements are decoded one by one by the `Participant` delegate, and an error
                // inside any element aborts the whole `Call` read.
                54 -> participants = nullableListOfParticipantAdapter.fromJson(reader)
                55 -> proxyTargetKey = nullableStringAdapter.fromJson(reader)
                56 -> proxyTargetShortKey = nullableStringAdapter.fromJson(reader)
                57 -> rating = nullableIntAdapter.fromJson(reader)
                58 -> rootCallHasRecordings = nullableBooleanAdapter.fromJson(reader)
                59 -> saveTranscript = nullableBooleanAdapter.fromJson(reader)
                60 -> shouldRecordScreen = nullableBooleanAdapter.fromJson(reader)
                61 -> startDate = nullableLongAdapter.fromJson(reader)
                // state must be a non-null string, checked the same way as contact_key.
                62 -> state = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("state", "state", reader)
                63 -> swapCallId = nullableLongAdapter.fromJson(reader)
                // target_key must be a non-null string, checked the same way as contact_key.
                64 -> targetKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("target_key", "target_key", reader)
                65 -> targetShortKey = nullableStringAdapter.fromJson(reader)
                66 -> transferTo = nullableStringAdapter.fromJson(reader)
                // The nested object is decoded by the `TransferredFrom` delegate, and a missing
                // key leaves it null.
                67 -> transferredFrom = nullableTransferredFromAdapter.fromJson(reader)
                68 -> transferredFromKey = nullableStringAdapter.fromJson(reader)
                69 -> transferredToKey = nullableStringAdapter.fromJson(reader)
                70 -> uberPhone = nullableStringAdapter.fromJson(reader)
                71 -> userId = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // `skipName` drops the unmatched key and `skipValue` drops the value after it,
                    // including any nested object or array. Unknown fields therefore do not break
                    // reading, unless the reader was set to fail on unknown values, in which case
                    // `skipValue` throws.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace. Only after this are the required values checked, so errors
        // for missing keys are raised once the reader is already past the object.
        reader.endObject()

        // Takes the direct path only when e2e_calls_timestamps was read, because then every value
        // the constructor needs is at hand and no default has to be applied. For example, a
        // `mask0` of 0xFFFFFF7F matches, while an untouched -1 does not and goes to the else
        // branch.
        if (mask0 == 0x80.inv()) {
            // Builds the `Call` with named arguments. Every optional property absent from the JSON
            // is passed as null here, and the five required ones throw missingProperty if still
            // null. The cast on e2eCallsTimestamps cannot fail on this path, because its bit is
            // cleared only after a non-null value was stored.
            return Call(
                admin_call_recording = adminCallRecording,
                admin_call_recording_override = adminCallRecordingOverride,
                allow_pause_recording = allowPauseRecording,
                beta_callai = betaCallai,
                blocked = blocked,
                bridge = bridge,
                callai_active = callaiActive,
                callai_pausable = callaiPausable,
                callback_fulfilled = callbackFulfilled,
                caller_id_verification = callerIdVerification,
                contact_id = contactId,
                contact_key = contactKey
                    ?: throw Util.missingProperty("contact_key", "contact_key", reader),
                contact = contact,
                date_connected = dateConnected,
                date_ended = dateEnded,
                date_first_rang = dateFirstRang,
                date_modified = dateModified,
                date_queued = dateQueued,
                date_rang = dateRang,
                date_started = dateStarted,
                device_type = deviceType,
                direction = direction,
                display_entry_point = displayEntryPoint,
                display_external_endpoint = displayExternalEndpoint,
                display_transfer_to = displayTransferTo,
                duration_connected = durationConnected,
                duration = duration,
                end_date = endDate,
                entry_point = entryPoint,
                entry_point_call_id = entryPointCallId,
                entry_point_internal_endpoint = entryPointInternalEndpoint,
                entry_point_did = entryPointDid,
                entry_point_target_key = entryPointTargetKey,
                entry_point_target_short_key = entryPointTargetShortKey,
                entry_point_recording = entryPointRecording,
                extended = extended,
                external_endpoint = externalEndpoint
                    ?: throw Util.missingProperty("external_endpoint", "external_endpoint", reader),
                external_leg_id = externalLegId,
                e2e_calls_timestamps = e2eCallsTimestamps as String,
                group_recording_toggleable = groupRecordingToggleable,
                has_callai = hasCallai,
                has_screen_recordings = hasScreenRecordings,
                has_summary = hasSummary,
                id = id
                    ?: throw Util.missingProperty("id", "id", reader),
                internal_endpoint = internalEndpoint,
                internal_leg_ids = internalLegIds,
                is_auto_recording = isAutoRecording,
                is_coachable = isCoachable,
                is_recording = isRecording,
                is_solvino = isSolvino,
                key = key,
                num_participants = numParticipants,
                on_call_count = onCallCount,
                operator_target = operatorTarget,
                participants = participants,
                proxy_target_key = proxyTargetKey,
                proxy_target_short_key = proxyTargetShortKey,
                rating = rating,
                root_call_has_recordings = rootCallHasRecordings,
                save_transcript = saveTranscript,
                should_record_screen = shouldRecordScreen,
                start_date = startDate,
                state = state
                    ?: throw Util.missingProperty("state", "state", reader),
                swap_call_id = swapCallId,
                target_key = targetKey
                    ?: throw Util.missingProperty("target_key", "target_key", reader),
                target_short_key = targetShortKey,
                transfer_to = transferTo,
                transferred_from = transferredFrom,
                transferred_from_key = transferredFromKey,
                transferred_to_key = transferredToKey,
                uber_phone = uberPhone,
                user_id = userId,
            )
        } else {
            // Uses the synthetic defaults constructor so omitted properties keep their default values.
            @Suppress("UNCHECKED_CAST")
            val constructor = this.constructorRef ?: Call::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Any::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Contact::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                EntryPoint::class.java,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Long::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                OperatorTarget::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                TransferredFrom::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }

            // The arguments follow the reflected parameter list one to one. The list ends with
            // three int mask words, the second of which is `mask0`, and a null for the
            // constructor-marker slot. Required values still pass through missingProperty checks
            // before the call, and `newInstance` wraps any exception thrown by the constructor in
            // InvocationTargetException.
            return constructor.newInstance(
                adminCallRecording,
                adminCallRecordingOverride,
                allowPauseRecording,
                betaCallai,
                blocked,
                bridge,
                callaiActive,
                callaiPausable,
                callbackFulfilled,
                callerIdVerification,
                contactId,
                null,
                contactKey
                    ?: throw Util.missingProperty("contact_key", "contact_key", reader),
                contact,
                dateConnected,
                dateEnded,
                dateFirstRang,
                dateModified,
                dateQueued,
                dateRang,
                dateStarted,
                deviceType,
                direction,
                displayEntryPoint,
                displayExternalEndpoint,
                displayTransferTo,
                durationConnected,
                duration,
                endDate,
                entryPoint,
                entryPointCallId,
                entryPointInternalEndpoint,
                entryPointDid,
                entryPointTargetKey,
                entryPointTargetShortKey,
                entryPointRecording,
                extended,
                externalEndpoint
                    ?: throw Util.missingProperty("external_endpoint", "external_endpoint", reader),
                externalLegId,
                e2eCallsTimestamps,
                groupRecordingToggleable,
                hasCallai,
                hasScreenRecordings,
                hasSummary,
                id ?: throw Util.missingProperty("id", "id", reader),
                internalEndpoint,
                internalLegIds,
                isAutoRecording,
                isCoachable,
                isRecording,
                isSolvino,
                key,
                numParticipants,
                onCallCount,
                operatorTarget,
                participants,
                proxyTargetKey,
                proxyTargetShortKey,
                rating,
                rootCallHasRecordings,
                saveTranscript,
                shouldRecordScreen,
                startDate,
                state
                    ?: throw Util.missingProperty("state", "state", reader),
                swapCallId,
                targetKey
                    ?: throw Util.missingProperty("target_key", "target_key", reader),
                targetShortKey,
                transferTo,
                transferredFrom,
                transferredFromKey,
                transferredToKey,
                uberPhone,
                userId,
                -1,
                mask0,
                -1,
                null,
            )
        }
    }

    /**
     * Writes a `Call` as one JSON object with a key for every property, in a fixed order that
     * mirrors the options table. Whether null optional properties appear as explicit nulls or are
     * dropped is decided by the writer's serializeNulls setting, not here.
     */
    override fun toJson(writer: JsonWriter, value: Call?) {
        // A null `Call` is rejected outright. Callers that may pass null must use the nullSafe
        // wrapper, which writes a JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each `writer.name` call must be followed by exactly one value. A name left without a
        // value makes the writer throw on the next name or on `endObject`.
        writer.beginObject()
        writer.name("admin_call_recording")
        nullableBooleanAdapter.toJson(writer, value.admin_call_recording)
        writer.name("admin_call_recording_override")
        nullableBooleanAdapter.toJson(writer, value.admin_call_recording_override)
        writer.name("allow_pause_recording")
        nullableBooleanAdapter.toJson(writer, value.allow_pause_recording)
        writer.name("beta_callai")
        nullableBooleanAdapter.toJson(writer, value.beta_callai)
        writer.name("blocked")
        nullableStringAdapter.toJson(writer, value.blocked)
        writer.name("bridge")
        nullableStringAdapter.toJson(writer, value.bridge)
        writer.name("callai_active")
        nullableBooleanAdapter.toJson(writer, value.callai_active)
        writer.name("callai_pausable")
        nullableBooleanAdapter.toJson(writer, value.callai_pausable)
        writer.name("callback_fulfilled")
        nullableAnyAdapter.toJson(writer, value.callback_fulfilled)
        writer.name("caller_id_verification")
        nullableStringAdapter.toJson(writer, value.caller_id_verification)
        writer.name("contact_id")
        nullableStringAdapter.toJson(writer, value.contact_id)
        writer.name("contact_key")
        // Written through the same plain String adapter that enforced non-null on reading.
        // external_endpoint, e2e_calls_timestamps, state and target_key are written the same way.
        stringAdapter.toJson(writer, value.contact_key)
        writer.name("contact")
        nullableContactAdapter.toJson(writer, value.contact)
        writer.name("date_connected")
        nullableLongAdapter.toJson(writer, value.date_connected)
        writer.name("date_ended")
        nullableLongAdapter.toJson(writer, value.date_ended)
        writer.name("date_first_rang")
        nullableLongAdapter.toJson(writer, value.date_first_rang)
        writer.name("date_modified")
        nullableLongAdapter.toJson(writer, value.date_modified)
        writer.name("date_queued")
        nullableLongAdapter.toJson(writer, value.date_queued)
        writer.name("date_rang")
        nullableLongAdapter.toJson(writer, value.date_rang)
        writer.name("date_started")
        nullableLongAdapter.toJson(writer, value.date_started)
        writer.name("device_type")
        nullableStringAdapter.toJson(writer, value.device_type)
        writer.name("direction")
        nullableStringAdapter.toJson(writer, value.direction)
        writer.name("display_entry_point")
        nullableStringAdapter.toJson(writer, value.display_entry_point)
        writer.name("display_external_endpoint")
        nullableStringAdapter.toJson(writer, value.display_external_endpoint)
        writer.name("display_transfer_to")
        nullableStringAdapter.toJson(writer, value.display_transfer_to)
        writer.name("duration_connected")
        nullableLongAdapter.toJson(writer, value.duration_connected)
        writer.name("duration")
        nullableLongAdapter.toJson(writer, value.duration)
        writer.name("end_date")
        nullableLongAdapter.toJson(writer, value.end_date)
        writer.name("entry_point")
        nullableEntryPointAdapter.toJson(writer, value.entry_point)
        writer.name("entry_point_call_id")
        nullableLongAdapter.toJson(writer, value.entry_point_call_id)
        writer.name("entry_point_internal_endpoint")
        nullableStringAdapter.toJson(writer, value.entry_point_internal_endpoint)
        writer.name("entry_point_did")
        nullableStringAdapter.toJson(writer, value.entry_point_did)
        writer.name("entry_point_target_key")
        nullableStringAdapter.toJson(writer, value.entry_point_target_key)
        writer.name("entry_point_target_short_key")
        nullableStringAdapter.toJson(writer, value.entry_point_target_short_key)
        writer.name("entry_point_recording")
        nullableBooleanAdapter.toJson(writer, value.entry_point_recording)
        writer.name("extended")
        nullableIntAdapter.toJson(writer, value.extended)
        writer.name("external_endpoint")
        stringAdapter.toJson(writer, value.external_endpoint)
        writer.name("external_leg_id")
        nullableStringAdapter.toJson(writer, value.external_leg_id)
        writer.name("e2e_calls_timestamps")
        // This key is always written, even when its value came from `Call`'s default during
        // reading, so a read-then-write round trip emits a key that the input may have lacked.
        stringAdapter.toJson(writer, value.e2e_calls_timestamps)
        writer.name("group_recording_toggleable")
        nullableBooleanAdapter.toJson(writer, value.group_recording_toggleable)
        writer.name("has_callai")
        nullableBooleanAdapter.toJson(writer, value.has_callai)
        writer.name("has_screen_recordings")
        nullableBooleanAdapter.toJson(writer, value.has_screen_recordings)
        writer.name("has_summary")
        nullableBooleanAdapter.toJson(writer, value.has_summary)
        writer.name("id")
        // id goes through the long adapter and is written as a JSON number.
        longAdapter.toJson(writer, value.id)
        writer.name("internal_endpoint")
        nullableStringAdapter.toJson(writer, value.internal_endpoint)
        writer.name("internal_leg_ids")
        nullableListOfStringAdapter.toJson(writer, value.internal_leg_ids)
        writer.name("is_auto_recording")
        nullableBooleanAdapter.toJson(writer, value.is_auto_recording)
        writer.name("is_coachable")
        nullableBooleanAdapter.toJson(writer, value.is_coachable)
        writer.name("is_recording")
        nullableBooleanAdapter.toJson(writer, value.is_recording)
        writer.name("is_solvino")
        nullableBooleanAdapter.toJson(writer, value.is_solvino)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value.key)
        writer.name("num_participants")
        nullableIntAdapter.toJson(writer, value.num_participants)
        writer.name("on_call_count")
        nullableIntAdapter.toJson(writer, value.on_call_count)
        writer.name("operator_target")
        nullableOperatorTargetAdapter.toJson(writer, value.operator_target)
        writer.name("participants")
        nullableListOfParticipantAdapter.toJson(writer, value.participants)
        writer.name("proxy_target_key")
        nullableStringAdapter.toJson(writer, value.proxy_target_key)
        writer.name("proxy_target_short_key")
        nullableStringAdapter.toJson(writer, value.proxy_target_short_key)
        writer.name("rating")
        nullableIntAdapter.toJson(writer, value.rating)
        writer.name("root_call_has_recordings")
        nullableBooleanAdapter.toJson(writer, value.root_call_has_recordings)
        writer.name("save_transcript")
        nullableBooleanAdapter.toJson(writer, value.save_transcript)
        writer.name("should_record_screen")
        nullableBooleanAdapter.toJson(writer, value.should_record_screen)
        writer.name("start_date")
        nullableLongAdapter.toJson(writer, value.start_date)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("swap_call_id")
        nullableLongAdapter.toJson(writer, value.swap_call_id)
        writer.name("target_key")
        stringAdapter.toJson(writer, value.target_key)
        writer.name("target_short_key")
        nullableStringAdapter.toJson(writer, value.target_short_key)
        writer.name("transfer_to")
        nullableStringAdapter.toJson(writer, value.transfer_to)
        writer.name("transferred_from")
        nullableTransferredFromAdapter.toJson(writer, value.transferred_from)
        writer.name("transferred_from_key")
        nullableStringAdapter.toJson(writer, value.transferred_from_key)
        writer.name("transferred_to_key")
        nullableStringAdapter.toJson(writer, value.transferred_to_key)
        writer.name("uber_phone")
        nullableStringAdapter.toJson(writer, value.uber_phone)
        writer.name("user_id")
        nullableLongAdapter.toJson(writer, value.user_id)
        // Closes the object. The output has no keys beyond the 72 written above, so unknown keys
        // that reading skipped are lost on a round trip.
        writer.endObject()
    }

    /**
     * Fixed label shown when the adapter is logged or printed, and it carries no per-instance
     * state.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Call)"
    }
}
