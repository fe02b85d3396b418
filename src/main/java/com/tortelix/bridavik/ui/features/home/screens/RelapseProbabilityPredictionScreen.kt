/*
 * Shows the predicted relapse probability with a brain health indicator, a summary line and an
 * optional chart. The screen starts the view model once by calling init with the context, then
 * redraws from its uiState. While isLoading it shows a spinner; otherwise it shows the percentage,
 * the five-day natural check-in count and the chart HTML rendered by EchartsView.
 */
package com.tortelix.bridavik.ui.features.home.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.ui.components.BrainHealthIndicator
import com.tortelix.bridavik.ui.components.EchartsView
import com.tortelix.bridavik.ui.features.home.utils.HomeUtilsKt
import com.tortelix.bridavik.ui.viewmodels.RelapseProbabilityPredictionViewModel

/**
 * Relapse probability from the natural (non-forced) check-ins of the last five days, with the
 * daily counts as a chart.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RelapseProbabilityPredictionScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    viewModel: RelapseProbabilityPredictionViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Keyed on the view model, so init runs once for this instance and runs again only if a
    // different one is supplied; recompositions do not repeat it.
    LaunchedEffect(viewModel) { viewModel.init(context) }
    val state by viewModel.uiState.collectAsState()
    val singletons = `ComposableSingletons$RelapseProbabilityPredictionScreenKt`
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = singletons.title,
                navigationIcon = { IconButton(onClick = onBack, content = singletons.backIcon) },
            )
        },
    ) { padding ->
        if (state.isLoading) {
            // The spinner replaces all content, and return@Scaffold skips the column below until
            // loading ends.
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            return@Scaffold
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The indicator status comes from the same percentage that the text below shows.
            BrainHealthIndicator(
                status = HomeUtilsKt.getBrainHealthStatusByRelapseProbability(state.relapseProbabilityPercent),
                size = 96.dp,
            )
            // "%.0f" rounds to a whole number in the default locale's format, e.g. 37.6 shows as
            // 38%.
            Text(
                "未来破戒概率：${"%.0f".format(state.relapseProbabilityPercent)}%",
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
            )
            // The count comes straight from state, and this line stays the same whatever the
            // probability is.
            Text(
                "近 5 天共完成 ${state.totalNatural5Days} 次自然打卡，坚持得越多，破戒概率越低。",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // No chart is drawn while the HTML is blank, so the text alone stays on screen.
            if (state.chartHtml.isNotBlank()) {
                EchartsView(Modifier.fillMaxWidth().height(280.dp), state.chartHtml)
            }
        }
    }
}
