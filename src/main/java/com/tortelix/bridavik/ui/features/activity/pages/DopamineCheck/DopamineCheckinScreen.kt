package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Same label as cancelAction, dismissButton and cancelSheetButton; each is a separate function, so
 * a wording change must be made in all four.
 */
@Composable
fun RowScope.cancelButton() = Text("取消")

/**
 * Tells users that today's saved selections stay editable while definitions change only from the
 * next day.
 */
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

/**
 * Warns that confirming replaces the day's older per-item counts with one count per selected item.
 */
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

/**
 * Same label as deleteButton and deleteActionButton; edit all three together to keep the wording
 * consistent.
 */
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
