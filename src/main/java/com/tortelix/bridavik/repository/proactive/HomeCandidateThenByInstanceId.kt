/*
 * Tie-breaker that defers to the previous comparator and, only when that is 0, orders by
 * instanceId in ascending natural order. This fixes an order between otherwise equal candidates.
 */
package com.tortelix.bridavik.repository.proactive

class HomeCandidateThenByInstanceId(
    private val previous: Comparator<ProactiveReminderInstance>,
) : Comparator<ProactiveReminderInstance> {
    override fun compare(a: ProactiveReminderInstance, b: ProactiveReminderInstance): Int {
        val previousCompare = this.previous.compare(a, b)
        return if (previousCompare != 0) previousCompare else compareValues(a.instanceId, b.instanceId)
    }
}
