/*
 * Builds a dark-themed achievement poster screen from the state of five view models. It lets the
 * user send the rendered poster to the forum, to another app through the system chooser, or into
 * the photo gallery. ShareAchievementScreen collects state, starts loads once a positive user id
 * is known, and folds everything into one UI model. ShareAchievementContent draws the poster while
 * recording it into a GraphicsLayer. AchievementShareSheetHost shows the bottom sheet and, for
 * each choice, closes it and launches a coroutine that turns the layer into a cached PNG through
 * capturePosterFile before handing the file on. On Android Q and newer the file goes straight to
 * the gallery saver, while older versions go through a document picker whose result arrives later.
 */
package com.tortelix.bridavik.ui.features.profile.screens.share

import androidx.hilt.navigation.compose.hiltViewModel
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.core.designsystem.BridavikTheme
import com.tortelix.bridavik.repository.media.HomeAchievementImageSaver
import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel
import com.tortelix.bridavik.ui.viewmodels.PornFreeUninterruptedLeaderboardViewModel
import com.tortelix.bridavik.ui.viewmodels.billing.MemberCenterViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Gathers state from five view models and derives one poster model from it; the default arguments
 * fetch the view models from Hilt, so callers normally supply only the actions.
 */
@Composable
fun ShareAchievementScreen(
    actions: ShareAchievementActions,
    modifier: Modifier = Modifier,
    userProfileViewModel: UserProfileViewModel = hiltViewModel(),
    userDataViewModel: UserDataViewModel = hiltViewModel(),
    calendarViewModel: DopamineCalendarViewModel = hiltViewModel(),
    leaderboardViewModel: PornFreeUninterruptedLeaderboardViewModel = hiltViewModel(),
    memberCenterViewModel: MemberCenterViewModel = hiltViewModel(),
) {
    // With an initial value of null, every profile-derived input below is null until the first
    // emission, so each input must accept null.
    val userProfile by userProfileViewModel.userProfile.collectAsState(initial = null)
    val userDataState by userDataViewModel.uiState.collectAsState()
    val dopamineCalendarState by calendarViewModel.uiState.collectAsState()
    val pornFreeLeaderboardState by leaderboardViewModel.uiState.collectAsState()
    val memberCenterState by memberCenterViewModel.uiState.collectAsState()

    // Keyed on the user id, so the four loads run once per distinct id rather than on every
    // profile emission; a null id or an id of 0 or less skips them all.
    LaunchedEffect(userProfile?.userId) {
        if (userProfile?.userId != null && userProfile!!.userId > 0L) {
            memberCenterViewModel.load(true)
            calendarViewModel.loadCheckinAbstinenceStats()
            calendarViewModel.loadStreakTime()
            leaderboardViewModel.loadLeaderboard()
        }
    }

    // The keys list the fields read inside the block; a field that is read there but missing from
    // the keys would leave the model stale after that field changes.
    val uiModel = remember(
        userProfile,
        userDataState.healthValue,
        userDataState.isLoading,
        userDataState.quitReason,
        dopamineCalendarState.pornFreeDays,
        dopamineCalendarState.pornFreeStartTimeMs,
        dopamineCalendarState.bestStreakDays,
        dopamineCalendarState.victoryDaysCount,
        pornFreeLeaderboardState.userRank,
        memberCenterState.subscriptionData,
    ) {
        // The local streak is passed only when a streak start time exists, so an unloaded calendar
        // yields null instead of its default day count. The best streak is the larger of the
        // calendar best and the server uninterrupted streak: calendar 12 and server 20 gives 20,
        // and a null server value counts as 0.
        buildShareAchievementUiModel(
            ShareAchievementInputs(
                nickname = userProfile?.nickName,
                avatarUrl = userProfile?.avatar,
                isMember = memberCenterState.subscriptionData?.isActive == true,
                memberTierKey = memberCenterState.subscriptionData?.tierKey,
                quitReason = userDataState.quitReason,
                serverStreakDays = userProfile?.pornFreeUninterrupted,
                localStreakDays = dopamineCalendarState.pornFreeDays
                    .takeIf { dopamineCalendarState.pornFreeStartTimeMs != null },
                healthValue = if (userDataState.isLoading) {
                    // While user data is still loading, the profile's health value stands in; once
                    // loading ends, the user data value wins even if the two differ.
                    userProfile?.healthValue
                } else {
                    userDataState.healthValue
                },
                bestStreakDays = maxOf(
                    dopamineCalendarState.bestStreakDays,
                    userProfile?.pornFreeUninterrupted ?: 0,
                ),
                totalCheckinDays = dopamineCalendarState.victoryDaysCount,
                totalCleanDays = userProfile?.pornFreeTotal,
                joinedDays = daysSinceIsoTimestamp(userProfile?.createdAt),
                rank = pornFreeLeaderboardState.userRank?.rank,
            ),
        )
    }

    // Forces the light-icon status bar look that suits the dark poster, independent of the theme
    // applied below.
    DarkStatusBar()
    BridavikTheme(darkTheme = true) {
        ShareAchievementContent(
            uiModel = uiModel,
            actions = actions,
            modifier = modifier,
        )
    }
}

