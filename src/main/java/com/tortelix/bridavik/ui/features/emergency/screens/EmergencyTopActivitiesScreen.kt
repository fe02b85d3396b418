package com.tortelix.bridavik.ui.features.emergency.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.analytics.EmergencyAction
import com.tortelix.bridavik.analytics.EmergencyActionAnalyticsRequest
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder
import com.tortelix.bridavik.ui.components.rememberTypedAnalyticsRecorder
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.components.BackTopAppBar

/**
 * Last emergency step: the activities that help most with a strong urge, plus community help and
 * the emergency group chat.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmergencyTopActivitiesScreen(
    onBack: () -> Unit,
    onCommunityHelp: () -> Unit,
    onHelpResolved: () -> Unit,
    onBackToHome: () -> Unit,
    modifier: Modifier = Modifier,
    activityNavigationManager: ActivityNavigationManager? = null,
) {
    val analyticsRecorder = rememberTypedAnalyticsRecorder()
    val activities = listOf<Pair<String, (ActivityNavigationManager) -> Unit>>(
        "深呼吸" to { it.navigateToDeepBreathing() },
        "冥想" to { it.navigateToSoloMeditation() },
        "思维控制" to { it.navigateToThoughtControl() },
        "阅读胜利信" to { it.navigateToReadVictoryLetter() },
    )
    Scaffold(
        modifier = modifier,
        topBar = {
            BackTopAppBar(
                title = { Text("终极绝招", fontSize = 18.sp, fontWeight = FontWeight.Medium) },
                onBack = onBack,
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (activityNavigationManager != null) {
                activities.forEach { (title, open) ->
                    Card(
                        modifier = Modifier.fillMaxWidth().clickable { open(activityNavigationManager) },
                        shape = RoundedCornerShape(12.dp),
                    ) {
                        Text(title, modifier = Modifier.padding(20.dp), style = MaterialTheme.typography.titleMedium)
                    }
                }
            }
            OutlinedButton(onClick = { onCommunityHelpClicked(analyticsRecorder, onCommunityHelp) }, modifier = Modifier.fillMaxWidth().height(52.dp)) {
                Text("社区求助", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
            Button(onClick = onHelpResolved, modifier = Modifier.fillMaxWidth().height(52.dp)) {
                Text("还是忍不住", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
            OutlinedButton(onClick = { EmergencyHelpTelemetry.trackHelpResolved(analyticsRecorder, "top_activities"); onBackToHome() }, modifier = Modifier.fillMaxWidth().height(52.dp)) {
                Text("我清醒了", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/** 社区求助: records that community help was asked for (community_help_requested), then opens it. */
fun onCommunityHelpClicked(recorder: TypedAnalyticsRecorder, callback: () -> Unit) {
    recorder.communityHelpRequested(EmergencyActionAnalyticsRequest(EmergencyAction.COMMUNITY_HELP))
    callback()
}
