/*
 * Shows a line chart of app usage over the last seven days. On first composition a coroutine reads
 * an HTML chart template from the app assets and collects, for each of the past six days and
 * today, the total usage and the sleep-time usage from WeeklyUsageDataUtils. It then writes an
 * ECharts option object as text with the EchartsUnit builder. That text replaces the {option}
 * placeholder in the template, and the finished page goes into Compose state. Until then a spinner
 * with two text lines is shown; afterwards EchartsView renders the page.
 */
package com.tortelix.bridavik.ui.features.appdata.report

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.dsl.EchartsFunction
import com.tortelix.bridavik.dsl.EchartsUnit
import com.tortelix.bridavik.ui.components.EchartsView
import com.tortelix.bridavik.utils.app.WeeklyUsageDataUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Full-screen, centered placeholder shown while the chart is built; both text lines use the
 * theme's onBackground at reduced alpha, with the second line fainter than the first.
 */
@Composable
private fun WeeklyChartLoadingIndicator() {
    val colors = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp),
                color = colors.primary,
                strokeWidth = 3.dp
            )

            Text(
                text = "正在生成报告中，请稍等...",
                color = colors.onBackground.copy(alpha = 0.7f),
                style = typography.bodyMedium
            )

            Text(
                text = "正在分析过去7天的APP使用数据",
                color = colors.onBackground.copy(alpha = 0.5f),
                style = typography.bodySmall
            )
        }
    }
}

