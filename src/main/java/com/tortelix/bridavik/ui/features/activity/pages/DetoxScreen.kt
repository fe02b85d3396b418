/*
 * Lists the offered durations as radio rows and keeps the chosen index in rememberSaveable, so the
 * choice survives recreation of the activity. onStart takes no argument and the selection is never
 * passed to it, so the chosen duration is not sent anywhere by this screen.
 */
package com.tortelix.bridavik.ui.features.activity.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Lengths offered for a phone detox, in minutes. */
internal val DetoxDurationsMinutes = listOf(30, 60, 120, 240)

/**
 * Dopamine detox: the user picks how long to stay off the phone and commits to it.
 */
@Composable
fun DetoxScreen(onBack: () -> Unit, onStart: () -> Unit) {
    // Stores an index into DetoxDurationsMinutes, not minutes. The default of 1 preselects 60
    // minutes.
    var selected by rememberSaveable { mutableIntStateOf(1) }
    Column(Modifier.fillMaxSize().statusBarsPadding().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
            Text("多巴胺排毒", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        }
        Text("选择一段时间，放下手机，去做一件不依赖屏幕的事。")
        // The row and its radio button both set the same index, so tapping either one selects that
        // duration.
        DetoxDurationsMinutes.forEachIndexed { index, minutes ->
            Row(
                Modifier.fillMaxWidth().selectable(selected = index == selected, onClick = { selected = index }).padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = index == selected, onClick = { selected = index })
                // Values under 60 are shown in minutes, the rest in whole hours by integer
                // division: 30 shows "30 分钟" and 120 shows "2 小时". A value of 90 would show "1
                // 小时".
                Text(if (minutes < 60) "$minutes 分钟" else "${minutes / 60} 小时")
            }
        }
        Button(onClick = onStart, modifier = Modifier.fillMaxWidth()) { Text("开始排毒") }
    }
}