@Composable
private fun DarkStatusBar() {
    val view = LocalView.current
    // Keyed on the view: saves the current appearance flag, sets it to false, and restores the
    // saved value on dispose, so leaving the screen brings back the previous style. If the view's
    // context is not an Activity, nothing is changed and dispose does nothing.
    DisposableEffect(view) {
        val window = (view.context as? Activity)?.window ?: return@DisposableEffect onDispose {}
        val controller = WindowInsetsControllerCompat(window, view)
        val previousLightStatusBars = controller.isAppearanceLightStatusBars
        controller.isAppearanceLightStatusBars = false
        onDispose {
            controller.isAppearanceLightStatusBars = previousLightStatusBars
        }
    }
}

/**
 * Holds only the sheet visibility as its own state; the forum draft is rebuilt only when the
 * poster model changes.
 */
@Composable
fun ShareAchievementContent(
    uiModel: ShareAchievementUiModel,
    actions: ShareAchievementActions,
    modifier: Modifier = Modifier,
) {
    // This one layer is written during drawing and later read by the capture functions, so a
    // capture reflects the most recently drawn frame.
    val graphicsLayer = rememberGraphicsLayer()
    var showShareSheet by remember { mutableStateOf(false) }
    val forumDraft = remember(uiModel) { buildShareAchievementForumDraft(uiModel) }

    // The background comes before the inset padding, so the dark color also fills the status and
    // navigation bar areas.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(SkyTopColor)
            .windowInsetsPadding(WindowInsets.safeDrawing),
    ) {
        ShareAchievementPoster(
            model = uiModel,
            onBack = actions.onNavigateBack,
            onShare = { showShareSheet = true },
            onNavigateHome = actions.onNavigateHome,
            // Records the poster into the graphics layer so it can be captured as an image.
            modifier = Modifier.drawWithContent {
                // Recording draws the poster into the layer instead of onto the screen; drawLayer
                // then paints the layer, and without it the poster would not appear on screen.
                graphicsLayer.record { this@drawWithContent.drawContent() }
                drawLayer(graphicsLayer)
            },
        )
    }

    // Composed even while the sheet is hidden so the host keeps its picker launcher. Only the
    // first URI is forwarded; sharePosterToForum always passes a one-element list, so first() has
    // an element on that path.
    AchievementShareSheetHost(
        visible = showShareSheet,
        graphicsLayer = graphicsLayer,
        draft = forumDraft,
        onDismiss = { showShareSheet = false },
        onShareToForum = { title, content, imageUris -> actions.onShareToForum(title, content, imageUris.first()) },
    )
}

