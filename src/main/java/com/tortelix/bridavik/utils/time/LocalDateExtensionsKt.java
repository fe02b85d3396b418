/*
 * Turns optional text into a LocalDate without letting a parse failure escape.
 */
package com.tortelix.bridavik.utils.time;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;

import kotlin.text.StringsKt;

public final class LocalDateExtensionsKt {
    
    // Parses an ISO date, returning null for blank or malformed input.
    public static final java.time.LocalDate toLocalDateOrNull(java.lang.String value) {
        if (value != null && !StringsKt.isBlank(value)) {
            try {
                // The blank check does not trim. Text with surrounding spaces, or an impossible
                // calendar day, reaches parse and throws DateTimeParseException, which becomes
                // null.
                return LocalDate.parse(value);
            } catch (DateTimeParseException e) {
                return null;
            }
        }
        return null;
    }
}
