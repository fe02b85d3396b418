/*
 * Turns a content-type function for each item into a lookup by index over a fixed list.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

internal class ItemContentTypeFactory(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
