package app.dispatch;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

/**
 * R8's outlined helper for a fresh id: the string form of a random UUID, checked non-null with the
 * message the Kotlin compiler gave the call ("toString(...)"). Each call returns a new id.
 */
public final class StringBuilderAppender {
    private StringBuilderAppender() {
    }

    public static String newIdString(String message) {
        String id = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(id, message);
        return id;
    }

    public static String append(String message) {
        return newIdString(message);
    }

    public static String newRandomId(String message) {
        return newIdString(message);
    }
}
