/*
 * Opens the editor for one checkin item: invoking it stores the item in the editing state, then
 * sets the editor-open flag to true.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import androidx.compose.runtime.MutableState
import com.tortelix.bridavik.repository.dopamine.CustomCheckinItem

private class CheckinEditOpenAction(
    private val item: CustomCheckinItem,
    private val editing: MutableState<CustomCheckinItem?>,
    private val editorOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(): Unit {
        editing.value = item
        editorOpen.value = true
    }
}
