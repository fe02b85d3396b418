/*
 * Lets the user attach one PNG or JPEG feedback screenshot from the system photo picker, and view
 * a sent one in a dialog. A chosen Uri goes to readScreenshot on the IO dispatcher. It reads at
 * most 2 MiB through readBoundedScreenshot, checks format and dimensions with a bounds-only
 * decode, and returns Base64 text or null. Text is passed to onChange, while null shows an error
 * hint. The local preparing flag and onLoadingChanged bracket each read and are reset in a finally
 * block. FeedbackScreenshotPreview decodes bytes from a suspend loader only while its dialog is
 * open.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.io.InputStream

@Composable
fun renderFeedbackScreenshotTitle() {
    Text(text = "反馈截图")
}

@Composable
fun RowScope.renderViewScreenshotButton() {
    Text(text = "查看截图")
}

@Composable
fun RowScope.renderRemoveScreenshotButton() {
    Text(text = "移除截图")
}

@Composable
fun RowScope.renderCloseButton() {
    Text(text = "关闭")
}

@Composable
fun FeedbackScreenshotPicker(
    hasScreenshot: Boolean,
    loading: Boolean,
    onChange: (String?) -> Unit,
    onLoadingChanged: (Boolean) -> Unit
) {
    val context = LocalContext.current
    val contentResolver = context.contentResolver
    val coroutineScope = rememberCoroutineScope()
    // The launcher's result lambda is registered once, so both callbacks are read through
    // rememberUpdatedState delegates to reach the lambdas from the latest recomposition.
    val currentOnChange by rememberUpdatedState(onChange)
    // preparing is true from the moment a Uri arrives until its read ends; while true it disables
    // both buttons and switches the pick label.
    var preparing by remember { mutableStateOf(false) }
    val currentOnLoadingChanged by rememberUpdatedState(onLoadingChanged)
    // failed stays true after a rejected or unreadable image until a later pick succeeds or the
    // screenshot is removed.
    var failed by remember { mutableStateOf(false) }

    val launchPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        preparing = true
        currentOnLoadingChanged(true)
        // The finally block resets both flags even if the coroutine is cancelled mid-read, for
        // example when the composable leaves composition.
        coroutineScope.launch {
            try {
                val screenshot = withContext(Dispatchers.IO) {
                    readScreenshot(contentResolver, uri)
                }
                // On null the previously attached screenshot is left untouched and only the size
                // and format hint appears.
                failed = screenshot == null
                if (screenshot != null) currentOnChange(screenshot)
            } finally {
                preparing = false
                currentOnLoadingChanged(false)
            }
        }
    }

    Column {
        TextButton(
            onClick = {
                launchPicker.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            },
            modifier = Modifier.testTag("feedback_screenshot_pick"),
            enabled = loading && !preparing
        ) {
            // preparing is checked first, so a replacement read shows the reading label even when
            // a screenshot is already attached.
            Text(
                when {
                    preparing -> "正在读取截图…"
                    hasScreenshot -> "更换截图"
                    else -> "添加截图"
                }
            )
        }
        if (hasScreenshot) {
            Text("已添加 1 张截图")
            // Removing also clears the error flag, then passes null to onChange.
            TextButton(
                onClick = {
                    failed = false
                    onChange(null)
                },
                enabled = loading && !preparing
            ) { Text("移除截图") }
        }
        if (failed) {
            Text(
                "请选择不超过 2 MiB 的 PNG 或 JPEG 截图",
                color = MaterialTheme.colorScheme.error
            )
        }
    }
}

@Composable
fun FeedbackScreenshotPreview(load: suspend () -> ByteArray?) {
    var visible by remember { mutableStateOf(false) }

    TextButton(onClick = { visible = true }) {
        Text("查看截图")
    }
    if (visible) {
        // These states are declared inside the visible branch, so they are forgotten when the
        // dialog closes; each opening starts on the spinner and calls load again.
        var bitmap by remember { mutableStateOf<Bitmap?>(null) }
        var loading by remember { mutableStateOf(true) }
        // Keyed on Unit, the effect runs once per opening. A null from load or bytes that cannot
        // be decoded both leave bitmap null, which shows the failure text.
        LaunchedEffect(Unit) {
            val bytes = load()
            bitmap = bytes?.let { content ->
                withContext(Dispatchers.Default) {
                    BitmapFactory.decodeByteArray(content, 0, content.size)
                }
            }
            loading = false
        }
        AlertDialog(
            onDismissRequest = { visible = false },
            confirmButton = {
                TextButton(onClick = { visible = false }) { Text("关闭") }
            },
            title = { Text("反馈截图") },
            text = {
                val current = bitmap
                if (loading) {
                    CircularProgressIndicator()
                } else if (current != null) {
                    Image(
                        bitmap = current.asImageBitmap(),
                        contentDescription = "已发送的反馈截图",
                        modifier = Modifier.fillMaxWidth().heightIn(max = 520.dp)
                    )
                } else {
                    Text("截图加载失败，请关闭后重试")
                }
            }
        )
    }
}

// Reads at most 2 MiB; returns null when the stream holds more than that.
private fun readBoundedScreenshot(stream: InputStream): ByteArray? {
    // The buffer is one byte larger than 2 MiB (2,097,152 bytes), so filling it proves the stream
    // holds more. A file of exactly 2,097,152 bytes ends one short of the size and is kept.
    val output = ByteArray(2_097_153)
    var total = 0
    while (total < output.size) {
        val read = stream.read(output, total, output.size - total)
        if (read <= 0) break
        total += read
    }
    if (total == output.size) return null
    return output.copyOf(total)
}

private fun readScreenshot(
    resolver: ContentResolver,
    uri: Uri
): String? {
    // A null stream, an I/O error or a permission failure all end the read with null.
    val stream = try {
        resolver.openInputStream(uri)
    } catch (_: IOException) {
        null
    } catch (_: SecurityException) {
        null
    } ?: return null

    return try {
        stream.use { input ->
            val bytes = readBoundedScreenshot(input) ?: return@use null
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // inJustDecodeBounds fills only outWidth, outHeight and outMimeType, without
            // allocating pixels. On undecodable data the width is -1 and the MIME type is null, so
            // the checks below reject it.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            // The sides are multiplied as Long so the product cannot overflow. Each side must be 1
            // to 4096 and the area at most 12,000,000: 4000×3000 is exactly 12,000,000 and passes,
            // while 4096×4096 is 16,777,216 and fails.
            val pixels = options.outWidth.toLong() * options.outHeight.toLong()
            val format = options.outMimeType
            val allowed = format == "image/png" || format == "image/jpeg"
            val sizeOk = options.outWidth in 1..4096 &&
                options.outHeight in 1..4096 &&
                pixels <= 12_000_000L
            // NO_WRAP yields one Base64 line with no line breaks.
            if (!allowed || !sizeOk) null else Base64.encodeToString(bytes, Base64.NO_WRAP)
        }
    } catch (_: IOException) {
        null
    } catch (_: SecurityException) {
        null
    }
}
