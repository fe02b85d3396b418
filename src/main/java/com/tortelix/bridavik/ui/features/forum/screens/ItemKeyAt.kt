/*
 * Maps an index to the key of that item, so the index must lie within items.
 */
package com.tortelix.bridavik.ui.features.forum.screens

private class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
