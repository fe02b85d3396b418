/*
 * Renders a sleep-sound activity page: it looks up a button config by id, loads an audio
 * collection through AudioViewModel, and shows a title, optional avatar, collection progress, the
 * current item's duration, a selection card, fixed text sections and a start button. Data comes
 * from two view models: AudioViewModel's uiState supplies the file list, current and max play
 * numbers and collection name, while AudioPlayerViewModel's playbackState supplies buffering. The
 * start button plays the current item, polls buffering for up to 50 checks 100 ms apart, then
 * stops playback and navigates to the player page; with no current item it navigates at once. The
 * session card and back action go through small navigation helpers at the end.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SleepSound

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import com.bridavik.ui.features.activity.components.ActivityBenefitItem
import com.bridavik.ui.features.activity.components.ActivityLinearProgress
import com.bridavik.ui.features.activity.components.ActivityPageScaffold
import com.bridavik.ui.features.activity.components.ActivityPrimaryButton
import com.bridavik.ui.features.activity.components.ActivitySectionTitle
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * \u7761\u7720\u97f3\u4e50\u9875\u9762\u754c\u9762
 */
@Composable
fun SleepSoundScreen(
    buttonId: String = "sleep_sounds",
    navigationManager: ActivityNavigationManager,
    audioViewModel: AudioViewModel? = null,
    audioPlayerViewModel: AudioPlayerViewModel? = null,
) {
    // 1. \u4ece\u94ae\u914d\u7f6e\u83b7\u53d6\u94ae\u4fe1\u606f
    val button = ActivityConfig.getActivityButtonById(buttonId)

    // 2. \u83b7\u53d6ViewModel\u5b9e\u4f8b
    val actualAudioViewModel = audioViewModel ?: viewModel<AudioViewModel>()
    // A view model passed in by the caller wins; otherwise AudioViewModel comes from the plain
    // viewModel factory and the player from Hilt, each scoped to the current ViewModelStoreOwner.
    val actualAudioPlayerViewModel = audioPlayerViewModel ?: hiltViewModel<AudioPlayerViewModel>()
    // collectAsState turns each flow into Compose state, so every new uiState value recomposes the
    // screen.
    val uiState = actualAudioViewModel.uiState.collectAsState()
    // The start button's wait loop reads this same State object, so it sees buffering changes
    // while the loop is running.
    val playbackState = actualAudioPlayerViewModel.playbackState.collectAsState()
    // The play number is 1-based: it is turned into a list index by subtracting one below.
    val currentPlayNumber = uiState.value.currentPlayNumber
    val maxPlayNumber = uiState.value.maxPlayNumber
    val audioFileItems = uiState.value.audioFiles
    // Progress is maxPlayNumber over the number of files, clamped to 0..1: max 3 of 10 files gives
    // 0.3, and max 12 of 10 gives 1.0. An empty list returns 0 before any division.
    val collectionProgress: Float = when {
        audioFileItems.isEmpty() -> 0f
        else -> (maxPlayNumber.toFloat() / audioFileItems.size).coerceIn(0f, 1f)
    }
    // Play number 1 maps to index 0; a play number of 0 or one past the list size yields null,
    // which drives the duration fallback and the card's generic name.
    val currentAudio = audioFileItems.getOrNull(currentPlayNumber - 1)
    // The preload flag lives with this composition, so the start button stays in its loading
    // state while a preload started from this composition is running.
    val isPreloadingAudio = remember { mutableStateOf(false) }
    // Coroutines launched from this scope are cancelled when the screen leaves composition, which
    // is what triggers the completion handler on the start button's job.
    val coroutineScope = rememberCoroutineScope()
    // The button shows loading if any of the three is true: the view model is loading, a preload
    // from this screen is pending, or the player is buffering.
    val isLoading = uiState.value.isLoading || isPreloadingAudio.value || playbackState.value.isBuffering
    
    // 3. \u52a0\u8f7d\u97f3\u9891\u6587\u4ef6
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs this once each time the screen enters composition, not on
        // recomposition. The key passed here matches the one used for the session list.
        try {
            actualAudioViewModel.loadAudioFiles("sleep_sounds")
        } catch (e: Exception) {
            // A failed load is only logged; the screen keeps rendering with whatever uiState
            // holds, e.g. an empty list and zero progress.
            Log.e("SleepSoundScreen", "\u52a0\u8f7d\u97f3\u9891\u6587\u4ef6\u65f6\u53d1\u751f\u9519\u8bef", e)
        }
    }

    // 2. \u4f7f\u7528\u516c\u7528\u9875\u9762\u53cd\u56de\u51fd\u6570
    val onBack = remember(navigationManager) {
        { onBackClick(navigationManager) }
    }
    
    // 3. \u9875\u9762\u6e10\u53d8\u80cc\u666f\u8272
    val gradientColors = listOf(
        Color(0xFF4FD1C7), // \u6d45\u84DD\u9752\u8272
        Color(0xFF38B2AC)
    )

    // 4. \u4f7f\u7528\u516c\u7528\u9875\u9762\u811A\u624b\u67B6
    ActivityPageScaffold(
        onBack,
        gradientColors,
        {}
    ) {
        // With no button config for buttonId, a fixed fallback title is shown.
        val title = button?.title ?: "\u7761\u7720\u97f3\u4e50"

        // \u6807\u9898
        Text(
            text = title,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            color = Color.White,
            modifier = Modifier
                .padding(bottom = 32.dp)
        )

        // \u56fe\u7247
        button?.people?.let { personName ->
            ActivityConfig.getAvatarByPeopleName(personName)?.let { avatarResId ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The avatar appears only when the button has a people name and the config
                    // maps that name to a drawable; it is cropped to a 250 dp circle with a white
                    // border.
                    Image(
                        painter = painterResource(id = avatarResId),
                        contentDescription = "Activity Avatar",
                        modifier = Modifier
                            .size(250.dp) // \u8bbe\u7f6e\u56fe\u7247\u7684\u5927\u5c0f
                            .clip(CircleShape)
                            .border(3.dp, Color.White, CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }

        // \u6280\u80fd\u7b49\u7ea7\uff08\u5982\u679c\u6709\u7684\u8bdd\uff09
        button?.skillLevel?.takeIf { it.isNotEmpty() }?.let { skillLevel ->
            Text(
                text = "\u6280\u80fd\u7b49\u7ea7: $skillLevel",
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                color = Color.White,
                modifier = Modifier
                    .padding(bottom = 16.dp)
            )
        }

        // \u5b66\u4e60\u8fdb\u5ea6
        Column(
            modifier = Modifier
                .padding(bottom = 32.dp)
        ) {
            // Static label for the progress bar below.
            Text(
                text = "\u5b66\u4e60\u8fdb\u5ea6",
                fontSize = 16.sp,
                color = Color.White,
                modifier = Modifier.padding(bottom = 8.dp)
            )
            // Receives the clamped fraction computed at the top, so it never gets a value outside
            // 0..1.
            ActivityLinearProgress(
                collectionProgress,
                6.dp
            )
        }

        // \u65f6\u95f4
        Column(
            modifier = Modifier
                .padding(bottom = 32.dp)
        ) {
            // Section heading for the current item's duration.
            ActivitySectionTitle("\u6301\u7eed\u65f6\u95f4")
            // Minutes is duration / 60 and seconds the remainder. For an integer duration of 125
            // that gives 2 and 5 and the minutes-and-seconds form; 120 gives a zero remainder and
            // the minutes-only form. With no current audio the fallback text is used.
            val duration = currentAudio?.let { audio ->
                val minutes = audio.duration / 60
                val seconds = audio.duration % 60
                if (seconds > 0) "${minutes}\u5206${seconds}\u79d2" else "${minutes}\u5206\u949f"
            } ?: "\u672a\u77e5"

            // Shows the string built above, including the fallback.
            Text(
                text = duration,
                fontSize = 16.sp,
                color = Color.White
            )
        }

        // \u97f3\u9891\u9009\u62e9\u5361\u7247
        SessionSelectionCard(
            modifier = Modifier.padding(bottom = 32.dp),
            sessionIndex = currentPlayNumber,
            sessionName = currentAudio?.title,
            onSessionClick = { onSessionCardClick(navigationManager, currentPlayNumber) }
        )

        // \u4e3a\u4ec0\u4e48\uff1f
        Column(
            modifier = Modifier
                .padding(bottom = 32.dp)
        ) {
            // Fixed explanatory text; it does not change with the selected audio.
            ActivitySectionTitle("\u4e3a\u4ec0\u4e48\uff1f")
            Text(
                text = "\u901a\u8fc7\u8212\u7f13\u7684\u97f3\u4e50\u548c\u81ea\u7136\u58f0\u97f3\uff0c\u5e2e\u52a9\u4f60\u653e\u677e\u8eab\u5fc3\uff0c\u6539\u5584\u7761\u7720\u8d28\u91cf\u3002\u8fd9\u4e9b\u4e13\u4e1a\u8bbe\u8ba1\u7684\u97f3\u9891\u7ec3\u4e60\u65e8\u5728\u5e2e\u52a9\u4f60\u83b7\u5f97\u66f4\u597d\u7684\u4f11\u606f\u3002",
                fontSize = 14.sp,
                color = Color.White,
                lineHeight = 20.sp,
                textAlign = TextAlign.Start,
                modifier = Modifier
            )
        }

        // \u597d\u5904
        Column(
            modifier = Modifier
                .padding(bottom = 32.dp)
        ) {
            ActivitySectionTitle("\u597d\u5904")
            // Each benefit item takes an icon slot and its text; both items use the same white
            // check icon.
            ActivityBenefitItem(
                { Icon(imageVector = Icons.Default.Check, contentDescription = null, tint = Color.White) },
                "\u8212\u7f13\u7684\u97f3\u4e50\u548c\u81ea\u7136\u58f0\u97f3\uff0c\u5e2e\u52a9\u4f60\u653e\u677e\u8eab\u5fc3\uff0c\u6539\u5584\u7761\u7720\u8d28\u91cf"
            )
            // Separates the two benefit items.
            Spacer(modifier = Modifier.height(12.dp))
            ActivityBenefitItem(
                { Icon(imageVector = Icons.Default.Check, contentDescription = null, tint = Color.White) },
                "\u4fc3\u8fdb\u6df1\u5ea6\u653e\u677e\uff0c\u5e2e\u52a9\u4f60\u66f4\u5feb\u5165\u7761"
            )
        }

        // \u600e\u4e48\u505a
        Column(
            modifier = Modifier
                .padding(bottom = 32.dp)
        ) {
            // Fixed usage instructions section.
            ActivitySectionTitle("\u600e\u6837\u505a\uff1f")
            Text(
                text = "\u5efa\u8bae\u5728\u7761\u524d\u4f7f\u7528\u6b64\u97f3\u9891\u7ec3\u4e60\u3002\u5728\u5e8a\u4e0a\u8eba\u4e0b\uff0c\u6234\u4e0a\u8033\u673a\uff0c\u4e13\u5fc3\u8046\u542c\uff0c\u8ba9\u97f3\u4e50\u5e2e\u52a9\u4f60\u653e\u677e\u5165\u7761\u3002",
                fontSize = 14.sp,
                color = Color.White,
                lineHeight = 20.sp,
                textAlign = TextAlign.Start,
                modifier = Modifier
            )
        }
        // Extra gap before the start button, on top of the section's bottom padding.
        Spacer(modifier = Modifier.height(32.dp))

        // \u5f00\u59cb\u6309\u94ae
        ActivityPrimaryButton(
            text = "\u5f00\u59cb",
            containerColor = Color(0xFF4FD1C7),
            isLoading = isLoading,
            onClick = {
                val currentItem =
                    actualAudioViewModel.uiState.value.audioFiles.getOrNull(currentPlayNumber - 1)

                if (currentItem != null) {
                    // \u8bbe\u7f6e\u52a0\u8f7d\u72b6\u6001\u5e76\u5f00\u59cb\u9884\u52a0\u8f7d\u97f3\u9891
                    isPreloadingAudio.value = true
                    // The item is re-read from uiState at click time, but currentPlayNumber is the
                    // value captured at the last composition. Playback is started here only so the
                    // item can buffer; the coroutine below stops it before navigating.
                    // isPreloadingAudio is set first so the button shows loading without waiting
                    // for the player to report buffering.
                    actualAudioPlayerViewModel.playAudio(
                        currentItem,
                        actualAudioViewModel.uiState.value.collectionName
                    )

                    // \u76d1\u542c\u64ad\u653e\u72b6\u6001\uff0c\u5f53\u97f3\u9891\u5f00\u59cb\u64ad\u653e\u65f6\u81ea\u52a8\u8df3\u8f6c
                    coroutineScope.launch {
                        // \u7b49\u5f85\u97f3\u9891\u7f13\u51b2\u5b8c\u6210
                        var attempts = 0
                        // 50 checks at 100 ms each bound the wait to about 5 seconds; after that
                        // it navigates even if the player is still buffering.
                        val maxAttempts = 50 // \u6700\u591a\u7b49\u5f855\u79d2
                        // If the scope is cancelled during this wait, e.g. because the screen left
                        // composition, delay throws CancellationException and the completion
                        // handler stops the player, so no playback is left running.
                        while (playbackState.value.isBuffering && attempts < maxAttempts) {
                            // delay suspends without blocking the main thread, so the loading
                            // indicator keeps animating.
                            kotlinx.coroutines.delay(100)
                            attempts++
                        }

                        // \u53d6\u6d88\u52a0\u8f7d\u72b6\u6001\uff0c\u51c6\u5907\u8df3\u8f6c
                        isPreloadingAudio.value = false

                        // \u505c\u6b62\u5f53\u524d\u64ad\u653e\uff08\u4f46\u97f3\u9891\u5df2\u7ecf\u9884\u52a0\u8f7d\uff09
                        actualAudioPlayerViewModel.stop()

                        // \u8df3\u8f6c\u5230\u97f3\u9891\u64ad\u653e\u9875\u9762
                        navigationManager.navigateToSleepSoundPlayer(currentPlayNumber)
                    }.invokeOnCompletion { if (it is CancellationException) actualAudioPlayerViewModel.stop() }
                } else {
                    // With no current item nothing is played or stopped; the player page is opened
                    // directly with the same play number.
                    navigationManager.navigateToSleepSoundPlayer(currentPlayNumber)
                }
            },
        )
        // Bottom spacing below the button at the end of the scrolling content.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * \u6e32\u67d3\u97f3\u9891\u9009\u62e9\u5361
 */
@Composable
private fun SessionSelectionCard(
    modifier: Modifier = Modifier,
    sessionIndex: Int = 1,
    sessionName: String? = null,
    onSessionClick: () -> Unit = {}
) {
    // The caller's modifier, here bottom padding, is applied to the outer column, not to the card,
    // so the clickable area is only the card itself.
    Column(modifier = modifier)
    {
        // Header
        ActivitySectionTitle("音频")
        // clickable sits on the whole card, so tapping anywhere on it, not only the arrow, calls
        // onSessionClick.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onSessionClick() },
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White.copy(alpha = 0.1f)
            ),
        ) {
            // When no title is known, the name is built from the index, e.g. a fixed prefix
            // followed by 3 for sessionIndex 3.
            val displayName = sessionName ?: "\u97f3\u9891 $sessionIndex"

            // SpaceBetween pushes the name to the left edge and the arrow to the right edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            )
            {
                // The name is shown in white at 16 sp, matching the other body text on the page.
                Text(
                    text = displayName,
                    fontSize = 16.sp,
                    color = Color.White
                )
                // AutoMirrored arrow flips direction in right-to-left layouts.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "\u9009\u62e9\u97f3\u9891",
                    tint = Color.White,
                    modifier = Modifier.size(20.dp),
                )
            }
        }
    }
}

/**
 * \u97f3\u9891\u9875\u9762\u8fd4\u56de\u51fd\u6570
 */
private fun onBackClick(navigationManager: ActivityNavigationManager) {
    // Back navigation is fully delegated to the navigation manager; nothing on this screen is
    // reset first.
    navigationManager.navigateBack()
}

/**
 * \u97f3\u9891\u53f7\u5361\u7247\u70b9\u51fb\u51fd\u6570
 */
private fun onSessionCardClick(navigationManager: ActivityNavigationManager, index: Int) {
    // Opens the session list for the same collection key used by loadAudioFiles, passing the
    // current 1-based play number so the list can mark the selection.
    try {
        // The index is the value captured when the card was composed, not re-read from uiState.
        navigationManager.navigateToSleepSoundSessionList("sleep_sounds", index)
    } catch (e: Exception) {
        // A navigation failure is logged and swallowed, so the user simply stays on this page.
        Log.e("SleepSoundScreen", "\u70b9\u51fb\u97f3\u9891\u9009\u62e9\u5361\u7247\u65f6\u53d1\u751f\u9519\u8bef", e)
    }
}
