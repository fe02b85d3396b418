/*
 * Turns a key function for each item into a lookup by item index.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

internal class ItemKeyFactory(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
