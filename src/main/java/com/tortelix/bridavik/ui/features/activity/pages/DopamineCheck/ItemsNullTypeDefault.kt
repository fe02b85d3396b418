/*
 * Function accepting any value, null included, that always returns null.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

object ItemsNullTypeDefault : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
