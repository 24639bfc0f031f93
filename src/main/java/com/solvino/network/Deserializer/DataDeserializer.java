/*
 * Unwraps the inner data object from a response and converts it to the type Gson asked for. When
 * objectParam is set, it first narrows to the member with that name. The single-argument
 * constructor leaves objectParam null, so the whole inner object is converted. Any exception is
 * logged and turned into a null result.
 */
package com.solvino.network.Deserializer;

import android.text.TextUtils;

import com.garbeno.common.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvino.network.Api;

import java.lang.reflect.Type;

public class DataDeserializer<T> implements JsonDeserializer<T> {

    private static final String TAG = DataDeserializer.class.getSimpleName();

    /**
     * A null or empty value means no narrowing; TextUtils.isEmpty treats both the same way.
     */
    private String objectParam = null;
    private Gson gson;

    public DataDeserializer(Gson gson) {
        this.gson = gson;
    }

    public DataDeserializer(Gson gson, String objectParam) {
        this.objectParam = objectParam;
        this.gson = gson;
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            JsonObject innerDataObject = Api.getInstance().getInnerDataObject(json);
            JsonElement data = innerDataObject;
            // If objectParam names a member that is absent, get returns null and the first
            // isJsonArray call throws. The catch below then returns null. A JSON null member sets
            // data to null, and Gson.fromJson returns null for a null element.
            if (!TextUtils.isEmpty(objectParam) && data != null) {
                if (innerDataObject.get(objectParam).isJsonArray()) {
                    data = innerDataObject.get(objectParam).getAsJsonArray();
                } else if (innerDataObject.get(objectParam).isJsonObject()) {
                    data = innerDataObject.get(objectParam).getAsJsonObject();
                } else if (innerDataObject.get(objectParam).isJsonPrimitive()) {
                    data = innerDataObject.get(objectParam).getAsJsonPrimitive();
                } else if (innerDataObject.get(objectParam).isJsonNull()) {
                    data = null;
                }
            }

            // Uses typeOfT as given, so a generic target type such as a parameterized list keeps
            // its type arguments.
            return gson.fromJson(data, typeOfT);

        } catch (Exception e) {
            Logger.log(TAG, e);
            return null;
        }
    }
}
