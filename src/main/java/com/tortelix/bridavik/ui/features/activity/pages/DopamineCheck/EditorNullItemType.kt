/*
 * A content-type function that returns null for every input.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

internal object EditorNullItemType : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
