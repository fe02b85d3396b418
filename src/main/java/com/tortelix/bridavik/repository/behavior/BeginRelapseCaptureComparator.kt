/*
 * Sorts CapturedActivity values by ascending id through compareValues, so ids must be Comparable.
 */
package com.tortelix.bridavik.repository.behavior

import java.util.Comparator

/**
 * 按 id 升序排列已捕获活动。
 */
internal class BeginRelapseCaptureComparator<Q> : Comparator<CapturedActivity> {
    override fun compare(left: CapturedActivity, right: CapturedActivity): Int =
        compareValues(left.id, right.id)
}
