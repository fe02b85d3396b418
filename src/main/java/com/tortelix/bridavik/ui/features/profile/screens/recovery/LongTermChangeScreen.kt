/*
 * Renders the long-term change detail screen from a view model's state and sends user actions back
 * to it. The entry composable collects LongTermChangeViewModel state, derives an analytics
 * data-quality level from it, and wraps the refresh, horizon, load-more, evidence-open, correction
 * and year-reason actions so each interaction is recorded before the view model or navigation
 * callback runs. The stateless LongTermChangeScreen switches on the state's four variants. The
 * Content variant becomes a lazy list of coverage, horizon chips, dimension cards, a 12-week
 * trajectory chart and table, checkpoint history with per-checkpoint evidence, and calculation
 * notes. The drawing helpers scale both weekly series against one shared maximum.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.analytics.LongTermChangeDataQuality
import com.tortelix.bridavik.analytics.LongTermChangeExperienceAnalytics
import com.tortelix.bridavik.analytics.LongTermChangeInteraction
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder
import com.tortelix.bridavik.ui.components.rememberTypedAnalyticsRecorder
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeDetailUiState
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeViewModel
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermCheckpointEvidenceUiState
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermCheckpointUi
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermDimensionUi
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermEvidenceCorrectionTarget
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermTrajectoryWeekUi

/**
 * Set as the semantics description of the Content-state list only, so finding it means the screen
 * has left the loading, unavailable and collecting states.
 */
const val LONG_TERM_CHANGE_CONTENT_DESCRIPTION = "长期变化详情内容"

/**
 * Stateful wrapper that owns the view model and the analytics recorder and gives
 * LongTermChangeScreen plain lambdas. The back, correction and year-reason navigation callbacks
 * come from the caller.
 */
@Composable
fun LongTermChangeEntryScreen(
    onNavigateBack: () -> Unit,
    onCorrectionTarget: (LongTermEvidenceCorrectionTarget) -> Unit,
    onViewYearReason: () -> Unit,
    viewModel: LongTermChangeViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates are not gathered while the screen is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val recorder = rememberTypedAnalyticsRecorder()
    // Recomputed on every recomposition from the current state; the mapping is in
    // analyticsDataQuality.
    val dataQuality = analyticsDataQuality(state)

    // Every tracked interaction carries the data quality captured by the composition that built
    // the lambda.
    fun track(interaction: LongTermChangeInteraction) {
        LongTermChangeExperienceAnalytics.interaction(recorder, interaction, dataQuality)
    }

    // Keyed on the quality value rather than the whole state, so a screen view is recorded on
    // entry and again only when the quality changes, for example from LOADING to AVAILABLE. A
    // refresh that stays AVAILABLE records nothing new.
    LaunchedEffect(dataQuality) {
        LongTermChangeExperienceAnalytics.screenViewed(recorder, dataQuality)
    }
    // The analytics event is recorded before each view model or navigation call. Horizon selection
    // maps exactly 90 to HORIZON_90 and any other value to HORIZON_30, which covers the only two
    // chip values HorizonSection offers. Closing evidence goes straight to the view model without
    // a tracked event.
    LongTermChangeScreen(
        state = state,
        onNavigateBack = onNavigateBack,
        onRefresh = {
            track(LongTermChangeInteraction.REFRESH)
            viewModel.refresh()
        },
        onHorizonSelected = { days ->
            track(if (days == 90) LongTermChangeInteraction.HORIZON_90 else LongTermChangeInteraction.HORIZON_30)
            viewModel.selectHorizon(days)
        },
        onLoadMore = {
            track(LongTermChangeInteraction.LOAD_MORE)
            viewModel.loadMoreCheckpoints()
        },
        callbacks = LongTermChangeEvidenceCallbacks(
            onOpen = { checkpointId, revision ->
                track(LongTermChangeInteraction.EVIDENCE_OPEN)
                viewModel.openCheckpointEvidence(checkpointId, revision)
            },
            onClose = viewModel::closeCheckpointEvidence,
            onCorrection = { target ->
                track(LongTermChangeInteraction.CORRECTION_OPEN)
                onCorrectionTarget(target)
            },
            onViewYearReason = {
                track(LongTermChangeInteraction.YEAR_REASON_OPEN)
                onViewYearReason()
            }
        )
    )
}

