/*
 * A content-type function that returns null for any item given.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

internal object NullItemType : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
