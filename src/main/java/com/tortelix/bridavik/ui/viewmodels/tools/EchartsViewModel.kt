/*
 * Holds one read-only StateFlow of strings for each chart, and each starts as an empty string
 * until init finishes the matching step. init starts a coroutine in viewModelScope that reads the
 * echarts.html asset into one string and passes that string to each create builder. It then
 * publishes each result into its flow in a fixed order, line chart first. Observers see "" until
 * init has run, and the Context passed in must be able to open assets.
 */
package com.tortelix.bridavik.ui.viewmodels.tools

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.BufferedReader
import java.io.InputStreamReader
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EchartsViewModel @Inject constructor() : ViewModel() {

    /**
     * Each private mutable flow is exposed below through asStateFlow, so only this class can
     * change the values.
     */
    private val _lineChart = MutableStateFlow("")
    private val _barChart = MutableStateFlow("")
    private val _pieChart = MutableStateFlow("")
    private val _radarChart = MutableStateFlow("")
    private val _scatterChart = MutableStateFlow("")
    private val _stackedAreaChart = MutableStateFlow("")
    private val _gradientStackedAreaChart = MutableStateFlow("")

    val lineChart = _lineChart.asStateFlow()
    val barChart = _barChart.asStateFlow()
    val pieChart = _pieChart.asStateFlow()
    val radarChart = _radarChart.asStateFlow()
    val scatterChart = _scatterChart.asStateFlow()
    val stackedAreaChart = _stackedAreaChart.asStateFlow()
    val gradientStackedAreaChart = _gradientStackedAreaChart.asStateFlow()

    /**
     * 初始化图表数据
     * 加载HTML模板并创建各种图表选项，更新UI状态以显示图表
     *
     * @param context 上下文，用于访问assets资源
     */
    fun init(context: Context) {
        // Calling init again starts another coroutine that reads the asset again and overwrites
        // every chart value.
        viewModelScope.launch {
            // 逐行读取echarts.html模板文件内容，拼接时不保留换行符
            val html = context.assets.open("echarts.html").use { stream ->
                val reader = BufferedReader(InputStreamReader(stream))
                val builder = StringBuilder()
                while (true) {
                    // readLine returns null at the end of the stream, which ends the loop; each
                    // line loses its terminator, so "a\nb" becomes "ab".
                    val line = reader.readLine() ?: break
                    builder.append(line)
                }
                builder.toString()
            }
            // 生成应用使用折线图选项
            val lineChartOption = createAppUsageLineChart(html)
            // Each flow is set as soon as its option is built, so collectors may see earlier
            // charts before later ones.
            _lineChart.value = lineChartOption
            // 生成周报柱状图选项
            _barChart.value = createWeeklyReportBarChart(html)
            // 生成习惯分布饼图选项
            _pieChart.value = createHabitDistributionPieChart(html)
            // 生成个人成长雷达图选项
            _radarChart.value = createPersonalGrowthRadarChart(html)
            // 生成情绪散点图选项
            _scatterChart.value = createMoodScatterChart(html)
            // 生成堆叠面积图选项
            _stackedAreaChart.value = createStackedAreaChart(html)
            // 生成渐变堆叠面积图选项
            _gradientStackedAreaChart.value = createGradientStackedAreaChart(html)
        }
    }
}
