package com.tortelix.bridavik.repository.behavior;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import nd.l_2;

public final class BehaviorEpisodeActionTransportKt {

    /**
     * Reads the "code" field of a JSON object body, so {"code":"X"} gives "X" and {"code":42}
     * gives "42". Null input, a body that is not an object, or a code that is an object or array
     * all yield null.
     */
    public static final String parseActionErrorCode(final String json) {
        Object result;
        if (json != null) {
            try {
                JsonElement element = JsonParser.parseString(json);
                JsonObject jsonObject = element != null ? element.getAsJsonObject() : null;
                JsonElement jsonElement = jsonObject != null ? jsonObject.get("code") : null;
                result = jsonElement != null ? jsonElement.getAsString() : null;
            } catch (Throwable e) {
                result = l_2.j(e);
            }
        } else {
            result = null;
        }
        // A failed parse yields a failure value, which maps to no code.
        return (String) (result instanceof rd.k ? null : result);
    }
}
