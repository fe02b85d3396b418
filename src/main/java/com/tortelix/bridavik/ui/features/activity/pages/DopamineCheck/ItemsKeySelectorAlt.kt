/*
 * Index-to-key lookup for CustomCheckinItem lists: invoke applies key to items[index], and an
 * out-of-range index throws.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import com.tortelix.bridavik.repository.dopamine.CustomCheckinItem

class ItemsKeySelectorAlt(
    private val key: (CustomCheckinItem) -> Any,
    private val items: List<CustomCheckinItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
