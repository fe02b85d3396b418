/*
 * Shows a statistics screen: a fixed header, then a scrolling list of up to seven charts, each fed
 * by a chart-option string from EchartsViewModel. Data comes in one direction only. A
 * LaunchedEffect calls viewModel.init(context), the view model's state flows emit option strings,
 * and collectAsState turns each emission into a recomposition. Any list item whose string is
 * non-empty is then drawn as an EchartsView. ChartCard is the shared wrapper that puts the same
 * title, description and divider layout around every chart.
 */
package com.tortelix.bridavik.ui.features.echarts.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.tortelix.bridavik.ui.components.EchartsView
import com.tortelix.bridavik.ui.viewmodels.tools.EchartsViewModel

/**
 * Statistics screen showing the ECharts options provided by [EchartsViewModel].
 */
@Composable
fun EchartsScreen(
    modifier: Modifier = Modifier,
    viewModel: EchartsViewModel = viewModel()
) {
    // The context is read here, during composition, because LocalContext.current is a composable
    // read and cannot be done inside the LaunchedEffect block below.
    val context = LocalContext.current

    // Chart option JSON strings
    val lineChartOption by viewModel.lineChart.collectAsState()
    // Each collectAsState keeps its own subscription while the screen is composed. When one flow
    // emits a new string, only the list item that reads that delegate recomposes, not the whole
    // list.
    val barChartOption by viewModel.barChart.collectAsState()
    val pieChartOption by viewModel.pieChart.collectAsState()
    val radarChartOption by viewModel.radarChart.collectAsState()
    val scatterChartOption by viewModel.scatterChart.collectAsState()
    val stackedAreaChartOption by viewModel.stackedAreaChart.collectAsState()
    val gradientStackedAreaChartOption by viewModel.gradientStackedAreaChart.collectAsState()

    // The Unit key makes init run once each time this screen enters composition, not on every
    // recomposition. viewModel() can return the same instance after the composition is rebuilt,
    // for example after a configuration change, so init may run more than once on one view model.
    LaunchedEffect(Unit) {
        viewModel.init(context)
    }

    // Column measures the header first and gives the LazyColumn the remaining height. As a result,
    // fillMaxSize on the list keeps the header pinned while the charts scroll beneath it.
    Column(
        modifier = modifier
            .fillMaxSize()
    ) {
        // Header
        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.surface,
            shadowElevation = 4.dp,
            content = {
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                ) {
                    // Both header strings are literals in code rather than string resources, so
                    // changing them means editing this file.
                    Text(
                        text = "æ•°æ®ç»Ÿè®¡",
                        style = MaterialTheme.typography.titleLarge,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                    Text(
                        text = "æ´»åŠ¨å†å²ã€ä¹ æƒ¯è§„å¾‹å’Œä¸ªäººæˆé•¿çš„å¯è§†åŒ–åˆ†æ",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        modifier = Modifier
                            .padding(top = 4.dp)
                    )
                }
            }
        )

        // Chart list; a chart is shown only once its option is not empty
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Line chart
            item {
                // The item slot always exists, so the list keeps its seven entries in a fixed
                // order. The card only appears once the flow holds a non-empty string. For
                // example, while lineChartOption is "" the item draws nothing, and after init
                // causes an emission the card composes in place.
                if (lineChartOption.isNotEmpty()) {
                    ChartCard(
                        title = "APP\u4f7f\u7528\u65f6\u957f\u8d8b\u52bf",
                        description = "\u663e\u793a\u6bcf\u65e5APP\u4f7f\u7528\u65f6\u957f\u548c\u5bf9\u7761\u7720\u65f6\u95f4\u7684\u5360\u7528\u60c5\u51b5"
                    ) {
                        // An explicit height is required because a LazyColumn measures its items
                        // with unbounded height. The option string is handed to EchartsView
                        // unchanged.
                        EchartsView(
                            Modifier
                                .fillMaxWidth()
                                .height(320.dp),
                            lineChartOption
                        )
                    }
                }
            }

            // Bar chart
            item {
                // Same gate as the line chart: this card stays hidden until barChartOption is
                // non-empty, independently of the other charts.
                if (barChartOption.isNotEmpty()) {
                    ChartCard(
                        title = "\u6bcf\u5468\u4e60\u60ef\u5b8c\u6210\u60c5\u51b5",
                        description = "\u5bf9\u6bd4\u5404\u9879\u4e60\u60ef\u7684\u5b8c\u6210\u6b21\u6570\u4e0e\u76ee\u6807\u6b21\u6570"
                    ) {
                        // Line, bar and scatter charts share the 320.dp height.
                        EchartsView(
                            Modifier
                                .fillMaxWidth()
                                .height(320.dp),
                            barChartOption
                        )
                    }
                }
            }

            // Pie chart
            item {
                // This gate is independent of the others, so the charts can appear in any order as
                // their flows fill in.
                if (pieChartOption.isNotEmpty()) {
                    ChartCard(
                        title = "\u4e60\u60ef\u7c7b\u578b\u5206\u5e03",
                        description = "\u5c55\u793a\u4e0d\u540c\u7c7b\u578b\u4e60\u60ef\u7684\u5360\u6bd4\u60c5\u51b5"
                    ) {
                        // The pie chart gets 400.dp, taller than the 320.dp cartesian charts.
                        EchartsView(
                            Modifier
                                .fillMaxWidth()
                                .height(400.dp),
                            pieChartOption
                        )
                    }
                }
            }

            // Radar chart
            item {
                // The radar item is gated on its own option string like the others.
                if (radarChartOption.isNotEmpty()) {
                    ChartCard(
                        title = "\u4e2a\u4eba\u6210\u957f\u8bc4\u4f30",
                        description = "\u591a\u7ef4\u5ea6\u8bc4\u4f30\u4e2a\u4eba\u6210\u957f\u72b6\u6001\u4e0e\u76ee\u6807\u5bf9\u6bd4"
                    ) {
                        // The radar chart uses the same 400.dp as the pie chart.
                        EchartsView(
                            Modifier
                                .fillMaxWidth()
                                .height(400.dp),
                            radarChartOption
                        )
                    }
                }
            }

            // Scatter chart
            item {
                // The scatter card is skipped while scatterChartOption is empty.
                if (scatterChartOption.isNotEmpty()) {
                    ChartCard(
                        title = "\u6bcf\u65e5\u60c5\u7eea\u53d8\u5316",
                        description = "\u8bb0\u5f55\u5e76\u5c55\u793a\u6bcf\u65e5\u60c5\u7eea\u72b6\u6001\u7684\u53d8\u5316\u8d8b\u52bf"
                    ) {
                        EchartsView(
                            Modifier
                                .fillMaxWidth()
                                .height(320.dp),
                            scatterChartOption
                        )
                    }
                }
            }

            // Stacked area chart
            item {
                // The stacked area card appears only after stackedAreaChartOption becomes
                // non-empty.
                if (stackedAreaChartOption.isNotEmpty()) {
                    ChartCard(
                        title = "\u5e94\u7528\u4f7f\u7528\u65f6\u957f\u5806\u53e0\u5206\u6790",
                        description = "\u5c55\u793a\u4e0d\u540c\u7c7b\u578b\u5e94\u7528\u7684\u4f7f\u7528\u65f6\u957f\u5206\u5e03\u548c\u53e0\u52a0\u60c5\u51b5"
                    ) {
                        // The stacked area chart sits between the two sizes at 360.dp.
                        EchartsView(
                            Modifier
                                .fillMaxWidth()
                                .height(360.dp),
                            stackedAreaChartOption
                        )
                    }
                }
            }

            // Gradient stacked area chart
            item {
                // The last item follows the same gate. Nothing is shown below it when its string
                // is empty.
                if (gradientStackedAreaChartOption.isNotEmpty()) {
                    ChartCard(
                        title = "\u4e60\u60ef\u517b\u6210\u8fdb\u5ea6\u5206\u6790",
                        description = "\u4f7f\u7528\u6e10\u53d8\u6548\u679c\u5c55\u793a\u5404\u7c7b\u4e60\u60ef\u7684\u517b\u6210\u8fdb\u5ea6\u548c\u53e0\u52a0\u8d8b\u52bf"
                    ) {
                        // This one uses 380.dp. Each chart's height is set here at the call site,
                        // not inside ChartCard, so a new chart needs its own value.
                        EchartsView(
                            Modifier
                                .fillMaxWidth()
                                .height(380.dp),
                            gradientStackedAreaChartOption
                        )
                    }
                }
            }
        }
    }
}

/**
 * Card with a title, a description, a divider and the chart below.
 */
@Composable
private fun ChartCard(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    chartContent: @Composable () -> Unit
) {
    // The card uses the surface color and 4.dp elevation, the same values as the screen header, so
    // cards and header share one look.
    Card(
        modifier = modifier
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp
        )
    ) {
        // The 16.dp padding is inside the card. The 12.dp spacing separates the text block, the
        // divider and the chart.
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Title and description
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {

                // The title is the only semibold text in the card and uses titleMedium, one step
                // below the screen header's titleLarge.
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium
                )

                // The description uses the same 0.7 alpha on onSurface as the header subtitle,
                // which marks it as secondary text.
                Text(
                    text = description,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // The outline color at 0.2 alpha keeps the divider faint against the surface
            // container.
            HorizontalDivider(
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.outline.copy(alpha = 0.2f)
            )

            // The chart slot is composed last and receives the padded card width. Its height comes
            // from whatever modifier the caller passes to EchartsView.
            chartContent()
        }
    }
}
