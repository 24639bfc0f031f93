/*
 * Builds a CursorObject from a response by pairing a paging cursor string with one converted
 * payload. deserialize takes the member named objectParam from the inner data object returned by
 * Api.getInstance().getInnerDataObject. It converts that member to the configured class with the
 * supplied Gson, then reads the top-level "cursor" string. A failure while extracting the payload
 * is logged and makes the whole result null. A missing or unreadable cursor only falls back to an
 * empty string.
 */
package com.solvino.network.Deserializer;

import com.garbeno.common.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvino.network.Api;
import com.solvino.network.object.CursorObject;

import java.lang.reflect.Type;

public class CursorDeserializer<T> implements JsonDeserializer<CursorObject<T>> {
    private static final String TAG = CursorDeserializer.class.getSimpleName();

    private static final String JSON_KEY_CURSOR = "cursor";
    private String objectParam;
    /**
     * Held as a raw Class, so the cast of the converted payload to T is unchecked and is never
     * verified at runtime.
     */
    private Class clazz;
    private Gson gson;

    public CursorDeserializer(Gson gson, String objectParam, Class<T> type) {
        this.objectParam = objectParam;
        this.clazz = type;
        this.gson = gson;
    }

    @Override
    public CursorObject<T> deserialize(JsonElement json, Type typeofT, JsonDeserializationContext context) {
        try {
            JsonElement element = Api.getInstance().getInnerDataObject(json).get(objectParam);
            T object = (T) gson.fromJson(element, clazz);

            String cursor = parseCursor(json);
            return new CursorObject<>(cursor, object);
        } catch (Exception e) {
            Logger.log(TAG, e);
            return null;
        }
    }

    /**
     * Returns "" when json is not an object, has no "cursor" key, or holds a value that cannot be
     * read as a string. These failures are logged only at info level and never abort deserialize.
     */
    private String parseCursor(JsonElement json) {
        String cursor = "";
        try {
            JsonObject jsonObject = json.getAsJsonObject();
            if (jsonObject.has(JSON_KEY_CURSOR)) {
                cursor = jsonObject.get(JSON_KEY_CURSOR).getAsString();
            }

        } catch (Exception e) {
            Logger.log(TAG, e, Logger.LEVEL.I);
        }

        return cursor;
    }
}
