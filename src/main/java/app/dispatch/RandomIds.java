package app.dispatch;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

/**
 * R8's outlined helper for a fresh id: the string form of a random UUID, checked non-null with the
 * message the Kotlin compiler gave the call ("toString(...)"). Each call returns a new id.
 */
public final class RandomIds {
    private RandomIds() {
    }

    public static String newIdString(String message) {
        String id = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(id, message);
        return id;
    }
}
