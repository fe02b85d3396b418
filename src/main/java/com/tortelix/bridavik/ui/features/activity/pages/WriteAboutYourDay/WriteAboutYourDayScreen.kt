/*
 * Lets the user write a titled diary entry. Two text fields hold the draft in saveable state, and
 * the Save button hands both strings to DiaryViewModel.addDiary before asking
 * ActivityNavigationManager to open the completion page for the same activity id. The top bar's
 * back button navigates back without saving. Small composables hold the fixed texts and the back
 * icon, so the main screen only wires state to widgets.
 */
package com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.DiaryViewModel

/** Placeholder shown in the empty diary content field. */
@Composable
internal fun diaryPlaceholderContent() {
    Text("\u8bb0\u5f55\u4e0b\u4eca\u5929\u53d1\u751f\u7684\u7f8e\u597d\u4e8b\u60c5...")
}

/**
 * Shown in the title field's label slot, where it moves above the field once the field has focus
 * or text.
 */
@Composable
internal fun diaryTitleLabel() {
    Text("\u65e5\u8bb0\u6807\u9898")
}

/**
 * Label for the multi-line content field, paired with diaryTitleLabel.
 */
@Composable
internal fun diaryContentLabel() {
    Text("\u65e5\u8bb0\u5185\u5bb9")
}

/** Placeholder shown in the empty diary title field. */
@Composable
internal fun dayNameHintLabel() {
    Text("\u7ed9\u4eca\u5929\u8d77\u4e2a\u540d\u5b57...")
}

/**
 * Only draws the icon; the enclosing IconButton in the top bar handles the click. The tint follows
 * the theme's onSurface colour.
 */
@Composable
internal fun backButton() {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = "\u8fd4\u56de",
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.onSurface,
    )
}

/**
 * 记录今天：给今天起个名字并写下发生的事，保存为一篇日记后进入完成页。
 * Saving needs a title or some content; the view model drops an entry with neither.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WriteAboutYourDayScreen(
    activityId: String = "write_About_your_day",
    activityNav: ActivityNavigationManager,
    diaryViewModel: DiaryViewModel = hiltViewModel(),
) {
    // rememberSaveable keeps the draft across configuration changes and recreation from saved
    // state. Both fields start empty, so Save starts disabled.
    var title by rememberSaveable { mutableStateOf("") }
    var content by rememberSaveable { mutableStateOf("") }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("\u5199\u4e0b\u4eca\u5929") },
                navigationIcon = { IconButton(onClick = { activityNav.navigateBack() }) { backButton() } },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // singleLine stops the title from wrapping or taking a newline, and every edit is
            // written straight back into title.
            OutlinedTextField(
                value = title,
                onValueChange = { title = it },
                label = { diaryTitleLabel() },
                placeholder = { dayNameHintLabel() },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // Without singleLine the content field grows with its text, but it is never shorter
            // than 200dp.
            OutlinedTextField(
                value = content,
                onValueChange = { content = it },
                label = { diaryContentLabel() },
                placeholder = { diaryPlaceholderContent() },
                modifier = Modifier.fillMaxWidth().heightIn(min = 200.dp),
            )
            // addDiary runs before navigation, using the values from the current composition. The
            // button is enabled when either field has non-whitespace text: a title of "  " with
            // empty content stays disabled, while an empty title with content "a" enables it.
            Button(
                onClick = {
                    diaryViewModel.addDiary(title, content)
                    activityNav.navigateToWriteAboutYourDayComplete(activityId)
                },
                enabled = title.isNotBlank() || content.isNotBlank(),
                modifier = Modifier.fillMaxWidth(),
            ) { Text("\u4fdd\u5b58") }
        }
    }
}
