/*
 * Shows a full-screen Compose form for writing a new diary entry or editing an existing one, and
 * saves it through DiaryViewModel. When diaryId is given, a launched effect loads the entry
 * through a callback, and the title and body states are then reset from the loaded entry. While
 * the screen is shown, a disposable effect sets the status bar to the theme's primary colour and
 * restores the old look when it leaves. The save button in the top bar calls either updateDiary or
 * addDiary, may call resetQuittrStartTime, and then navigates back.
 */
package com.tortelix.bridavik.ui.features.diary.screens

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.core.designsystem.BridavikTheme
import com.tortelix.bridavik.database.entities.DiaryEntry
import com.tortelix.bridavik.ui.viewmodels.DiaryViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiaryEditScreen(
    modifier: Modifier = Modifier,
    diaryId: Long? = null,
    readOnly: Boolean = false,
    onNavigateBack: () -> Unit,
    viewModel: DiaryViewModel = hiltViewModel(),
    userDataViewModel: UserDataViewModel = hiltViewModel()
) {
    // 状态管理
    var currentDiary by remember { mutableStateOf<DiaryEntry?>(null) }
    // Starts as true only when an id is given, so an existing entry shows a spinner on its first
    // frame instead of briefly showing empty fields.
    var isLoading by remember { mutableStateOf(diaryId != null) }
    // Keyed on currentDiary, so when the loaded entry arrives the field is reset to its title; any
    // text typed before the load finishes is replaced.
    var titleState by remember(currentDiary) { mutableStateOf(currentDiary?.title ?: "") }
    // Same rule as the title: the body follows the loaded entry's content, or "" while
    // currentDiary is null.
    var bodyState by remember(currentDiary) { mutableStateOf(currentDiary?.content ?: "") }

    // 数据加载
    LaunchedEffect(diaryId) {
        // A new entry (diaryId == null) skips loading entirely, and isLoading already started as
        // false.
        if (diaryId != null) {
            isLoading = true
            // The result comes back through a callback. If the entry is null, currentDiary stays
            // null, loading ends, and the form shows empty fields.
            viewModel.getDiaryById(diaryId) { entry ->
                currentDiary = entry
                // Cleared inside the callback, so the spinner stays until the view model answers.
                isLoading = false

                // 标记为已查看
                if (entry != null && !entry.hasRevisited) {
                    // Only called the first time an entry is opened; entries already flagged
                    // hasRevisited are not written again.
                    viewModel.markDiaryAsRevisited(entry.id)
                }
            }
        }
    }
    // A system back press leaves without saving, just like the arrow icon.
    BackHandler { onNavigateBack() }
    BridavikTheme {
        // 设置状态栏颜色
        val view = LocalView.current
        val statusBarColor = MaterialTheme.colorScheme.primary.toArgb()
        // Keyed on the colour and the view, so a theme change re-applies the colour, and onDispose
        // restores the values captured before the change.
        DisposableEffect(statusBarColor, view) {
            // The view's context must be an Activity, or this cast throws.
            val window = (view.context as Activity).window
            val previousStatusBarColor = window.statusBarColor
            val insetsController = WindowInsetsControllerCompat(window, view)
            val previousLightBars = insetsController.isAppearanceLightStatusBars

            window.statusBarColor = statusBarColor
            // Turns off dark status-bar icons so they stay readable on the primary-coloured bar.
            insetsController.isAppearanceLightStatusBars = false

            onDispose {
                window.statusBarColor = previousStatusBarColor
                insetsController.isAppearanceLightStatusBars = previousLightBars
            }
        }
        // The top bar, spinner and form all sit in the Scaffold, whose paddingValues keep content
        // below the app bar.
        Scaffold(
            modifier = modifier,
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            text = if (diaryId == null) "添加日记" else "编辑日记",
                            color = MaterialTheme.colorScheme.onPrimary,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = onNavigateBack) {
                            // The arrow calls the same onNavigateBack as BackHandler, so it also
                            // discards unsaved text.
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        Button(
                            onClick = {
                                if (titleState.isNotBlank() || bodyState.isNotBlank()) {
                                    // Saving is skipped when both fields are blank. For example,
                                    // title "  " and body "" leave the click with no effect and
                                    // keep the user on the screen.
                                    if (diaryId != null) {
                                        // The id comes from the navigation argument, not from
                                        // currentDiary, so the write happens even if the lookup
                                        // returned null.
                                        viewModel.updateDiary(diaryId, titleState, bodyState)
                                    } else {
                                        // With no id, the text is stored as a new entry.
                                        viewModel.addDiary(titleState, bodyState)
                                    }
                                    // Only when readOnly is true does saving also call
                                    // resetQuittrStartTime on the user data view model.
                                    if (readOnly) {
                                        userDataViewModel.resetQuittrStartTime()
                                    }
                                    // Navigation happens right after the view model calls are
                                    // made, without waiting for them to finish.
                                    onNavigateBack()
                                }
                            }
                        ) { Text("保存") }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.primary
                    )
                )
            }
        ) { paddingValues ->
            if (isLoading && diaryId != null) {
                // The loading branch appears only for existing entries, matching how isLoading
                // starts.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.Center
                ) { CircularProgressIndicator() }
            } else {
                // The form background and the 16dp inner padding are applied after the scaffold
                // padding, so the fields never sit under the top bar.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                        .padding(paddingValues)
                        .padding(16.dp)
                ) {
                    // The title field is limited to one line; longer text scrolls sideways.
                    TextField(
                        value = titleState,
                        onValueChange = { titleState = it },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("标题") },
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = MaterialTheme.colorScheme.surface,
                            unfocusedContainerColor = MaterialTheme.colorScheme.surface,
                            focusedIndicatorColor = MaterialTheme.colorScheme.primary,
                            unfocusedIndicatorColor = MaterialTheme.colorScheme.outline
                        )
                    )
                    Spacer(Modifier.height(16.dp))
                    // The body takes all remaining height through weight(1f) in the Column, and
                    // maxLines = Int.MAX_VALUE lets it grow to any number of lines.
                    TextField(
                        value = bodyState,
                        onValueChange = { bodyState = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        placeholder = { Text("内容") },
                        maxLines = Int.MAX_VALUE,
                        shape = RoundedCornerShape(12.dp),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = MaterialTheme.colorScheme.surface,
                            unfocusedContainerColor = MaterialTheme.colorScheme.surface,
                            focusedIndicatorColor = MaterialTheme.colorScheme.primary,
                            unfocusedIndicatorColor = MaterialTheme.colorScheme.outline
                        )
                    )
                }
            }
        }
    }
}
