/*
 * Maps a list index to the result of key for that element.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

class ItemsKeySelector(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
