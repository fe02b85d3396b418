/*
 * Content-type function for CustomCheckinItem that ignores its argument and always returns null.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import com.tortelix.bridavik.repository.dopamine.CustomCheckinItem

object ItemsNullTypeAlt : (CustomCheckinItem) -> Nothing? {
    override fun invoke(p1: CustomCheckinItem): Nothing? = null
}
