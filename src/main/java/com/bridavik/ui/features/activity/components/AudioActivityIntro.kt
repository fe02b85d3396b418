/*
 * Loads the collection's audio files into the view model and builds the intro from its state: a
 * progress bar, a card for the current session, error text if any, the why, benefits and how
 * sections, and the start button. The view model's currentPlayNumber is the session that both the
 * card and the start button pass on. Its loading flag both dims the page and disables the button.
 */
package com.bridavik.ui.features.activity.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel

/**
 * Intro page of an audio activity: progress through the collection, the session to play next
 * (tap to pick another), why and how, and the start button for that session.
 */
@Composable
fun AudioActivityIntro(
    collectionName: String,
    title: String,
    gradientColors: List<Color>,
    whyText: String,
    benefits: List<Pair<@Composable () -> Unit, String>>,
    howText: String,
    onBack: () -> Unit,
    onStart: (playNumber: Int) -> Unit,
    onOpenSessionList: (playNumber: Int) -> Unit,
    audioViewModel: AudioViewModel,
) {
    val uiState by audioViewModel.uiState.collectAsState()
    // Runs once per collectionName, so recomposition does not reload the files.
    LaunchedEffect(collectionName) { audioViewModel.loadAudioFiles(collectionName) }
    val files = uiState.audioFiles
    val playNumber = uiState.currentPlayNumber
    // Share of sessions reached: maxPlayNumber 3 of 12 files gives 0.25. An empty list gives 0
    // instead of dividing by zero, and values above 1 are clamped.
    val progress = if (files.isNotEmpty()) (uiState.maxPlayNumber.toFloat() / files.size).coerceIn(0f, 1f) else 0f
    ActivityPageScaffold(onBack = onBack, gradientColors = gradientColors, isLoading = uiState.isLoading) {
        Text(title, color = Color.White, fontSize = 30.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(16.dp))
        ActivityLinearProgress(progress, 6.dp)
        ActivitySectionTitle("当前课程")
        Card(
            modifier = Modifier.fillMaxWidth().clickable { onOpenSessionList(playNumber) },
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White.copy(alpha = 0.18f)),
        ) {
            Column(Modifier.padding(16.dp)) {
                Text("第 $playNumber 节", color = Color.White.copy(alpha = 0.8f), fontSize = 13.sp)
                // playNumber counts from 1, so session 1 is files[0]; while the files are empty or
                // the number is out of range, the placeholder text shows.
                Text(files.getOrNull(playNumber - 1)?.title ?: "加载中…", color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        uiState.errorMessage?.let { Text(it, color = Color(0xFFFFCDD2), modifier = Modifier.padding(top = 8.dp)) }
        ActivitySectionTitle("为什么？")
        Text(whyText, color = Color.White, fontSize = 15.sp, lineHeight = 22.sp)
        ActivitySectionTitle("好处")
        // Each icon is wrapped so it drops the Modifier that the row passes in.
        benefits.forEach { (icon, text) -> ActivityBenefitItem(icon = { icon() }, text = text) }
        ActivitySectionTitle("怎样做？")
        Text(howText, color = Color.White, fontSize = 15.sp, lineHeight = 22.sp)
        Spacer(Modifier.height(32.dp))
        // Sends the play number that is current at this composition.
        ActivityPrimaryButton(text = "开始", onClick = { onStart(playNumber) }, isLoading = uiState.isLoading)
        Spacer(Modifier.height(32.dp))
    }
}
