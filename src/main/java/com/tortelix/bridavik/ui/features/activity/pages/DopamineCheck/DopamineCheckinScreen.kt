/*
 * Builds the dopamine check-in editor behind two entry points: DopamineCheckinScreen for today and
 * CalendarCheckinEditor for a chosen date. Both render the private CustomCheckinEditor over state
 * collected from CustomCheckinViewModel. The editor shows one of two views. The first is a
 * selection list of natural and artificial items. The second appears when state.questionnaire is
 * set: a relapse questionnaire, one question at a time, followed by a review. Every data change
 * goes through a view-model call, such as toggle, save, answer, finishQuestionnaire,
 * deleteDisplayedDay, upsertItem or deleteItem. Remembered local flags only open and close the
 * dialogs. The legacy-record and questionnaire-collision dialogs are driven by fields of the
 * view-model state.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.RadioButtonUnchecked
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.analytics.AnalyticsEntry
import com.tortelix.bridavik.analytics.AnalyticsScreen
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.domain.streak.CalendarCheckinPolicy
import com.tortelix.bridavik.repository.dopamine.CustomCheckinItem
import com.tortelix.bridavik.ui.components.TrackScreenViewed
import com.bridavik.ui.features.activity.components.DailyUrgeQuestion
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinUiState
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel
import java.time.LocalDate

/**
 * These fixed-label helpers follow one pattern. Those with a RowScope receiver fit only Row-scoped
 * content such as a button's, and those with a LazyItemScope receiver fit only a lazy-list item
 * block.
 */
@Composable
fun RowScope.cancelButton() = Text("取消")

@Composable
fun LazyItemScope.descriptionItem() = Text(
    "活动名称和逐项选择仅保存在本机。今天已保存的项目可改选中状态，定义从明天起才能修改。",
)

@Composable
fun RowScope.cancelAction() = Text("取消")

@Composable
fun RowScope.discardDraftButton() = Text("放弃草稿")

@Composable
fun RowScope.skipQuestionButton() = Text("跳过此题")

@Composable
fun RowScope.dismissButton() = Text("取消")

@Composable
fun clearTodayWarning() = Text(
    "将清除当天活动、问卷答案和冲动记录，并撤销这一天的人工类记录。"
)

@Composable
fun RowScope.deleteButton() = Text("删除")

@Composable
fun RowScope.continueFillingButton() = Text("继续填写")

@Composable
fun legacyCountNotice() = Text(
    "旧版某些项目累计超过一次。新版每个选中项目只计一次，确认后会以当前选择替换这一天的旧次数。"
)

@Composable
fun RowScope.confirmButton() = Text("选好了")

@Composable
fun discardUnfinishedPrompt() = Text("放弃未完成的问卷？")

@Composable
fun RowScope.editButton() = Text("编辑")

@Composable
fun deleteActivityPrompt() = Text("删除活动？")

@Composable
fun legacyCountHint() = Text("旧记录次数将转换")

@Composable
fun duplicateRecordText() = Text("这一天已有另一份记录")

@Composable
fun RowScope.doneButton() = Text("完成")

@Composable
fun RowScope.backToCheckButton() = Text("返回检查")

@Composable
fun RowScope.saveButton() = Text("保存")

@Composable
fun activityNameLabel() = Text("活动名称")

@Composable
fun RowScope.deleteItemButton() = Text("删除")

@Composable
fun LazyItemScope.spacerItem() = Spacer(Modifier.height(12.dp))

@Composable
fun manageActivityTitle() = Text("管理活动")

@Composable
fun draftInfoText() = Text(
    "草稿答案、冲动选择和进入问卷时的活动会从本机清除；已保存的每日记录不受影响。"
)

@Composable
fun RowScope.deleteActionButton() = Text("删除")

@Composable
fun deleteTodayPrompt() = Text("删除这一天的记录？")

@Composable
fun RowScope.confirmDraftButton() = Text("确认草稿为最终选择")

@Composable
fun RowScope.manageActivityButton() = Text("管理活动")

@Composable
fun RowScope.discardSurveyDraftButton() = Text("放弃问卷草稿")

@Composable
fun RowScope.addButton() = Text("新增")

