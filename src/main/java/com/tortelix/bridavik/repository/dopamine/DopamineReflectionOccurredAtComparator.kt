/*
 * Orders DopamineReflection values by occurredAt in ascending order, comparing them with
 * compareValues.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.database.entities.DopamineReflection

class DopamineReflectionOccurredAtComparator<T> : Comparator<DopamineReflection> {
    override fun compare(o1: DopamineReflection, o2: DopamineReflection): Int {
        return compareValues(o1.occurredAt, o2.occurredAt)
    }

}
