/*
 * Converts an error response body into an ApiError with the supplied Gson. A body that is not a
 * JSON object, or one that fails conversion, is logged and gives null instead of an exception.
 */
package com.solvino.network.Deserializer;

import com.garbeno.common.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvino.network.object.ApiError;

import java.lang.reflect.Type;

public class ErrorDeserializer implements JsonDeserializer<ApiError> {
    private static final String TAG = CursorDeserializer.class.getSimpleName();

    private static final String JSON_KEY_ERROR = "error";

    private Gson gson;

    public ErrorDeserializer(Gson gson) {
        this.gson = gson;
    }

    @Override
    public ApiError deserialize(JsonElement json, Type typeofT, JsonDeserializationContext context) {
        try {
            // getAsJsonObject throws for arrays and primitives, which the catch below turns into
            // null.
            JsonObject jsonObject = json.getAsJsonObject();
            return gson.fromJson(jsonObject, ApiError.class);
        } catch (Exception e) {
                Logger.log(TAG, e);
                return null;
        }
    }
}