@Composable
fun RowScope.confirmConvertButton() = Text("确认转换")

@Composable
fun RowScope.cancelSheetButton() = Text("取消")

/**
 * Today's entry point. Passing calendarDate = null makes the editor load through reload(mode,
 * null) rather than openCalendar, and the navigation manager supplies both back and the post-save
 * destination.
 */
@Composable
fun DopamineCheckinScreen(
    navigationManager: ActivityNavigationManager,
    modifier: Modifier = Modifier,
    mode: String = "normal",
    viewModel: CustomCheckinViewModel = hiltViewModel(),
) {
    // state is a delegated State, so the onSaved lambda below reads the value current when the
    // callback runs, not the value at the composition that created the lambda.
    val state by viewModel.state.collectAsState()
    val isResetDuration = mode == "reset_duration"

    // After a save, the completion source is chosen as follows. If the editor reports true, it is
    // "reset_duration". Otherwise resolve receives two values: whether this screen was opened
    // outside reset mode, and whether the day has a saved revision that is not deleted. Example:
    // in normal mode, with the callback passing false and day.revision 3 not deleted,
    // resolve(true, true) picks the source.
    CustomCheckinEditor(
        mode = mode,
        modifier = modifier,
        viewModel = viewModel,
        state = state,
        calendarDate = null,
        onBack = navigationManager::navigateBack,
        onSaved = { resetDuration ->
            navigationManager.navigateToDopamineCheckComplete(
                "check_up",
                if (resetDuration) "reset_duration"
                else DopamineCheckCompletionSource.resolve(
                    !isResetDuration,
                    state.day.revision > 0L && !state.day.isDeleted,
                ),
            )
        },
    )
}

/**
 * The mode for a past date comes from CalendarCheckinPolicy.questionnaireMode(date). The view
 * model has no default here, so the caller supplies and owns it. The Boolean the editor passes to
 * onSaved is dropped.
 */
@Composable
fun CalendarCheckinEditor(
    date: LocalDate,
    onBack: () -> Unit,
    onSaved: () -> Unit,
    viewModel: CustomCheckinViewModel,
    modifier: Modifier = Modifier,
) {
    val state by viewModel.state.collectAsState()
    CustomCheckinEditor(
        mode = CalendarCheckinPolicy.questionnaireMode(date),
        modifier = modifier,
        viewModel = viewModel,
        state = state,
        calendarDate = date,
        onBack = onBack,
        onSaved = { _ -> onSaved() },
    )
}

