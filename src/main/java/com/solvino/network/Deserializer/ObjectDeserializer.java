/*
 * Hands the whole element, with no unwrapping, to the supplied Gson for the requested type. Any
 * exception is logged at error level and null is returned, so conversion failures never reach the
 * caller as exceptions.
 */
package com.solvino.network.Deserializer;

import com.garbeno.common.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class ObjectDeserializer<T> implements JsonDeserializer<T> {

    private static final String TAG = DataDeserializer.class.getSimpleName();

    private Gson gson;

    public ObjectDeserializer(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
           return gson.fromJson(json, typeOfT);
        } catch (Exception e) {
            Logger.log(TAG, e, Logger.LEVEL.E);
            return null;
        }
    }
}