/**
 * Stateless body that takes a state snapshot and callbacks, so it can be driven without a view
 * model. Each branch applies the Scaffold padding itself so its content clears the top bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LongTermChangeScreen(
    state: LongTermChangeDetailUiState,
    onNavigateBack: () -> Unit,
    onRefresh: () -> Unit,
    onHorizonSelected: (Int) -> Unit,
    onLoadMore: () -> Unit,
    callbacks: LongTermChangeEvidenceCallbacks = LongTermChangeEvidenceCallbacks()
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("长期变化详情") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        // A null description gives the back icon no spoken label of its own.
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { padding ->
        when (state) {
            // The when is exhaustive over four variants. Loading and Unavailable are matched as
            // objects, while Collecting and Content are matched by type because they carry data.
            LongTermChangeDetailUiState.Loading -> LoadingContent(Modifier.padding(padding))
            LongTermChangeDetailUiState.Unavailable -> UnavailableContent(Modifier.padding(padding), onRefresh)
            is LongTermChangeDetailUiState.Collecting -> CollectingContent(state, Modifier.padding(padding), onRefresh)
            is LongTermChangeDetailUiState.Content -> LongTermChangeContent(
                state,
                Modifier.padding(padding),
                onRefresh,
                onHorizonSelected,
                onLoadMore,
                callbacks
            )
        }
    }
}

@Composable
private fun LoadingContent(modifier: Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The indicator has no visible text, so it gets an explicit semantics description.
        CircularProgressIndicator(
            modifier = Modifier.semantics {
                contentDescription = "长期变化数据加载中"
            }
        )
    }
}

@Composable
private fun UnavailableContent(
    modifier: Modifier,
    onRetry: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("长期变化暂时无法读取", style = MaterialTheme.typography.titleMedium)
        // The message says 90-day figures are not filled from 30-day data and are not estimated on
        // the device. The only action offered is retry, which the entry wrapper routes to refresh.
        Text("不会使用 30 天资料填充 90 天，也不会在本地估算。")
        TextButton(onClick = onRetry) {
            Text("重试")
        }
    }
}

/**
 * Shown before full content exists. The coverage, 90-day condition and guidance texts come
 * ready-made from the state.
 */
@Composable
private fun CollectingContent(
    state: LongTermChangeDetailUiState.Collecting,
    modifier: Modifier,
    onRefresh: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text("数据覆盖", style = MaterialTheme.typography.titleMedium)
        Text(
            state.coverageText,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleLarge
        )
        Text(state.ninetyDayCondition)
        Text(state.guidance)
        // When staleAtMs is set, a line marks the shown values as the last trusted content and
        // shows the failed sync time through formatLongTermUpdateTime.
        state.staleAtMs?.let {
            Text("当前为上次可信内容；同步失败时间：" + formatLongTermUpdateTime(it))
        }
        TextButton(onClick = onRefresh) {
            Text("刷新")
        }
    }
}

@Composable
private fun LongTermChangeContent(
    state: LongTermChangeDetailUiState.Content,
    modifier: Modifier,
    onRefresh: () -> Unit,
    onHorizonSelected: (Int) -> Unit,
    onLoadMore: () -> Unit,
    callbacks: LongTermChangeEvidenceCallbacks
) {
    // Items are keyed so that scroll position and item state stay with the right section when
    // lists change. Every key must be unique within this list.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .semantics { contentDescription = LONG_TERM_CHANGE_CONTENT_DESCRIPTION },
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item(key = "coverage") { CoverageSection(state, onRefresh) }
        item(key = "horizon") { HorizonSection(state, onHorizonSelected) }
        item(key = "dimension-title") { SectionHeading("变化维度") }
        // Dimension cards are keyed by title, so two dimensions with the same title would produce
        // duplicate keys, which LazyColumn rejects with an exception.
        items(state.dimensions, key = { it.title }) { dimension ->
            DimensionCard(dimension)
        }
        item(key = "trajectory") { TrajectorySection(state.trajectory) }
        // The whole checkpoint history is a single lazy item, so all loaded checkpoint rows are
        // composed together rather than one by one.
        item(key = "checkpoint") {
            CheckpointSection(state, onLoadMore, callbacks.onOpen, callbacks.onClose, callbacks.onCorrection)
        }
        item(key = "calculation") { CalculationSection(state.calculationNotes, callbacks.onViewYearReason) }
    }
}

