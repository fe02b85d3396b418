/*
 * Shows a dialog with one period's monthly reward winners, using state from
 * MonthlyRewardViewModel. The composable collects the view model's state and asks it to load the
 * given period; tapping a period chip loads that chip's period directly. The body shows one of
 * three things in priority order: a spinner while loading, the error text, or the result with its
 * winner list. The period chips appear whenever the state holds any periods, even while loading.
 * The close button and dismissing the dialog both only call onDismiss.
 */
package com.tortelix.bridavik.ui.features.leaderBoard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MonthlyRewardResultDialog(
    period: String = "latest",
    onDismiss: () -> Unit,
    viewModel: MonthlyRewardViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    // Keyed on period, so the load runs on first composition and again only when the caller passes
    // a different period; chip clicks do not change this key.
    LaunchedEffect(period) { viewModel.load(period) }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("关闭") }
        },
        title = { Text("持戒版每月抽奖结果", fontWeight = FontWeight.Bold) },
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                /* 期号切换 */
                if (state.periods.isNotEmpty()) {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Period strings serve as lazy keys, so they must be unique in the list,
                        // since Compose rejects duplicate keys. A chip is highlighted by matching
                        // the loaded result's period, not the last clicked chip.
                        items(state.periods, key = { it.period }) { period ->
                            FilterChip(
                                selected = period.period == state.result?.period,
                                onClick = { viewModel.load(period.period) },
                                label = { Text(period.period) },
                            )
                        }
                    }
                }

                when {
                    // Loading is checked first, so any error or earlier result stays hidden until
                    // loading ends; an error also wins over a result.
                    state.isLoading -> CircularProgressIndicator()
                    state.error != null -> Text(state.error ?: "", color = MaterialTheme.colorScheme.error)
                    state.result != null -> {
                        // state is a delegated property, so Kotlin cannot smart-cast it after the
                        // null check, hence the local copy with !!.
                        val result = state.result!!
                        Text("${result.period} 期 · ${result.winnerCount} 人获赠 1 个月会员")
                        Text(
                            "按次月 1 日 00:10 的当前持戒榜结榜，前 10 名及第 10 名并列者均获奖。",
                        )
                        // The height cap keeps the dialog from growing with the winner count;
                        // longer lists scroll inside it.
                        LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 360.dp)) {
                            items(result.winners) { winner ->
                                Row(
                                    modifier = Modifier.fillMaxWidth().padding(vertical = 7.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // The weight fills the free width, pushing the nickname to the
                                    // row's end.
                                    Text("第 ${winner.rank} 名", modifier = Modifier.weight(1f))
                                    Text(winner.nickName)
                                }
                            }
                        }
                    }
                }
            }
        },
    )
}
