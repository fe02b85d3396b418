/*
 * Shows the streak achievements as a header with the unlocked count, then a grid three tiles wide.
 * Two view models work together: UserDataViewModel supplies today's health value, the effect
 * forwards it into AchievementViewModel, and that model's uiState drives everything drawn here.
 * The list shows exactly one of three states, checked in order: loading, an error with nothing to
 * show, or the achievements. Fixed pieces such as the title, back icon, loading row and retry
 * label come from the singletons object.
 */
package com.tortelix.bridavik.ui.features.home.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.ui.viewmodels.AchievementViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel

/**
 * All streak achievements with the share already unlocked; each tile shows how far the current
 * streak is from it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AchievementsScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    userDataViewModel: UserDataViewModel = hiltViewModel(),
    viewModel: AchievementViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    // The tiles measure today's health value once the user's data has been read (the 0 shown
    // before, or after a failed read, would relock what is unlocked).
    val userData by userDataViewModel.uiState.collectAsState()
    // The effect is keyed on both the loading flag and the value, so it runs again whenever either
    // changes. While loading, or after a local read error, no value is passed on.
    LaunchedEffect(userData.isLoading, userData.healthValue) {
        if (!userData.isLoading && userData.localDataError == null) viewModel.updateCurrentHealthValue(userData.healthValue)
    }
    val singletons = `ComposableSingletons$AchievementsScreenKt`
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = singletons.title,
                navigationIcon = { IconButton(onClick = onBack, content = singletons.backIcon) },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            val error = state.errorMessage
            // Loading wins over an error. An error is not shown when achievements are already in
            // state; the list stays on screen instead.
            when {
                state.isLoading -> item(content = singletons.loadingItem)
                error != null && state.achievements.isEmpty() -> item {
                    Column(Modifier.fillMaxWidth().padding(vertical = 32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(error, color = MaterialTheme.colorScheme.error)
                        Spacer(Modifier.height(12.dp))
                        // Retry runs the check again with the last known health, or with 0 when
                        // none has been received yet.
                        Button(onClick = { viewModel.checkAchievements(state.currentHealth ?: 0) }, content = singletons.retryLabel)
                    }
                }
                else -> {
                    item {
                        Card(Modifier.fillMaxWidth()) {
                            Column(Modifier.padding(16.dp)) {
                                // These counts come from state, so the ids the grid leaves out
                                // below do not affect them.
                                Text("已解锁 ${state.unlockedCount} / ${state.totalCount}", fontWeight = FontWeight.SemiBold)
                                Spacer(Modifier.height(8.dp))
                                LinearProgressIndicator(progress = { state.progress }, modifier = Modifier.fillMaxWidth())
                            }
                        }
                    }
                    // Achievements with ids 17 and 18 are left out of the grid only.
                    val shown = state.achievements.filter { it.id !in 17..18 }
                    // Groups tiles into rows of three: seven achievements give rows of 3, 3 and 1.
                    items(shown.chunked(3)) { row ->
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                            row.forEach { achievement ->
                                AchievementItem(achievement = achievement, progress = state.currentHealth ?: 0, modifier = Modifier.weight(1f))
                            }
                            // Pads a short row with weighted spacers. A last row with one tile
                            // gets two spacers, so that tile keeps a third of the width instead of
                            // stretching.
                            repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
                        }
                    }
                    item(content = singletons.bottomSpacerItem)
                }
            }
        }
    }
}