/**
 * Shared editor for both entry points. calendarDate null means today's check-in and non-null means
 * a past day. Within the editor, the title, subtitle, urge question, manage button and delete
 * wording all branch on that difference.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CustomCheckinEditor(
    mode: String,
    modifier: Modifier,
    viewModel: CustomCheckinViewModel,
    state: CustomCheckinUiState,
    calendarDate: LocalDate?,
    onBack: () -> Unit,
    onSaved: (Boolean) -> Unit,
) {
    val isResetDuration = mode == "reset_duration"
    // These dialog flags use remember, not rememberSaveable, so they survive recomposition but are
    // lost when the composition is recreated. editingItem null means the item editor creates a new
    // item, and a non-null deleteTarget opens the delete confirmation.
    var showManageItems by remember { mutableStateOf(false) }
    var editingItem by remember { mutableStateOf<CustomCheckinItem?>(null) }
    var showItemEditor by remember { mutableStateOf(false) }
    var deleteTarget by remember { mutableStateOf<CustomCheckinItem?>(null) }
    var showDeleteDay by remember { mutableStateOf(false) }
    var showDiscard by remember { mutableStateOf(false) }
    // The counts below treat any selected id that is not an artificial item as natural, even if no
    // item has that id. Example: with items n1 (natural) and a1 (artificial) and selection {n1,
    // a1, x}, the natural count is 2 and the artificial count is 1.
    val artificialIds = state.items.filter { it.kind == "artificial" }.map { it.id }.toSet()
    val hasArtificialSelected = state.selectedIds.any { it in artificialIds }
    // Only the kinds "natural" and "artificial" are listed. An item of any other kind appears in
    // no list in this file.
    val naturalItems = state.items.filter { it.kind == "natural" }
    val artificialItems = state.items.filter { it.kind == "artificial" }
    val naturalSelectedCount = state.selectedIds.count { it !in artificialIds }
    val artificialSelectedCount = state.selectedIds.count { it in artificialIds }

    // Runs on entry and whenever mode or calendarDate changes. Today's path calls reload(mode,
    // null), and the calendar path calls openCalendar(date) instead.
    LaunchedEffect(mode, calendarDate) {
        if (calendarDate == null) {
            viewModel.reload(mode, null)
        } else {
            viewModel.openCalendar(calendarDate)
        }
    }
    // System back is intercepted only while a questionnaire is open, and it steps back one
    // question. Otherwise it falls through to outer handlers, such as the navigation back stack.
    BackHandler(enabled = state.questionnaire != null) { viewModel.previousQuestion() }
    // A screen view is tracked only for today's normal check-in, not for reset mode and not for
    // calendar edits.
    TrackScreenViewed(
        AnalyticsScreen.DAILY_CHECKUP,
        AnalyticsEntry.NORMAL,
        enabled = !isResetDuration && calendarDate == null,
    )

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        when {
                            // The title checks conditions in order: questionnaire, then reset
                            // mode, then calendar date. LocalDate.toString gives the ISO form,
                            // e.g. 2024-03-05 for a calendar edit.
                            state.questionnaire != null -> "破戒问卷"
                            isResetDuration -> "记录破戒"
                            calendarDate != null -> "$calendarDate 的记录"
                            else -> "每日打卡"
                        }
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            if (state.questionnaire != null) viewModel.previousQuestion() else onBack()
                        },
                        enabled = !state.isSaving,
                    ) {
                        // At question index 0 the arrow still calls previousQuestion but is
                        // announced as "返回" ("back"). The "上一题" ("previous question") description
                        // is used only from the second question on. The arrow is disabled while a
                        // save is running.
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = if (state.questionnaire != null && state.questionIndex > 0) "上一题" else "返回",
                        )
                    }
                },
                actions = {
                    if (state.questionnaire == null && calendarDate == null) {
                        // Item management is offered only on today's selection list, not inside
                        // the questionnaire and not when editing a past day.
                        TextButton(
                            onClick = { showManageItems = true },
                            colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.quittrColors.success),
                        ) { Text("管理") }
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 20.dp)
        ) {
            // Copied into a local so the non-null check holds for the whole branch below.
            val questionnaire = state.questionnaire
            if (questionnaire != null) {
                // getOrNull turns an out-of-range index into the review branch. Example: with 5
                // questions (indices 0–4), questionIndex 5 yields null, so RelapseCheckinReview is
                // shown instead of a question.
                val question = questionnaire.questionnaire.questions.getOrNull(state.questionIndex)
                if (question != null) {
                    // The counter is 1-based: index 0 of 6 questions reads "问题 1/6".
                    Text(
                        "问题 ${state.questionIndex + 1}/${questionnaire.questionnaire.questions.size}",
                        Modifier.padding(top = 20.dp),
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Text(
                        question.prompt,
                        Modifier.padding(vertical = 18.dp),
                        style = MaterialTheme.typography.titleLarge,
                    )
                    // Keying by question id gives each question its own LazyColumn state, so the
                    // scroll position starts fresh on every question.
                    key(question.id) {
                        LazyColumn(Modifier.weight(1f)) {
                            // answers maps a question id to its chosen option ids. An option is
                            // marked with ✓ when its id is in that collection, and a question with
                            // no entry counts as unanswered.
                            items(question.options, key = { it.id }) { option ->
                                val selected = state.answers[question.id].orEmpty().contains(option.id)
                                TextButton(
                                    onClick = { viewModel.answer(question.id, option.id) },
                                    modifier = Modifier.fillMaxWidth(),
                                ) {
                                    Text(if (selected) "✓ ${option.label}" else option.label)
                                }
                            }
                        }
                    }
                    state.message?.let { message ->
                        Text(
                            message,
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // An unanswered question offers only "跳过" ("skip"). An answered question that
                    // is not "single_select" gets "下一题" ("next question"). An answered
                    // single_select question shows neither button here.
                    if (state.answers[question.id].orEmpty().isEmpty()) {
                        TextButton(
                            onClick = viewModel::nextQuestion,
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                        ) { Text("跳过") }
                    } else if (question.answerType != "single_select") {
                        Button(
                            onClick = viewModel::nextQuestion,
                            modifier = Modifier.fillMaxWidth(),
                        ) { Text("下一题") }
                    }
                } else {
                    // The review lists the items whose ids are in the questionnaire's own
                    // selectedIds, not the live selection. It is enabled only while no save is
                    // running, and reviewQuestion lets the user jump back to a question.
                    RelapseCheckinReview(
                        questionnaire,
                        state.answers,
                        state.items.filter { it.id in questionnaire.selectedIds },
                        viewModel::reviewQuestion,
                        Modifier.weight(1f),
                        !state.isSaving,
                    )
                    // Finishing passes the same onSaved callback on to the view model. The
                    // calendar date goes as a string, or null for today.
                    RelapseCheckinReviewActions(
                        state.isSaving,
                        state.message,
                        calendarDate?.toString(),
                    ) { viewModel.finishQuestionnaire(onSaved) }
                }
                // The discard button appears under both the questions and the review. It only
                // opens the confirmation dialog and is disabled during a save.
                TextButton(
                    onClick = { showDiscard = true },
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    enabled = !state.isSaving,
                ) { Text("放弃问卷") }
            } else {
                // The list contains, in order: the heading block, the natural section (outside
                // reset mode), the artificial section, the urge question (today's normal check-in
                // only) and a bottom spacer.
                LazyColumn(Modifier.weight(1f)) {
                    item {
                        Column(Modifier.padding(top = 22.dp, bottom = 18.dp)) {
                            Text(
                                if (calendarDate == null) "今天做了什么？" else "$calendarDate 做了什么？",
                                color = MaterialTheme.quittrColors.textPrimary,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.titleLarge,
                            )
                            Text(
                                when {
                                    isResetDuration -> "点选本次发生的活动，可多选。"
                                    calendarDate == null -> "点选今天做过的活动，可多选；下滑还有人工区。"
                                    else -> "可修改最近 30 天；保存后自动重算持戒。漏打卡不会重置，历史破戒按日期计算。"
                                },
                                Modifier.padding(top = 6.dp),
                                color = MaterialTheme.quittrColors.textMuted,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                    // In reset mode the natural section is left out, so the artificial header
                    // comes first and drops its 18.dp top padding.
                    if (!isResetDuration) {
                        item {
                            CheckinSectionHeader(
                                "天然多巴胺",
                                naturalSelectedCount,
                                naturalItems.size,
                                MaterialTheme.quittrColors.success,
                            )
                        }
                        // Natural and artificial rows share one LazyColumn, so item ids must be
                        // unique across both kinds. Compose rejects duplicate keys within a lazy
                        // list.
                        items(naturalItems, key = { it.id }) { item ->
                            CheckinSelectionRow(
                                item,
                                item.id in state.selectedIds,
                                MaterialTheme.quittrColors.success,
                            ) { viewModel.toggle(it) }
                        }
                    }
                    item {
                        CheckinSectionHeader(
                            "人工多巴胺",
                            artificialSelectedCount,
                            artificialItems.size,
                            MaterialTheme.quittrColors.warning,
                            Modifier.padding(top = if (isResetDuration) 0.dp else 18.dp),
                        )
                    }
                    items(artificialItems, key = { it.id }) { item ->
                        CheckinSelectionRow(
                            item,
                            item.id in state.selectedIds,
                            MaterialTheme.quittrColors.warning,
                        ) { viewModel.toggle(it) }
                    }
                    // The urge question appears only on today's normal check-in.
                    if (!isResetDuration && calendarDate == null) {
                        item {
                            // A pending edit takes precedence over the saved daily state.
                            val dailyState = state.dailyStateEdit ?: state.savedDailyState
                            // The urge answer is shown from the pending edit if one exists, else
                            // from the saved state. It can be changed only when the view model is
                            // neither saving nor loading.
                            DailyUrgeQuestion(
                                dailyState?.urgeLevel,
                                !state.isSaving && !state.isLoading,
                                viewModel::selectUrge,
                            )
                        }
                    }
                    item { Spacer(Modifier.height(24.dp)) }
                }
                Text(
                    "已选  ·  天然 $naturalSelectedCount 项  /  人工 $artificialSelectedCount 项",
                    Modifier.padding(top = 10.dp),
                    color = MaterialTheme.quittrColors.textSecondary,
                    style = MaterialTheme.typography.labelLarge,
                )
                if (state.day.isAggregateOnly) {
                    Text(
                        "服务器记录仅有分类数量；本机没有逐项选择明细。",
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                if (hasArtificialSelected) {
                    Text(
                        "选中人工类活动后需完成问卷；确认保存会按这条记录重新计算持戒时长。",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                state.message?.let { message ->
                    Text(
                        message,
                        Modifier.padding(top = 8.dp),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Spacer(Modifier.height(12.dp))
                // Save is enabled only under four conditions: at least one item is selected, at
                // least one artificial item is selected in reset mode, no save is running and no
                // load is running. Example: in reset mode with only natural items selected, the
                // button stays disabled. The same save call runs whether the label says save or
                // continue to the questionnaire.
                Button(
                    onClick = { viewModel.save(mode, onSaved) },
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    enabled = state.selectedIds.isNotEmpty() &&
                        (!isResetDuration || hasArtificialSelected) &&
                        !state.isSaving &&
                        !state.isLoading,
                ) {
                    Text(
                        when {
                            // The label checks conditions in order: saving, then artificial
                            // selection (which leads into the questionnaire), then today versus a
                            // past day.
                            state.isSaving -> "保存中…"
                            hasArtificialSelected -> "继续填写问卷"
                            calendarDate == null -> "保存今日记录"
                            else -> "保存这天的记录"
                        }
                    )
                }
                // A day counts as saved if it has a positive revision or a firstSavedAt time.
                // Example: revision 0 with firstSavedAt set still shows the button, unless the day
                // is marked deleted.
                if ((state.day.revision > 0L || state.day.firstSavedAt != null) && !state.day.isDeleted) {
                    TextButton(
                        onClick = { showDeleteDay = true },
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                    ) {
                        Text(if (calendarDate == null) "删除今日整条记录" else "删除这天的整条记录")
                    }
                }
                Spacer(Modifier.height(10.dp))
            }
        }
    }

    // Confirming the legacy dialog repeats save with the third argument true. Cancel and outside
    // dismissal both call reload with the mode only, on either entry path.
    if (state.legacyWarning) {
        AlertDialog(
            onDismissRequest = { viewModel.reload(mode) },
            confirmButton = {
                TextButton(onClick = { viewModel.save(mode, onSaved, true) }) { Text("继续保存") }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.reload(mode) }) { Text("取消") }
            },
            title = { Text("旧版记录") },
            text = { Text("这条记录来自旧版本，继续保存会按当前选择覆盖。") },
        )
    }
    // The dialog compares the stored counts in the collision with the draft's selectedIds, split
    // by the current artificialIds. Example: a draft {n1, a1, a2} reads natural 1 and artificial
    // 2. The text tells the user that continuing replaces the day's record rather than adding to
    // it.
    state.questionnaireCollision?.let { collision ->
        AlertDialog(
            onDismissRequest = viewModel::dismissQuestionnaireCollision,
            confirmButton = {
                TextButton(onClick = viewModel::confirmQuestionnaireCollision) { Text("继续") }
            },
            dismissButton = {
                TextButton(onClick = viewModel::dismissQuestionnaireCollision) { Text("取消") }
            },
            title = { Text("问卷冲突") },
            text = {
                val naturalDraftCount = state.questionnaire?.selectedIds?.count { it !in artificialIds } ?: 0
                val artificialDraftCount = state.questionnaire?.selectedIds?.count { it in artificialIds } ?: 0
                Text(
                    "现有记录：天然 ${collision.naturalCount} 项、人工 ${collision.artificialCount} 项。" +
                        "问卷草稿：天然 $naturalDraftCount 项、人工 $artificialDraftCount 项。" +
                        "继续将以草稿的完整选择替换该日记录，不会相加。"
                )
            },
        )
    }
    // The flag is cleared before deleteDisplayedDay is called. Its completion leaves the screen
    // through onSaved(false) only on the calendar path; today's editor stays open.
    if (showDeleteDay) {
        AlertDialog(
            onDismissRequest = { showDeleteDay = false },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteDay = false
                    viewModel.deleteDisplayedDay {
                        if (calendarDate != null) onSaved(false)
                    }
                }) { Text("删除") }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDay = false }) { Text("取消") }
            },
            title = { Text("删除整条记录？") },
            text = { Text("删除后无法恢复。") },
        )
    }
    // Confirming calls discardQuestionnaire. Dismissing or choosing "继续填写" ("keep filling in")
    // only closes the dialog.
    if (showDiscard) {
        AlertDialog(
            onDismissRequest = { showDiscard = false },
            confirmButton = {
                TextButton(onClick = {
                    showDiscard = false
                    viewModel.discardQuestionnaire()
                }) { Text("放弃草稿") }
            },
            dismissButton = {
                TextButton(onClick = { showDiscard = false }) { Text("继续填写") }
            },
            title = { Text("放弃问卷？") },
            text = { Text("放弃未完成的问卷？") },
        )
    }
    // "新增" ("add") opens the item editor with editingItem null but leaves showManageItems set, so
    // the list dialog is still there when the editor closes.
    if (showManageItems) {
        AlertDialog(
            onDismissRequest = { showManageItems = false },
            confirmButton = {
                TextButton(onClick = {
                    editingItem = null
                    showItemEditor = true
                }) { Text("新增") }
            },
            dismissButton = {
                TextButton(onClick = { showManageItems = false }) { Text("关闭") }
            },
            title = { Text("管理活动") },
            text = {
                LazyColumn {
                    item { Text("点击条目可编辑或删除。") }
                    // Each kind gets its own heading followed by its items, natural first. Keys
                    // again rely on ids being unique across both kinds.
                    listOf("natural", "artificial").forEach { kind ->
                        item {
                            Text(
                                "${kindLabel(kind)}多巴胺",
                                Modifier.padding(top = 12.dp),
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                        items(state.items.filter { it.kind == kind }, key = { it.id }) { item ->
                            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                                Text("${item.icon} ${item.name}", Modifier.weight(1f))
                                TextButton(onClick = {
                                    editingItem = item
                                    showItemEditor = true
                                }) { Text("编辑") }
                                // Only sets deleteTarget; the actual removal waits for the
                                // confirmation dialog below.
                                TextButton(onClick = { deleteTarget = item }) { Text("删除") }
                            }
                        }
                    }
                }
            },
        )
    }
    // deleteItem is called before the target is cleared. The dialog text says saved history
    // snapshots are not rewritten.
    deleteTarget?.let { item ->
        AlertDialog(
            onDismissRequest = { deleteTarget = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.deleteItem(item.id)
                    deleteTarget = null
                }) { Text("删除") }
            },
            dismissButton = {
                TextButton(onClick = { deleteTarget = null }) { Text("取消") }
            },
            title = { Text("删除活动？") },
            text = { Text("${item.icon} ${item.name} 将从本机列表移除；已保存的历史快照不会改写。") },
        )
    }
    // Passing editingItem?.id to upsertItem makes null create a new item and a non-null id update
    // that item. The editor closes after each save.
    if (showItemEditor) {
        CheckinItemEditor(editingItem, { showItemEditor = false }) { name, kind, icon ->
            viewModel.upsertItem(editingItem?.id, name, kind, icon)
            showItemEditor = false
        }
    }
}

/**
 * Section title with an accent-tinted pill showing the selected count against the section size,
 * e.g. "已选 2 / 5".
 */
