/*
 * Runs the block on a fresh SelectorBuilder and returns the function it builds.
 */
package com.tortelix.bridavik.ui.features.activity.config

fun selector(block: SelectorBuilder.() -> Unit): (List<ActivityConfig.ActivityButton>, SelectionContext) -> List<ActivityConfig.ActivityButton> {
    val b = SelectorBuilder().apply(block)
    return b.build()
}
