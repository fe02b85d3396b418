package com.tortelix.bridavik.repository.proactive

class DefaultProactiveProtectionProjectionOwnerHomeCandidateLambda0ThenByDescending1(
    private val `$this_thenByDescending`: Comparator<ProactiveReminderInstance>,
) : Comparator<ProactiveReminderInstance> {
    override fun compare(a: ProactiveReminderInstance, b: ProactiveReminderInstance): Int {
        val previousCompare = this.`$this_thenByDescending`.compare(a, b)
        // The arguments are swapped, so among instances tied on the earlier ordering, the higher
        // planRevision sorts first.
        return if (previousCompare != 0) previousCompare else compareValues(b.planRevision, a.planRevision)
    }
}
