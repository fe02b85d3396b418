/*
 * Index-to-content-type lookup for CustomCheckinItem lists: invoke reads items[index] and returns
 * contentType of that element.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import com.tortelix.bridavik.repository.dopamine.CustomCheckinItem

class ItemsContentTypeSelectorAlt(
    private val contentType: (CustomCheckinItem) -> Any?,
    private val items: List<CustomCheckinItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