/**
 * Shows the three actions in a fixed order; each row only calls its callback, and closing the
 * sheet is left to those callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AchievementShareSheet(
    onDismiss: () -> Unit,
    onShareToForum: () -> Unit,
    onSystemShare: () -> Unit,
    onSaveToAlbum: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = SheetColor,
        contentColor = SheetTextColor,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 28.dp),
        ) {
            ShareSheetAction(
                title = "发到论坛",
                subtitle = "带着成就数据进入发帖页",
                icon = Icons.AutoMirrored.Outlined.Send,
                onClick = onShareToForum,
            )
            Spacer(modifier = Modifier.height(10.dp))
            ShareSheetAction(
                title = "系统分享",
                subtitle = "把成就海报发给好友",
                icon = Icons.Outlined.Share,
                onClick = onSystemShare,
            )
            Spacer(modifier = Modifier.height(10.dp))
            ShareSheetAction(
                title = "保存到相册",
                subtitle = "把成就长图存进手机相册",
                icon = Icons.Outlined.Download,
                onClick = onSaveToAlbum,
            )
        }
    }
}

@Composable
private fun AchievementShareSheetHost(
    visible: Boolean,
    graphicsLayer: GraphicsLayer,
    draft: ShareAchievementForumDraft,
    onDismiss: () -> Unit,
    onShareToForum: (title: String, content: String, imageUris: List<String>) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The saver is recreated only when the context changes.
    val imageSaver = remember(context) { HomeAchievementImageSaver(context) }
    // Keeps the captured file between launching the create-document picker and receiving its
    // result.
    val pendingGalleryPoster = remember { mutableStateOf<File?>(null) }
    val createDocumentLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.CreateDocument("image/png"),
    ) { uri ->
        val pending = pendingGalleryPoster.value
        // Cleared before use so a later picker result cannot reuse an earlier file.
        pendingGalleryPoster.value = null
        // If the picker is cancelled, the URI is null and the cached file is dropped without
        // saving.
        if (uri != null && pending != null) {
            scope.launch {
                saveCachedPosterToDocument(
                    context = context,
                    saver = imageSaver,
                    file = pending,
                    uri = uri,
                )
            }
        }
    }

    // This early return comes after the launcher is registered, so the launcher stays registered
    // while the sheet is hidden. That matters because each action dismisses the sheet before the
    // picker result comes back.
    if (!visible) return

    // Each action dismisses first and then captures in a scope tied to the host rather than to the
    // sheet, so closing the sheet does not cancel the work.
    AchievementShareSheet(
        onDismiss = onDismiss,
        onShareToForum = {
            onDismiss()
            scope.launch {
                sharePosterToForum(
                    context,
                    graphicsLayer,
                    draft,
                    onShareToForum,
                )
            }
        },
        onSystemShare = {
            onDismiss()
            scope.launch { sharePoster(context, graphicsLayer) }
        },
        onSaveToAlbum = {
            onDismiss()
            scope.launch {
                savePosterToGallery(
                    context = context,
                    graphicsLayer = graphicsLayer,
                    imageSaver = imageSaver,
                    onLegacySave = { file, displayName ->
                        pendingGalleryPoster.value = file
                        createDocumentLauncher.launch(displayName)
                    },
                )
            }
        },
    )
}

@Composable
private fun ShareSheetAction(
    title: String,
    subtitle: String,
    icon: ImageVector,
    onClick: () -> Unit,
) {
    // The clip comes before the background and click handling, so the fill and ripple follow the
    // rounded corners. The padding comes after clickable, so the touch area includes the padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(Color(0xFF14273F))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No content description is given because the title text beside the icon names the action.
        Icon(imageVector = icon, contentDescription = null, tint = Color(0xFF8FD4FF))
        Spacer(modifier = Modifier.width(14.dp))
        Column {
            Text(
                text = title,
                color = SheetTextColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = subtitle,
                color = Color(0xFF9DB1C9),
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * Reads the layer into a bitmap on the caller's dispatcher, then writes the PNG on the IO
 * dispatcher. On IOException or IllegalStateException it logs and returns null, which every caller
 * turns into a toast. Cancellation is rethrown so a cancelled scope still stops.
 */
private suspend fun capturePosterFile(
    context: Context,
    graphicsLayer: GraphicsLayer,
): File? = try {
    // The result of toImageBitmap is copied into a software bitmap before compress is called on
    // it.
    val bitmap = graphicsLayer.toImageBitmap().asSoftwareBitmap()

    val file = withContext(Dispatchers.IO) {
        val directory = File(context.cacheDir, "share")
        // The result of mkdirs is ignored; if the directory cannot be made, opening the stream
        // throws an IOException, which is caught below.
        directory.mkdirs()
        // Each capture gets its own name, such as achievement-<millis>.png, so earlier files are
        // not overwritten. The quality value of 100 is ignored for PNG, which is lossless.
        File(directory, "achievement-${System.currentTimeMillis()}.png").also { f ->
            FileOutputStream(f).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        }
    }
    file
} catch (e: CancellationException) {
    throw e
} catch (e: IOException) {
    Log.e("ShareAchievement", "生成成就长图失败", e)
    null
} catch (e: IllegalStateException) {
    Log.e("ShareAchievement", "生成成就长图失败", e)
    null
}

/**
 * Captures the poster, then either saves it through the image saver or defers to the caller's
 * document-picker flow, depending on API level.
 */
internal suspend fun savePosterToGallery(
    context: Context,
    graphicsLayer: GraphicsLayer,
    imageSaver: HomeAchievementImageSaver,
    onLegacySave: (File, String) -> Unit,
) {
    val file = capturePosterFile(context, graphicsLayer) ?: run {
        Toast.makeText(context, "生成成就长图失败，请重试", Toast.LENGTH_SHORT).show()
        return
    }
    // This timestamp is taken separately from the cache file name's, so the two names usually
    // differ.
    val displayName = "净心_成就分享_${System.currentTimeMillis()}.png"
    // On Q and newer the saver writes the file directly. Older versions hand the file and name to
    // onLegacySave, which opens the picker; the write then happens in saveCachedPosterToDocument.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
            imageSaver.saveFileToGallery(file, displayName)
            Toast.makeText(context, "已保存到相册", Toast.LENGTH_SHORT).show()
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            notifySaveFailure(context, e)
        } catch (e: SecurityException) {
            notifySaveFailure(context, e)
        }
    } else {
        onLegacySave(file, displayName)
    }
}

