/*
 * Tie-breaker that defers to the previous comparator and, only on a tie, orders by planRevision
 * descending, because b is compared to a. For revisions 3 and 5, the instance with 5 comes first.
 */
package com.tortelix.bridavik.repository.proactive

class HomeCandidateThenByPlanRevisionDescending(
    private val previous: Comparator<ProactiveReminderInstance>,
) : Comparator<ProactiveReminderInstance> {
    override fun compare(a: ProactiveReminderInstance, b: ProactiveReminderInstance): Int {
        val previousCompare = this.previous.compare(a, b)
        return if (previousCompare != 0) previousCompare else compareValues(b.planRevision, a.planRevision)
    }
}
