package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import nd.l_2;

public final class BehaviorOutboxProcessorKt {

    /**
     * Gives null when the user has no token rather than "Bearer null"; token "abc" gives "Bearer
     * abc".
     */
    static final String behaviorAuthorizationFor(EncryptedUserPreferences preferences, String userId) {
        String token = preferences.getAuthTokenForUser(userId);
        return token != null ? "Bearer " + token : null;
    }

    static final String diagnosticResult(BehaviorTransportResult transportResult, BehaviorProcessResult processed) {
        // HTTP 409 is checked first, so "conflict" wins even when processed is Accepted or
        // RetryScheduled.
        if (transportResult instanceof BehaviorTransportResult.HttpFailure
                && ((BehaviorTransportResult.HttpFailure) transportResult).getStatusCode() == 409) {
            return "conflict";
        } else if (processed instanceof BehaviorProcessResult.Accepted) {
            return "accepted";
        } else if (processed instanceof BehaviorProcessResult.RetryScheduled) {
            return "retry";
        } else {
            return "terminal";
        }
    }

    /**
     * Same parsing rules as parseActionErrorCode; keep the two in step.
     */
    static final String parseBehaviorErrorCode(String json) {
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
