/*
 * Lets fact changes be grouped by factType with Kotlin Grouping operations such as eachCount or
 * fold. Each operation iterates the source afresh.
 */
package com.tortelix.bridavik.repository.behavior

internal class RecordPageGrouping(
    private val source: Iterable<BehaviorFactChange>,
) : Grouping<BehaviorFactChange, String> {
    override fun sourceIterator(): Iterator<BehaviorFactChange> = source.iterator()

    override fun keyOf(element: BehaviorFactChange): String = element.factType
}