/**
 * Shared card frame: full width, the lowest surface-container colour, 16dp inner padding and 8dp
 * between children.
 */
@Composable
private fun SectionCard(content: @Composable ColumnScope.() -> Unit) {
    Card(
        Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest)
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            content()
        }
    }
}

/**
 * Internal rather than private, so it is visible across the module.
 */
@Composable
internal fun SectionHeading(text: String) {
    Text(text, style = MaterialTheme.typography.titleLarge)
}

@Composable
private fun CoverageSection(state: LongTermChangeDetailUiState.Content, onRefresh: () -> Unit) {
    SectionCard {
        SectionHeading("数据覆盖")
        Text(
            state.coverageText,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleMedium
        )
        // While a refresh runs, the previous content stays on screen and a note says so.
        if (state.refreshing) Text("数据更新中，当前继续显示上次可信内容")
        state.staleAtMs?.let { Text("当前为上次可信内容；同步失败时间：" + formatLongTermUpdateTime(it)) }
        // The resync button appears only when refreshing or stale. It is disabled during a
        // refresh, so this card cannot start a second one, and becomes enabled once only staleness
        // remains.
        if (state.refreshing || state.staleAtMs != null) {
            TextButton(onClick = onRefresh, enabled = !state.refreshing) { Text("重新同步") }
        }
    }
}

