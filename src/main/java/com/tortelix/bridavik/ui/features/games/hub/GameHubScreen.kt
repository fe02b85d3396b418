/*
 * Lists the bundled games as tappable cards below a fixed heading. GameHubScreen builds the
 * scaffold and the lazy list. buildGameList then adds one card for each entry of GameCatalog.all
 * after the heading item, keyed by gameKey. The screen keeps no state of its own: closing goes out
 * through onClose, and a tap hands the game's id to onOpenGame, so the caller owns navigation.
 */
package com.tortelix.bridavik.ui.features.games.hub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.ui.features.games.catalog.GameCatalog
import com.tortelix.bridavik.ui.features.games.catalog.GameDefinition
import com.tortelix.bridavik.ui.components.BackTopAppBar

/**
 * The games hub (route games_hub): every game of the catalogue as a card with its title and
 * description; a tap opens that game's player through [onOpenGame] with the game's id.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GameHubScreen(
    onClose: () -> Unit,
    onOpenGame: (String) -> Unit,
) {
    Scaffold(
        topBar = {
            BackTopAppBar(
                title = { Text("专注小游戏") },
                onBack = onClose,
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The heading is the list's first item, so it scrolls away with the cards instead of
            // staying pinned.
            item {
                Text("快速切换注意力", style = MaterialTheme.typography.titleMedium)
            }
            // Runs inside the LazyColumn content block, so the game items follow the heading in
            // the same list.
            buildGameList(onOpenGame)
        }
    }
}

/** The list key of a game: its id, which the catalogue keeps unique. */
fun gameKey(game: GameDefinition): Any = game.id

private fun LazyListScope.buildGameList(onOpenGame: (String) -> Unit) {
    // Keys come from the game id, so a card keeps its item state when games are added or
    // reordered. Two games with the same id would give duplicate keys, which the lazy list rejects
    // at runtime.
    items(GameCatalog.all, key = ::gameKey) { game ->
        Card(onClick = { onOpenGame(game.id) }, modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(game.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                // The description uses the onSurfaceVariant color, a step quieter than the bold
                // title above it.
                Text(
                    game.description,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
