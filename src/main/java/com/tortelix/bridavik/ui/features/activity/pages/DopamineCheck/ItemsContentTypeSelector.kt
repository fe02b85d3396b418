/*
 * Maps a list index to contentType applied to that element; an out-of-range index throws.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

class ItemsContentTypeSelector(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
