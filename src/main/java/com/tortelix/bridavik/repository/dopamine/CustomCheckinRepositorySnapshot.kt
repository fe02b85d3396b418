/*
 * Builds one user's check-in snapshot for a given date. It combines the item catalog for the
 * supplied day, the server record, pending submissions and locally stored flags.
 */
package com.tortelix.bridavik.repository.dopamine

import java.time.LocalDate

internal fun CustomCheckinRepository.snapshot(
    userId: String,
    date: LocalDate,
    day: CustomCheckinDay,
): CustomCheckinSnapshot {
    require(userId.isNotBlank())
    val serverDays = serverDays(userId)
    // Server days are keyed by LocalDate.toString(), the ISO yyyy-MM-dd form. A date with no
    // server entry gives a null serverDay.
    val serverDay = serverDays[date.toString()]
    val attentionDate = attentionDate(userId)
    // The date counts as locked while any pending submission has the same date string. Pending
    // submissions are read twice, once for the count and once for the lock.
    return CustomCheckinSnapshot(
        items = catalogForDay(userId, day).values.toList(),
        day = day,
        pendingCount = pending(userId).size,
        // The attention text only counts while an attention date is stored
        attention = prefs.getString(attentionKey(userId), null).takeIf { attentionDate != null },
        serverDay = serverDay,
        hasPendingChanges = pending(userId).any { it.localDate == date.toString() },
        hasServerLegacyCompletion = prefs.getBoolean(legacyCompletionKey(userId, date), false),
        attentionDate = attentionDate,
    )
}
