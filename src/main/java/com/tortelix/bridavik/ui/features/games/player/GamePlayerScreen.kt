/*
 * Shows a full-screen game player that resolves a game id through the catalog and falls back to an
 * unknown-game screen when the id is not found. Otherwise it stacks the game WebView, a loading
 * spinner, an error card and a back button in a black Box. Loading and error state are saved per
 * game id and set by the WebView callbacks, and a load error removes the WebView and shows its
 * message. The back button's measured window bounds feed back into the WebView as the area the
 * page should keep clear.
 */
package com.tortelix.bridavik.ui.features.games.player

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.ui.features.games.catalog.GameCatalog
import com.tortelix.bridavik.ui.features.games.catalog.GameDefinition
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/**
 * Entry point: for an id the catalog does not resolve, it shows UnknownGameScreen and never builds
 * the player content.
 */
@Composable
fun GamePlayerScreen(
    gameId: String,
    onClose: () -> Unit,
    onCompleted: (() -> Unit)? = null,
) {
    val game = GameCatalog.find(gameId)
    if (game == null) {
        UnknownGameScreen(onNavigateBack = onClose)
        return
    }
    GamePlayerContent(
        game = game,
        onClose = onClose,
        onCompleted = onCompleted,
    )
}

@Composable
private fun GamePlayerContent(
    game: GameDefinition,
    onClose: () -> Unit,
    onCompleted: (() -> Unit)?,
) {
    // Keyed on game.id so that switching games resets to loading, and rememberSaveable keeps the
    // value across configuration changes.
    var loading by rememberSaveable(game.id) { mutableStateOf(true) }
    // Null means no error, and once it is set the WebView leaves composition and only the message
    // card remains.
    var loadError by rememberSaveable(game.id) { mutableStateOf<String?>(null) }
    // Plain remember, because the bounds are measured again after every layout, and null until the
    // button is first positioned.
    var returnButtonBounds by remember(game.id) { mutableStateOf<Rect?>(null) }

    // System back closes the player the same way as the on-screen button.
    BackHandler(onBack = onClose)

    val backgroundColor = Color.Black
    Box(
        modifier = Modifier.fillMaxSize().background(backgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        if (loadError == null) {
            LocalGameWebView(
                game = game,
                topStartOverlayBounds = returnButtonBounds,
                modifier = Modifier.fillMaxSize(),
                onLoadingChanged = { loading = it },
                onError = { loadError = it },
                onCompleted = onCompleted,
            )
        }

        // Drawn above the WebView because later Box children sit on top.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
            )
        }

        // Centered like the spinner and drawn over it if both show at once.
        loadError?.let { message ->
            Surface(
                modifier = Modifier.align(Alignment.Center).padding(24.dp),
                shape = MaterialTheme.shapes.large,
                color = MaterialTheme.colorScheme.errorContainer,
            ) {
                Text(
                    text = message,
                    modifier = Modifier.padding(20.dp),
                    color = MaterialTheme.colorScheme.onErrorContainer,
                )
            }
        }

        // The window bounds of this button are handed to the web page as its top-start safe area.
        Surface(
            modifier = Modifier.align(Alignment.TopStart).safeDrawingPadding()
                .padding(12.dp)
                .size(44.dp)
                .onGloballyPositioned { returnButtonBounds = it.boundsInWindow() },
            shape = MaterialTheme.shapes.extraLarge,
            color = backgroundColor.copy(alpha = 0.58f),
        ) {
            IconButton(onClick = onClose) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "" + game.title,
                    tint = Color.White,
                )
            }
        }
    }
}
