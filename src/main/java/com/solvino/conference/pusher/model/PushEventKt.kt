/*
 * Extension parsers for push events whose outer JSON holds a data field that is itself a JSON
 * string with the real event. One reads the inner type and send_uuid. The other returns the action
 * type and payload, logging and returning null when the JSON is malformed.
 */
@file:JvmName("PushEventKt")

package com.solvino.conference.pusher.model

import com.garbeno.common.logging.Logger2
import org.json.JSONException
import org.json.JSONObject

private const val TAG = "PushEvent"
private const val PARAM_DATA: String = "data"
private const val PARAM_ROOM_ACTION: String = "room_action"
private const val PARAM_ACTION: String = "action"
private const val PARAM_TYPE: String = "type"

fun PushEvent.getTypeAndSendUuid(): Pair<String, String>? {
    return try {
        val pusherData = JSONObject(data)
        val innerData = JSONObject(pusherData.getString(PARAM_DATA))
        // A missing type or send_uuid does not fail here, because optString falls back to its
        // default. Null results only from malformed JSON or a missing outer data field.
        Pair(innerData.optString(PARAM_TYPE), innerData.optString("send_uuid"))
    } catch (e: JSONException) {
        null
    }
}

fun PushEvent.parse(dmLog: Logger2): Pair<String, JSONObject>? {
    return try {
        val dataString = JSONObject(data).getString(PARAM_DATA)
        dmLog.debug(TAG, "Channel Event: $dataString")
        val json = JSONObject(dataString)
        val pusherEventType = json.optString("type")
        json.optJSONObject(PARAM_DATA)?.let { jsonData ->
            dmLog.debug(TAG, "$PARAM_DATA -> $jsonData")
            // A missing action object throws here. The catch below then logs the error and returns
            // null.
            val action = jsonData.getJSONObject(PARAM_ACTION)
            val roomAction = action.optString(PARAM_TYPE)
            // Example: a room_action event returns only when its action type is chat. An event of
            // any other type returns its action type whatever it is.
            if (roomAction == "chat" || pusherEventType != PARAM_ROOM_ACTION) {
                return Pair(roomAction, jsonData)
            }
        }
        null
    } catch (e: JSONException) {
        dmLog.error(TAG, "Cannot parse Pusher JSON", e)
        null
    }
}
