/*
 * Wraps a given comparator and breaks its ties by serverReceivedAt, so equal-status changes sort
 * by earlier receipt first.
 */
package com.tortelix.bridavik.repository.behavior

internal class BehaviorRelapseThenByComparator(
    private val thenBy: Comparator<BehaviorRelapseSubmissionChange>,
) : Comparator<BehaviorRelapseSubmissionChange> {
    /**
     * A combined comparator is rebuilt on every call, and the timestamp decides only when thenBy
     * returns 0.
     */
    override fun compare(
        first: BehaviorRelapseSubmissionChange,
        second: BehaviorRelapseSubmissionChange,
    ): Int = thenBy.then { left, right -> compareValues(left.serverReceivedAt, right.serverReceivedAt) }
        .compare(first, second)
}