@Composable
private fun HorizonSection(state: LongTermChangeDetailUiState.Content, onHorizonSelected: (Int) -> Unit) {
    SectionCard {
        SectionHeading("查看范围")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both chips are always drawn. A horizon missing from availableHorizons is disabled
            // rather than hidden. The selected chip follows state.selectedHorizon, not the click
            // itself.
            listOf(30, 90).forEach { days ->
                FilterChip(
                    selected = state.selectedHorizon == days,
                    onClick = { onHorizonSelected(days) },
                    label = { Text("$days 天") },
                    enabled = days in state.availableHorizons
                )
            }
        }
        Text(state.ninetyDayCondition, style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
private fun DimensionCard(dimension: LongTermDimensionUi) {
    SectionCard {
        Text(dimension.title, style = MaterialTheme.typography.titleMedium)
        Text(dimension.currentText)
        dimension.previousText?.let { Text(it) }
        Text(
            dimension.comparisonNote,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
private fun TrajectorySection(trajectory: List<LongTermTrajectoryWeekUi>) {
    SectionHeading("最近 12 个完整自然周")
    // Requires exactly 12 weeks. Any other count, including an empty list, shows fallback text and
    // draws neither the chart nor the table.
    if (trajectory.size != 12) {
        Text("12 周轨迹暂不可用")
        return
    }
    // At very large font scales the chart is replaced by the table alone
    val largeFont = LocalDensity.current.fontScale >= 2f
    if (!largeFont) {
        TrajectoryLine(trajectory)
    }
    Text(
        if (largeFont) "大字体模式：使用同源表格" else "图表同源表格",
        style = MaterialTheme.typography.labelLarge
    )
    // The table is built from the same list as the chart and is always rendered, so the values
    // stay readable even when the chart is dropped.
    TrajectoryTable(trajectory)
}

@Composable
private fun TrajectoryLine(trajectory: List<LongTermTrajectoryWeekUi>) {
    // Theme colours and layout direction are read here during composition, because the Canvas draw
    // lambda is not composable and cannot read composition locals.
    val relapseColor = MaterialTheme.colorScheme.primary
    val sosColor = MaterialTheme.colorScheme.tertiary
    val axisColor = MaterialTheme.colorScheme.outline
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // Builds the spoken description week by week and reads a missing count as unavailable, so
    // screen readers get the chart's values.
    val description = trajectory.joinToString("；") { week ->
        "${week.weekLabel}，破戒 ${week.relapseCount?.toString() ?: "不可用"}，求助 ${week.sosCount?.toString() ?: "不可用"}"
    }
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp)
            .semantics { contentDescription = "12 周失控记录折线。$description" }
    ) {
        // Baseline along the bottom edge; a value of 0 sits on it.
        drawLine(axisColor, Offset(0f, size.height), Offset(size.width, size.height), strokeWidth = 2f)
        // One maximum across both series puts the two lines on the same scale. Nulls are dropped:
        // relapse [2, null, 5] and SOS [1, 3, null] give 5. If every value is null or zero the
        // maximum becomes 1, which keeps the division in drawSeries defined.
        val maxValue = trajectory
            .flatMap { listOfNotNull(it.relapseCount, it.sosCount) }
            .maxOrNull()
            ?.coerceAtLeast(1) ?: 1
        drawSeries(trajectory.map { it.relapseCount }, relapseColor, maxValue, isRtl)
        drawSeries(trajectory.map { it.sosCount }, sosColor, maxValue, isRtl)
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Legend labels in the same colours as the two lines.
        Text("破戒次数", color = relapseColor)
        Text("求助次数", color = sosColor)
    }
}

@Composable
private fun TrajectoryTable(trajectory: List<LongTermTrajectoryWeekUi>) {
    SectionCard {
        for (week in trajectory) {
            // Typed as Any so either the count or a dash fits the same string. A count of 0 prints
            // as 0; only null prints a dash.
            val relapse: Any = week.relapseCount ?: "—"
            val sos: Any = week.sosCount ?: "—"
            Text(
                "${week.weekLabel} · ${week.coverageLabel} · 破戒 $relapse · 求助 $sos",
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                week.supportingText,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

// Missing values break the line; points are mirrored horizontally in RTL layouts
private fun DrawScope.drawSeries(points: List<Int?>, color: Color, maxValue: Int, isRtl: Boolean) {
    // Start of the pending segment. It is reset to null at a gap so the next value starts a new
    // run instead of joining across the missing week.
    var previous: Offset? = null
    points.forEachIndexed { index, value ->
        if (value == null) {
            previous = null
        } else {
            // Points are spread evenly across the width. With 12 points, index 3 gives 3/11 ≈ 0.27
            // of the width, or 0.73 in RTL. A single point sits at the start edge, which avoids
            // dividing by zero.
            var fraction = if (points.size == 1) 0f else index.toFloat() / (points.size - 1)
            if (isRtl) fraction = 1f - fraction
            val x = size.width * fraction
            // Value 0 lands on the bottom edge and maxValue lands 8dp below the top, leaving room
            // for the dot at the highest point. With a height of 400px and 8dp at 20px, value 2 of
            // max 4 gives y = 400 − 380 × 0.5 = 210.
            val y = size.height - (size.height - 8.dp.toPx()) * (value.toFloat() / maxValue)
            val point = Offset(x, y)
            // A segment is drawn only when the previous point exists, but every present point gets
            // a dot, so a lone value between two gaps still shows.
            previous?.let { drawLine(color, it, point, strokeWidth = 3.dp.toPx()) }
            drawCircle(color, radius = 3.dp.toPx(), center = point)
            previous = point
        }
    }
}

@Composable
private fun CheckpointSection(
    state: LongTermChangeDetailUiState.Content,
    onLoadMore: () -> Unit,
    onOpenEvidence: (String, Long) -> Unit,
    onCloseEvidence: (String, Long) -> Unit,
    onOpenCorrection: (LongTermEvidenceCorrectionTarget) -> Unit
) {
    SectionHeading("Checkpoint 历史")
    // The empty-state text and the load-more button are independent, so an empty first page can
    // still offer more.
    if (state.checkpoints.isEmpty()) {
        Text("暂无 checkpoint")
    }
    state.checkpoints.forEach { checkpoint ->
        CheckpointRow(checkpoint, onOpenEvidence, onCloseEvidence, onOpenCorrection)
    }
    if (state.hasMoreCheckpoints) {
        // Disabled while a page is loading, so repeated taps here cannot ask for the same page
        // twice.
        TextButton(onClick = onLoadMore, enabled = !state.loadingMore) {
            Text(if (state.loadingMore) "加载中" else "加载更多")
        }
    }
}

@Composable
private fun CheckpointRow(
    checkpoint: LongTermCheckpointUi,
    onOpenEvidence: (String, Long) -> Unit,
    onCloseEvidence: (String, Long) -> Unit,
    onOpenCorrection: (LongTermEvidenceCorrectionTarget) -> Unit
) {
    SectionCard {
        Text(
            "${checkpoint.dateText} · ${checkpoint.horizonText}",
            style = MaterialTheme.typography.titleSmall
        )
        Text(checkpoint.stateLabel)
        Text(checkpoint.evidenceText, style = MaterialTheme.typography.bodySmall)
        // Each open, reread and close call sends back this row's checkpointId together with its
        // revision.
        when (val evidence = checkpoint.evidenceState) {
            LongTermCheckpointEvidenceUiState.Hidden -> TextButton(
                onClick = { onOpenEvidence(checkpoint.checkpointId, checkpoint.revision) }
            ) { Text("查看来源") }
            // Loading offers no action, so this row cannot start another request until the state
            // changes.
            LongTermCheckpointEvidenceUiState.Loading -> Text("正在读取当前来源…")
            // Updating hides the old references and offers a reread, which calls the same open
            // callback as Hidden.
            LongTermCheckpointEvidenceUiState.Updating -> {
                Text("来源正在更新，旧引用已隐藏")
                TextButton(onClick = { onOpenEvidence(checkpoint.checkpointId, checkpoint.revision) }) {
                    Text("重新读取")
                }
            }
            // Unavailable shows only a message and no button, so the row offers no action in this
            // state.
            LongTermCheckpointEvidenceUiState.Unavailable -> Text("该修订来源不可用，旧引用已隐藏")
            is LongTermCheckpointEvidenceUiState.Ready -> {
                Text("之后记录到的来源", style = MaterialTheme.typography.labelLarge)
                evidence.items.forEach { item ->
                    Text(item.label)
                    // Each correction button passes its own item's target, which the entry wrapper
                    // tracks and then forwards to navigation.
                    TextButton(onClick = { onOpenCorrection(item.correctionTarget) }) { Text("修正") }
                }
                TextButton(onClick = { onCloseEvidence(checkpoint.checkpointId, checkpoint.revision) }) {
                    Text("关闭")
                }
            }
        }
    }
}

@Composable
private fun CalculationSection(notes: List<String>, onViewYearReason: () -> Unit) {
    SectionHeading("计算说明")
    SectionCard {
        notes.forEach { Text("• $it") }
        // This fixed line and the year-reason button are shown even when notes is empty.
        Text("年度理由不进入快照、来源列表或本地缓存。")
        TextButton(onClick = onViewYearReason) { Text("查看年度理由") }
    }
}

/**
 * Collecting and Content map the same way: AVAILABLE when staleAtMs is null, otherwise
 * LAST_TRUSTED. The screen-view effect is keyed on this value, so moving between Collecting and
 * Content with the same staleness records no new view.
 */
private fun analyticsDataQuality(
    state: LongTermChangeDetailUiState
): LongTermChangeDataQuality = when (state) {
    LongTermChangeDetailUiState.Loading -> LongTermChangeDataQuality.LOADING
    LongTermChangeDetailUiState.Unavailable -> LongTermChangeDataQuality.UNAVAILABLE
    is LongTermChangeDetailUiState.Collecting -> {
        if (state.staleAtMs == null) LongTermChangeDataQuality.AVAILABLE else LongTermChangeDataQuality.LAST_TRUSTED
    }
    is LongTermChangeDetailUiState.Content -> {
        if (state.staleAtMs == null) LongTermChangeDataQuality.AVAILABLE else LongTermChangeDataQuality.LAST_TRUSTED
    }
}
