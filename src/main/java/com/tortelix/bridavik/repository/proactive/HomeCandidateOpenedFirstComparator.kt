/*
 * Puts OPENED instances ahead of all others. compareValues sorts false before true, so the
 * arguments are swapped: with a OPENED and b not, compareValues(false, true) gives -1 and a comes
 * first.
 */
package com.tortelix.bridavik.repository.proactive

class HomeCandidateOpenedFirstComparator :
    Comparator<ProactiveReminderInstance> {
    override fun compare(a: ProactiveReminderInstance, b: ProactiveReminderInstance): Int =
        compareValues(b.status == ProactiveReminderInstanceStatus.OPENED, a.status == ProactiveReminderInstanceStatus.OPENED)
}
