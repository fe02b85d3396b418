/*
 * Tie-breaker for the home candidate order. It keeps the previous comparator's verdict and, only
 * when that is 0, orders by expiresAtMs ascending, so the instance expiring sooner comes first.
 */
package com.tortelix.bridavik.repository.proactive

class HomeCandidateThenByExpiresAt(
    private val previous: Comparator<ProactiveReminderInstance>,
) : Comparator<ProactiveReminderInstance> {
    override fun compare(a: ProactiveReminderInstance, b: ProactiveReminderInstance): Int {
        val previousCompare = this.previous.compare(a, b)
        return if (previousCompare != 0) previousCompare else compareValues(a.expiresAtMs, b.expiresAtMs)
    }
}
