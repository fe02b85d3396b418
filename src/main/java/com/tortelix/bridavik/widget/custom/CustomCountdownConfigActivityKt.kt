/*
 * Jetpack Compose screen that lets the user pick one custom countdown item during widget
 * configuration. ConfigScreen turns the repository's state flow into the list of custom items and
 * collects it as Compose state. With no items, it shows a hint plus add and open-app buttons.
 * Otherwise it shows a lazy list of ConfigItemRow buttons and an open-app button. Each row shows
 * its days left and hands its item to onPick when tapped; the caller supplies the pick, add and
 * open-app actions.
 */
package com.tortelix.bridavik.widget.custom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.widget.data.CustomCountdownItem
import com.tortelix.bridavik.widget.data.WidgetConfigRepository
import com.tortelix.bridavik.widget.data.WidgetCountdownCalculator
import kotlinx.coroutines.flow.map

@Composable
private fun ConfigItemRow(
    item: CustomCountdownItem,
    onPick: (CustomCountdownItem) -> Unit
) {
    // Keyed on item, so the day count is computed again only when a different item value reaches
    // this row, not on every recomposition.
    val daysLeft = remember(item) { WidgetCountdownCalculator.customDaysLeft(item) }
    Button(
        onClick = { onPick(item) },
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
            Text(item.label, style = MaterialTheme.typography.titleMedium)
            Text("剩余 $daysLeft 天", style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Composable
internal fun ConfigScreen(
    repository: WidgetConfigRepository,
    onPick: (CustomCountdownItem) -> Unit,
    onAdd: () -> Unit,
    onOpenApp: () -> Unit,
) {
    // Remembering the mapped flow per repository keeps the same flow across recompositions, so
    // collectAsState does not restart collection each time. The initial emptyList means the empty
    // branch shows until the flow first emits.
    val items by remember(repository) {
        repository.stateFlow.map { it.customItems }
    }.collectAsState(initial = emptyList())

    Scaffold(
        topBar = { Text("自定义倒计时") },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // This branch covers both a truly empty list and the moment before the first emission.
            if (items.isEmpty()) {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Text(
                        "还没有自定义倒计时。请先在 App 内创建，再回到桌面添加小组件。",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                Button(onClick = onAdd, modifier = Modifier.fillMaxWidth()) {
                    Text("新增自定义倒计时")
                }
                OutlinedButton(onClick = onOpenApp, modifier = Modifier.fillMaxWidth()) {
                    Text("打开 App")
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Keying rows by id keeps each row's remembered state with its item when the
                    // list changes. The ids must be unique, because duplicate keys make LazyColumn
                    // fail.
                    items(
                        items = items,
                        key = { it.id },
                    ) { item ->
                        ConfigItemRow(item = item, onPick = onPick)
                    }
                }
                // The open-app action appears in both branches, so it is always reachable.
                OutlinedButton(onClick = onOpenApp, modifier = Modifier.fillMaxWidth()) {
                    Text("打开 App")
                }
            }
        }
    }
}
