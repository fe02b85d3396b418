/*
 * Groups the optional urge, trigger and time budget with up to three current states.
 */
package com.tortelix.bridavik.domain.behavior

data class CurrentContextValues(
    val urge: CurrentUrge?=null,
    val states: Set<CurrentState> = emptySet(),
    val trigger: CurrentTrigger?=null,
    val timeBudget: CurrentTimeBudget?=null
) {
    init {
        // Throws IllegalArgumentException on four or more states; the default empty set passes.
        require(states.size<=3)
    }
}
