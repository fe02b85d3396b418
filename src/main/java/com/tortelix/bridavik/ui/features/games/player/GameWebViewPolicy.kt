/*
 * Decides which URLs the game WebView may load: only https URLs on the app-assets host, with no
 * user info and no explicit port, whose path starts with /assets/games/. entryUrl builds a game's
 * start URL on the same origin, and shouldReportHttpError limits error reporting to 4xx and 5xx
 * responses from allowed URLs.
 */
package com.tortelix.bridavik.ui.features.games.player

import com.tortelix.bridavik.ui.features.games.catalog.GameDefinition
import java.net.URI

internal object GameWebViewPolicy {
    fun entryUrl(game: GameDefinition): String =
        "$ORIGIN/assets/${game.assetEntryPath}"

    fun isAllowed(url: String): Boolean {
        // A URL that fails to parse is refused instead of throwing.
        val uri = runCatching { URI(url) }.getOrNull() ?: return false
        val decodedPath = uri.path
        val encodedPath = uri.rawPath
        // A null path gives no segments, but the null checks below still refuse it.
        val decodedSegments = decodedPath?.split('/').orEmpty()
        val encodedSegments = encodedPath?.split('/').orEmpty()
        // Dot segments are rejected in both the encoded and the decoded path.
        return decodedPath != null &&
            encodedPath != null &&
            uri.scheme.equals(SCHEME, ignoreCase = true) &&
            uri.host.equals(HOST, ignoreCase = true) &&
            uri.userInfo == null &&
            uri.port == -1 &&
            decodedPath.startsWith(GAME_ASSET_PATH_PREFIX) &&
            (decodedSegments + encodedSegments).none { it == "." || it == ".." }
    }

    fun shouldReportHttpError(url: String, statusCode: Int): Boolean =
        statusCode in 400..599 && isAllowed(url)

    private const val HOST = "appassets.androidplatform.net"
    private const val SCHEME = "https"
    private const val ORIGIN = "$SCHEME://$HOST"
    private const val GAME_ASSET_PATH_PREFIX = "/assets/games/"
}
