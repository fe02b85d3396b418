/*
 * Turns a list index into the key function's result for the item there.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

class ReviewItemsKeyOf(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
