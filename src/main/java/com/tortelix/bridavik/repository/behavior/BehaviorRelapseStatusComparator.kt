/*
 * Orders relapse submission changes by looking up each status in
 * BehaviorRelapseProjector.STATUS_PRIORITY and comparing the two looked-up values, so lower values
 * sort first.
 */
package com.tortelix.bridavik.repository.behavior

internal class BehaviorRelapseStatusComparator : Comparator<BehaviorRelapseSubmissionChange> {
    override fun compare(
        first: BehaviorRelapseSubmissionChange,
        second: BehaviorRelapseSubmissionChange,
    ): Int = compareValues(
        BehaviorRelapseProjector.STATUS_PRIORITY[first.status],
        BehaviorRelapseProjector.STATUS_PRIORITY[second.status],
    )
}
