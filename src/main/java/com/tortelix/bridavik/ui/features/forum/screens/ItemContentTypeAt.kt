/*
 * Maps an index to the content type of that item; an out-of-range index throws.
 */
package com.tortelix.bridavik.ui.features.forum.screens

private class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