/**
 * Copies an already captured cache file into the URI the picker returned, and reports the outcome
 * with a toast.
 */
internal suspend fun saveCachedPosterToDocument(
    context: Context,
    saver: HomeAchievementImageSaver,
    file: File,
    uri: Uri,
) {
    try {
        saver.saveFileToDocument(file, uri)
        Toast.makeText(context, "图片已保存", Toast.LENGTH_SHORT).show()
    } catch (e: CancellationException) {
        throw e
    } catch (e: IOException) {
        notifySaveFailure(context, e)
    } catch (e: SecurityException) {
        notifySaveFailure(context, e)
    }
}

/**
 * Shared by both save paths so their failures log under the same tag and show the same toast.
 */
private fun notifySaveFailure(context: Context, e: Exception) {
    Log.e("ShareAchievement", "保存成就长图失败", e)
    Toast.makeText(context, "保存失败，请稍后重试", Toast.LENGTH_SHORT).show()
}

/**
 * Wraps the captured file in a FileProvider content URI and offers it to other apps through a
 * chooser.
 */
internal suspend fun sharePoster(context: Context, graphicsLayer: GraphicsLayer) {
    val file = capturePosterFile(context, graphicsLayer) ?: run {
        Toast.makeText(context, "生成分享图失败，请重试", Toast.LENGTH_SHORT).show()
        return
    }
    try {
        // The authority must match a provider declared as the package name plus ".fileprovider". A
        // file outside that provider's configured paths makes this throw IllegalArgumentException,
        // which is caught below.
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            file,
        )
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            // The read grant lets the receiving app open the content URI without any storage
            // permission.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // A chooser is shown even if only one app can handle the intent; ActivityNotFoundException
        // is still caught.
        context.startActivity(Intent.createChooser(intent, "分享我的成长战绩"))
    } catch (e: IllegalArgumentException) {
        notifyShareFailure(context, e)
    } catch (e: ActivityNotFoundException) {
        notifyShareFailure(context, e)
    } catch (e: SecurityException) {
        notifyShareFailure(context, e)
    }
}

/**
 * Unlike sharePoster, this passes a file URI string pointing into the app's cache, not a content
 * URI, together with the draft title and body.
 */
internal suspend fun sharePosterToForum(
    context: Context,
    graphicsLayer: GraphicsLayer,
    draft: ShareAchievementForumDraft,
    onShareToForum: (title: String, content: String, imageUris: List<String>) -> Unit,
) {
    val file = capturePosterFile(context, graphicsLayer) ?: run {
        Toast.makeText(context, "生成成就长图失败，请重试", Toast.LENGTH_SHORT).show()
        return
    }
    onShareToForum(draft.title, draft.content, listOf(Uri.fromFile(file).toString()))
}

/**
 * Shared by the three share failure types, so each one shows the same message.
 */
private fun notifyShareFailure(context: Context, e: Exception) {
    Log.e("ShareAchievement", "生成分享图失败", e)
    Toast.makeText(context, "生成分享图失败，请重试", Toast.LENGTH_SHORT).show()
}

/**
 * Copies the captured image's pixels row by row into a software ARGB_8888 [Bitmap]
 * that can be passed to [Bitmap.compress].
 */
private fun ImageBitmap.asSoftwareBitmap(): Bitmap {
    val w = width
    val h = height
    val hwPixels = IntArray(w * h)
    // Reads the whole image with a stride equal to the width, so row r starts at index r * w.
    readPixels(hwPixels, 0, 0, w, h, 0, w)
    val pixels = IntArray(w * h)
    for (row in 0 until h) {
        val base = row * w
        hwPixels.copyInto(pixels, base, base, base + w)
    }
    // Builds a new ARGB_8888 bitmap and fills it from the array; for example, a 1080 by 2400
    // poster uses 2,592,000 ints in each array.
    return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply {
        setPixels(pixels, 0, w, 0, 0, w, h)
    }
}

/**
 * Painted behind the poster and under the system bars.
 */
private val SkyTopColor = Color(0xFF02060F)

/**
 * Container color of the bottom sheet.
 */
private val SheetColor = Color(0xFF0B1626)

/**
 * Used both as the sheet's content color and as the color of each action's title.
 */
private val SheetTextColor = Color(0xFFF3F7FF)
