/*
 * Edits a four-cell coupon code, turning each keystroke or backspace into a CouponEditResult with
 * the new code, the cell to focus next and whether to hide the keyboard. Both paths keep only
 * letters and digits and cap the code at four, so blanks never stay in the stored string and later
 * characters shift left when one is removed.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

import java.util.Locale

internal fun applyCouponBackspace(
    current: String,
    cursor: Int,
    currentCellValue: String
): CouponEditResult {
    val removed = removeCouponChar(current, cursor)
    val nextCursor = when {
        // An already empty cell steps focus back one cell, stopping at 0; otherwise focus stays
        // where it is, clamped to 0..3.
        currentCellValue.isEmpty() -> (cursor - 1).coerceAtLeast(0)
        else -> cursor.coerceIn(0, 3)
    }
    return CouponEditResult(removed, nextCursor, false)
}

internal fun applyCouponInput(
    current: String,
    cursor: Int,
    rawInput: String
): CouponEditResult {
    // Empty input, as when a cell is cleared, counts as a backspace on an empty cell.
    if (rawInput.isEmpty()) {
        return applyCouponBackspace(current, cursor, currentCellValue = "")
    }
    val sanitized = rawInput
        .filter { it.isLetterOrDigit() }
        .uppercase(Locale.ROOT)
    val merged = current
        .filter { it.isLetterOrDigit() }
        .take(4)
    var textWithChanges = merged
    var nextCursor = cursor.coerceIn(0, 3)
    // Example: code "AB", cursor 2 and input "c-d9" give "CD9"; C and D fill cells 2 and 3 and 9
    // is dropped, so the result is "ABCD" with focus 3 and the keyboard hidden.
    sanitized.forEach { char ->
        if (nextCursor < 4) {
            textWithChanges = mergeCouponChar(textWithChanges, nextCursor, char)
            nextCursor += 1
        }
    }
    val isComplete = textWithChanges.length == 4
    return CouponEditResult(
        code = textWithChanges,
        nextFocusIndex = if (isComplete) 3 else nextCursor.coerceIn(0, 3),
        hideKeyboard = isComplete
    )
}

/**
 * Returns the count of kept characters, but 3 once the code is full, so focus stays on the last
 * cell.
 */
internal fun firstEmptyCouponSlot(code: String): Int {
    val normalized = code.filter { it.isLetterOrDigit() }.take(4)
    return if (normalized.length >= 4) {
        3
    } else {
        normalized.length
    }
}

private fun mergeCouponChar(current: String, index: Int, value: Char?): String {
    val chars = current.toMutableList()
    // Pad with blanks so the cell at the cursor exists
    while (chars.size <= index) {
        chars.add(' ')
    }
    // Padding blanks are filtered out afterwards, so a write past the end appends: "A" with 'B' at
    // index 3 gives "AB". A write to an existing cell overwrites it.
    chars[index] = value ?: ' '
    return chars
        .joinToString(separator = "")
        .filter { it.isLetterOrDigit() }
        .take(4)
}

private fun removeCouponChar(current: String, index: Int): String {
    if (current.isEmpty()) return ""
    val chars = current.toMutableList()
    val targetIndex = when {
        // Clears the character at the cursor, or the one before it when the cursor is past the
        // end: "ABC" at index 3 gives "AB", and at index 1 gives "AC".
        index in chars.indices && chars[index] != ' ' -> index
        index > 0 -> index - 1
        else -> null
    }
    if (targetIndex != null) {
        chars[targetIndex] = ' '
    }
    return chars
        .joinToString(separator = "")
        .filter { it.isLetterOrDigit() }
        .take(4)
}