@Composable
fun WeeklyUsageEchartsView(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // remember keeps these three states across recompositions, and LaunchedEffect(Unit) runs once
    // per entry into composition, so the loading work below is not repeated on every
    // recomposition.
    var chartHtml by remember { mutableStateOf("") }
    // Starts as true so the very first frame already shows the loading indicator instead of an
    // empty chart.
    var isLoading by remember { mutableStateOf(true) }
    var echartsTemplate by remember { mutableStateOf("") }

    LaunchedEffect(Unit) {
        withContext(Dispatchers.IO) {
            isLoading = true

            // The template is read line by line and joined with no separator, so its line breaks
            // are removed; use closes the asset stream even if reading throws.
            echartsTemplate = context.assets.open("echarts.html").use { inputStream ->
                BufferedReader(InputStreamReader(inputStream)).lineSequence().joinToString("")
            }

            // Three parallel lists: index k of each one describes the same day, ordered oldest
            // first.
            val usageList = mutableListOf<Double>()
            val sleepUsageList = mutableListOf<Double>()
            val dateList = mutableListOf<String>()
            val dateFormat = java.text.SimpleDateFormat("MM/dd", java.util.Locale.getDefault())

            // i counts down from 6 to 1, so the entries run from six days ago to yesterday; for
            // example, i = 6 moves the calendar six days back from now.
            for (i in 6 downTo 1) {
                if (usageList.size >= 6) break
                // A fresh Calendar is created on each pass, so each offset is measured from the
                // current moment rather than added to the previous one.
                val calendar = java.util.Calendar.getInstance().apply {
                    add(java.util.Calendar.DAY_OF_MONTH, -i)
                }
                usageList.add(WeeklyUsageDataUtils.getDailyTotalUsage(context, calendar.time))
                sleepUsageList.add(WeeklyUsageDataUtils.getDailySleepTimeUsage(context, calendar.time))
                dateList.add(dateFormat.format(calendar.time))
            }

            // 获取今天的使用时长
            val todayUsage = WeeklyUsageDataUtils.getTodayUsage(context)
            val todaySleepUsage = WeeklyUsageDataUtils.getTodaySleepTimeUsage(context)
            // Today's values come last, so each list ends up with seven entries, and today is
            // labeled with a fixed word instead of a formatted date.
            usageList.add(todayUsage)
            sleepUsageList.add(todaySleepUsage)
            dateList.add("今天")

            // The opening brace is written here and the closing one at echartsConfig, so every to
            // call inside with(unit) adds a key to this single top-level object.
            val builder = StringBuilder()
            builder.append("{")
            val unit = EchartsUnit(builder)
            with(unit) {
                to("title") {
                    to("text", "近7天APP使用时长统计")
                    to("left", "center")
                    to("top", "10")
                    to("textStyle") {
                        to("fontSize", 16)
                        to("fontWeight", "bold")
                        to("color", "#1565C0")
                    }
                }

                to("tooltip") {
                    to("trigger", "axis")
                    to("axisPointer") {
                        to("type", "cross")
                        to("label") {
                            to("backgroundColor", "#6a7985")
                        }
                    }
                    // The tooltip formatter is passed as an EchartsFunction taking params. Its
                    // JavaScript body prints the category name, then each series with its value
                    // rounded to one decimal and an hours suffix, which matches the hours unit
                    // named on the y axis.
                    to("formatter", EchartsFunction(
                        params = listOf("params"),
                        block = """
                            var result = params[0].name + '<br/>';
                            for (var i = 0; i < params.length; i++) {
                                result += params[i].marker + params[i].seriesName + ': ' + params[i].value.toFixed(1) + '小时<br/>';
                            }
                            return result;
                        """.trimIndent()
                    ))
                }

                to("legend") {
                    to("data", listOf("每日APP使用时长", "APP占黄金睡眠时长"))
                    to("top", "35")
                    to("textStyle") {
                        to("color", "#1565C0")
                        to("fontSize", 12)
                    }
                }

                to("grid") {
                    to("left", "10%")
                    to("right", "10%")
                    to("top", "20%")
                    to("bottom", "15%")
                    to("containLabel", true)
                }

                to("xAxis") {
                    to("type", "category")
                    to("boundaryGap", false)
                    // The lists hold seven entries, so takeLast(7) keeps all of them, and each x
                    // category lines up by index with the values in both series.
                    to("data", dateList.takeLast(7))
                    to("axisLabel") {
                        to("fontSize", 20)
                        to("color", "#333")
                    }
                }

                to("yAxis") {
                    to("type", "value")
                    to("name", "时长(小时)")
                    to("axisLabel") {
                        to("fontSize", 20)
                        to("color", "#333")
                    }
                    to("nameTextStyle") {
                        to("fontSize", 20)
                        to("color", "#333")
                    }
                }

                // Inside toList each series object is opened and closed by hand with sb.append, so
                // the braces must stay paired around each series' to calls.
                toList("series") {
                    // 每日APP使用时长
                    sb.append("{")
                    to("name", "每日APP使用时长")
                    // The total-usage series is drawn as a smoothed red line with a translucent
                    // filled area beneath it.
                    to("data", usageList.takeLast(7))
                    to("type", "line")
                    to("smooth", true)
                    to("areaStyle") {
                        to("opacity", 0.3)
                    }
                    to("lineStyle") {
                        to("color", "#F44336")
                        to("width", 3)
                    }
                    to("itemStyle") {
                        to("color", "#F44336")
                    }
                    sb.append("},")

                    // APP占黄金睡眠时长
                    sb.append("{")
                    to("name", "APP占黄金睡眠时长")
                    // The sleep-time series uses the same style in blue and shares the same date
                    // categories.
                    to("data", sleepUsageList.takeLast(7))
                    to("type", "line")
                    to("smooth", true)
                    to("areaStyle") {
                        to("opacity", 0.3)
                    }
                    to("lineStyle") {
                        to("color", "#1976D2")
                        to("width", 3)
                    }
                    to("itemStyle") {
                        to("color", "#1976D2")
                    }
                    sb.append("},")
                }

                to("animation", true)
                to("animationDuration", 1000)
                to("animationEasing", "cubicOut")
            }
            val echartsConfig = builder.append("}").toString()

            // The page string and isLoading are set together on the main thread, so EchartsView is
            // only composed once a complete page exists.
            withContext(Dispatchers.Main) {
                // replace swaps every occurrence of the literal {option} in the template for the
                // option text.
                chartHtml = echartsTemplate.replace("{option}", echartsConfig)
                isLoading = false
            }
        }
    }

    // The caller's modifier sizes this Box; the indicator and the chart each fill it in turn.
    Box(modifier = modifier) {
        if (isLoading) {
            WeeklyChartLoadingIndicator()
        } else {
            EchartsView(
                modifier = Modifier.fillMaxSize(),
                html = chartHtml
            )
        }
    }
}
