/*
 * Marks one checkin item as pending deletion by storing it in a shared Compose state holder when
 * invoked.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import androidx.compose.runtime.MutableState
import com.tortelix.bridavik.repository.dopamine.CustomCheckinItem

private class CheckinDeleteItemAction(
    private val item: CustomCheckinItem,
    private val deletingItem: MutableState<CustomCheckinItem?>,
) : () -> Unit {
    override fun invoke(): Unit {
        deletingItem.value = item
    }
}
