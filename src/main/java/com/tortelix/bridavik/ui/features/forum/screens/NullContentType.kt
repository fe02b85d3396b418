/*
 * Content-type function that gives null for every item, whatever the item is.
 */
package com.tortelix.bridavik.ui.features.forum.screens

private object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