@Composable
private fun CheckinSectionHeader(
    title: String,
    selectedCount: Int,
    totalCount: Int,
    accent: Color,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier.fillMaxWidth().padding(bottom = 9.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            title,
            color = MaterialTheme.quittrColors.textPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            "已选 $selectedCount / $totalCount",
            Modifier
                .background(accent.copy(alpha = 0.1f), CircleShape)
                .padding(horizontal = 10.dp, vertical = 5.dp),
            color = accent,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * The whole row is one toggleable with a checkbox role, and it calls toggle with the item id
 * whatever the new value is. Padding at the bottom sits outside the clip, so the 7.dp gap stays
 * unpainted. The inner padding comes after toggleable, so the touch area includes it. The testTag
 * takes the form "checkin_option_<id>".
 */
@Composable
fun CheckinSelectionRow(
    item: CustomCheckinItem,
    selected: Boolean,
    accent: Color,
    toggle: (String) -> Unit,
) {
    val shape = RoundedCornerShape(14.dp)
    Row(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 7.dp)
            .clip(shape)
            .background(if (selected) accent.copy(alpha = 0.12f) else MaterialTheme.quittrColors.cardBackground)
            .border(
                1.dp,
                if (selected) accent.copy(alpha = 0.62f) else MaterialTheme.quittrColors.outlineMuted.copy(alpha = 0.65f),
                shape,
            )
            .toggleable(value = selected, role = Role.Checkbox, onValueChange = { toggle(item.id) })
            .semantics { stateDescription = if (selected) "已选中" else "未选中" }
            .testTag("checkin_option_${item.id}")
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.size(38.dp).background(accent.copy(alpha = 0.1f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text(item.icon, style = MaterialTheme.typography.titleMedium)
        }
        Text(
            item.name,
            Modifier.weight(1f).padding(horizontal = 12.dp),
            color = MaterialTheme.quittrColors.textPrimary,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The icon has no content description, because the row's semantics already carry the
        // selected state.
        Icon(
            if (selected) Icons.Filled.CheckCircle else Icons.Outlined.RadioButtonUnchecked,
            contentDescription = null,
            modifier = Modifier.size(23.dp),
            tint = if (selected) accent else MaterialTheme.quittrColors.textMuted,
        )
    }
}

/**
 * Field state is remembered per item id, so opening the editor for another item starts from that
 * item's values. A new item starts with an empty name, 🎯 and the natural kind.
 */
@Composable
private fun CheckinItemEditor(
    item: CustomCheckinItem?,
    onDismiss: () -> Unit,
    onSave: (String, String, String) -> Unit,
) {
    var name by remember(item?.id) { mutableStateOf(item?.name ?: "") }
    var icon by remember(item?.id) { mutableStateOf(item?.icon ?: "🎯") }
    var kind by remember(item?.id) { mutableStateOf(item?.kind ?: "natural") }
    // Save trims name and icon and is disabled while either is blank. Example: "  跑步 " is saved as
    // "跑步".
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { onSave(name.trim(), kind, icon.trim()) },
                enabled = name.isNotBlank() && icon.isNotBlank(),
            ) { Text("保存") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("取消") }
        },
        title = { Text(if (item == null) "新增活动" else "编辑活动") },
        text = {
            Column {
                Text("选择 emoji：$icon", style = MaterialTheme.typography.bodySmall)
                val presets = listOf(
                    "🎯", "🏃", "😊", "📚", "🧘", "🎵", "👥", "🌿",
                    "🙏", "🏆", "🍵", "🎨", "💪", "\u2764\ufe0f", "🎬", "\u26a1\ufe0f",
                )
                // A custom icon not among the presets is offered as an extra choice.
                val options = if (icon !in presets) presets + listOf(icon) else presets
                options.chunked(8).forEach { row ->
                    Row {
                        row.forEach { emoji ->
                            TextButton(
                                onClick = { icon = emoji },
                                modifier = Modifier.weight(1f),
                            ) {
                                Text(if (icon == emoji) "✓$emoji" else emoji)
                            }
                        }
                    }
                }
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it.take(60) },
                    label = { Text("活动名称") },
                    singleLine = true,
                )
                // Tapping flips between the two kinds. An item of any other kind starts as
                // "natural" after one tap.
                TextButton(onClick = { kind = if (kind == "natural") "artificial" else "natural" }) {
                    Text("分类：${kindLabel(kind)}（点击切换）")
                }
            }
        },
    )
}

/**
 * Every kind other than "artificial" is labelled "天然" ("natural").
 */
private fun kindLabel(kind: String): String =
    if (kind == "artificial") "人工" else "天然"
