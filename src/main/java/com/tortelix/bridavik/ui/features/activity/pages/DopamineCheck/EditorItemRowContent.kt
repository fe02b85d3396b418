/*
 * Draws one editable row for the item at an index: its icon and name, then an edit button and a
 * delete button. The buttons only write to MutableState holders supplied by the caller. Nothing is
 * saved or removed here.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.tortelix.bridavik.repository.dopamine.CustomCheckinItem

internal class EditorItemRowContent(
    private val items: List<CustomCheckinItem>,
    private val editing: MutableState<CustomCheckinItem?>,
    private val editorOpen: MutableState<Boolean>,
    private val deletingItem: MutableState<CustomCheckinItem?>,
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all the width the two buttons leave, which keeps the
            // buttons at the row's end.
            Text("${item.icon} ${item.name}", modifier = Modifier.weight(1f))
            // Stores the item being edited and sets the editor-open flag in the same click.
            TextButton(onClick = {
                editing.value = item
                editorOpen.value = true
            }) { editButton() }
            // Only records which item is pending deletion.
            TextButton(onClick = { deletingItem.value = item }) { deleteItemButton() }
        }
    }
}
