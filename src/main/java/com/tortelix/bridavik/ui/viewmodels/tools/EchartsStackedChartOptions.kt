/*
 * Builds two ECharts option objects as text and passes each, with a caller-supplied template, to
 * renderEcharts: a stacked area chart of daily app usage hours and a gradient-filled stacked area
 * chart of weekly habit progress. Each public entry function opens a StringBuilder with a brace
 * and lets an EchartsUnit write title, tooltip, legend, axes and series through small extension
 * functions. It then closes the brace and renders. The legend and series helpers read the private
 * series lists above, so legend names, tooltip placeholders and axis categories depend on those
 * lists' order and length.
 */
package com.tortelix.bridavik.ui.viewmodels.tools

import com.tortelix.bridavik.dsl.EchartsFunction
import com.tortelix.bridavik.dsl.EchartsUnit

// 堆叠数据系列
private val stackedAreaSeries = listOf(
    StackedAreaSeries(
        name = "社交应用",
        data = listOf(1.2, 1.8, 1.5, 2.1, 2.3, 3.2, 2.8),
        color = "#FF6B6B"
    ),
    StackedAreaSeries(
        name = "娱乐应用",
        data = listOf(2.1, 2.5, 1.8, 3.2, 3.8, 4.5, 3.9),
        color = "#4ECDC4"
    ),
    StackedAreaSeries(
        name = "学习应用",
        data = listOf(1.8, 2.2, 2.8, 1.5, 2.1, 1.2, 2.5),
        color = "#45B7D1"
    ),
    StackedAreaSeries(
        name = "工作应用",
        data = listOf(0.5, 0.8, 1.2, 0.9, 1.5, 0.8, 1.1),
        color = "#F7B731"
    )
)

// 渐变数据系列
private val gradientAreaSeries = listOf(
    GradientAreaSeries(
        name = "健康习惯",
        data = listOf(25, 32, 38, 45, 52, 58, 65, 72),
        startColor = "rgba(255, 158, 68, 1)",
        endColor = "rgba(255, 158, 68, 0.1)"
    ),
    GradientAreaSeries(
        name = "学习习惯",
        data = listOf(20, 28, 35, 42, 48, 55, 62, 68),
        startColor = "rgba(128, 255, 165, 1)",
        endColor = "rgba(128, 255, 165, 0.1)"
    ),
    GradientAreaSeries(
        name = "生活习惯",
        data = listOf(15, 22, 28, 35, 41, 48, 54, 61),
        startColor = "rgba(1, 191, 236, 1)",
        endColor = "rgba(1, 191, 236, 0.1)"
    )
)

/**
 * 渐变面积图主函数
 */
fun createGradientStackedAreaChart(template: String): String {
    val builder = StringBuilder()
    // The outer braces come from this function: the one here opens the object whose keys the unit
    // writes, and the one appended before rendering closes it, so both must stay.
    builder.append("{")
    EchartsUnit(builder).apply {
        to("title") { gradientTitleBody() }
        to("tooltip") { gradientTooltipBody() }
        to("legend") { gradientLegendBody() }
        to("xAxis") { gradientXAxisBody() }
        to("yAxis") { gradientYAxisBody() }
        // Only series goes through toList, and gradientSeriesBody writes each element's own
        // braces.
        toList("series") { gradientSeriesBody() }
    }
    return renderEcharts(template, builder.append("}").toString())
}

/**
 * 渐变图表标题配置
 */
private fun EchartsUnit.gradientTitleBody() {
    to("text", "习惯养成进度分析")
    to("left", "center")
    to("textStyle") { gradientTitleFontBody() }
}

/**
 * 标题样式
 */
private fun EchartsUnit.gradientTitleFontBody() {
    to("fontSize", 18)
    to("fontWeight", "bold")
}

/**
 * 渐变图表提示框配置
 */
private fun EchartsUnit.gradientTooltipBody() {
    to("trigger", "axis")
    to("axisPointer") { gradientAxisPointerBody() }
    // Placeholders {a0} to {c2} pick series by position, so this template covers exactly the three
    // gradientAreaSeries entries in list order; a fourth series would need its own {a3}/{c3}
    // segment.
    to(
        "formatter",
        "{b}<br/>{a0}: {c0}%<br/>{a1}: {c1}%<br/>{a2}: {c2}%"
    )
}

private fun EchartsUnit.gradientAxisPointerBody() {
    to("type", "cross")
    to("animation", false)
    to("label") { gradientTooltipBackgroundBody() }
}

/**
 * 提示框背景色
 */
private fun EchartsUnit.gradientTooltipBackgroundBody() {
    to("backgroundColor", "#505765")
}

/**
 * 渐变图例配置
 */
private fun EchartsUnit.gradientLegendBody() {
    // Legend names come from the same list the series loop reads, so they match the series names.
    to("data", gradientAreaSeries.map { it.name })
    to("top", "30")
}

/**
 * 渐变X轴配置
 */
private fun EchartsUnit.gradientXAxisBody() {
    to("type", "category")
    // With boundaryGap false the first and last points sit on the axis edges; the eight week
    // labels pair by index with the eight values in each gradient series.
    to("boundaryGap", false)
    to("data", listOf("第1周", "第2周", "第3周", "第4周", "第5周", "第6周", "第7周", "第8周"))
}

/**
 * 渐变Y轴配置
 */
private fun EchartsUnit.gradientYAxisBody() {
    to("type", "value")
    to("name", "完成度")
    to("axisLabel") { gradientAxisLabelBody() }
    // The stacked top at week 8 is 72+68+61 = 201, so the axis ends at the data maximum instead of
    // a rounded tick.
    to("max", "dataMax")
}

/**
 * 渐变Y轴标签
 */
private fun EchartsUnit.gradientAxisLabelBody() {
    to("formatter", "{value}%")
}

/**
 * 渐变图表系列配置
 */
private fun EchartsUnit.gradientSeriesBody() {
    for (series in gradientAreaSeries) {
        // Each series object's braces and trailing comma go straight to sb, with the to() calls
        // filling keys between them.
        sb.append("{")
        to("name", series.name)
        to("type", "line")
        // One shared stack name puts each series on top of the earlier ones; at week 1 the three
        // top edges are drawn at 25, 45 and 60.
        to("stack", "习惯完成度")
        to("smooth", true)
        // A zero line width together with showSymbol false leaves only the filled areas visible.
        to("lineStyle") { gradientLineWidthBody() }
        to("showSymbol", false)
        to("areaStyle") { gradientColorStyleBody(series) }
        to("emphasis") { gradientEmphasisBody() }
        to("data", series.data)
        sb.append("},")
    }
}

/**
 * 渐变线宽
 */
private fun EchartsUnit.gradientLineWidthBody() {
    to("width", 0)
}

/**
 * 渐变面积样式
 */
private fun EchartsUnit.gradientColorStyleBody(series: GradientAreaSeries) {
    to("opacity", 0.8)
    to("color", gradientColor(series))
}

/**
 * 从起始色到结束色的纵向线性渐变
 */
private fun gradientColor(series: GradientAreaSeries): EchartsFunction {
    // LinearGradient(0, 0, 0, 1) runs from top to bottom, so the opaque startColor sits at the top
    // of the area and fades to the 0.1-alpha endColor at the bottom.
    val body = """
            new echarts.graphic.LinearGradient(0, 0, 0, 1, [
                {
                    offset: 0,
                    color: '${series.startColor}'
                },
                {
                    offset: 1,
                    color: '${series.endColor}'
                }
            ])
            """.trimIndent()
    // The gradient goes out as an EchartsFunction built from an empty list and this JavaScript
    // text, not as a plain string value.
    return EchartsFunction(emptyList(), body)
}

/**
 * 高亮样式
 */
private fun EchartsUnit.gradientEmphasisBody() {
    to("focus", "series")
}

/**
 * 创建堆叠面积图表
 */
fun createStackedAreaChart(template: String): String {
    val builder = StringBuilder()
    builder.append("{")
    EchartsUnit(builder).apply {
        to("title") { stackedTitleBody() }
        to("tooltip") { stackedTooltipBody() }
        to("legend") { stackedLegendBody() }
        to("xAxis") { stackedXAxisBody() }
        to("yAxis") { stackedYAxisBody() }
        toList("series") { stackedSeriesBody() }
    }
    return renderEcharts(template, builder.append("}").toString())
}

/**
 * 标题配置
 */
private fun EchartsUnit.stackedTitleBody() {
    to("text", "应用使用时长堆叠分析")
    to("left", "center")
    to("textStyle") { stackedTitleFontBody() }
}

/**
 * 标题样式
 */
private fun EchartsUnit.stackedTitleFontBody() {
    to("fontSize", 18)
    to("fontWeight", "bold")
}

/**
 * 图表提示框配置
 */
private fun EchartsUnit.stackedTooltipBody() {
    to("trigger", "axis")
    to("axisPointer") { stackedAxisPointerBody() }
    // The four {aN}/{cN} pairs follow the four stackedAreaSeries entries in order, so the template
    // must change whenever that list does.
    to(
        "formatter",
        "{b}<br/>{a0}: {c0}小时<br/>{a1}: {c1}小时<br/>" + "{a2}: {c2}小时<br/>{a3}: {c3}小时"
    )
}

/**
 * 坐标轴指示器
 */
private fun EchartsUnit.stackedAxisPointerBody() {
    to("type", "cross")
    to("label") { stackedTooltipBackgroundBody() }
}

/**
 * 提示框背景色
 */
private fun EchartsUnit.stackedTooltipBackgroundBody() {
    to("backgroundColor", "#6a7985")
}

/**
 * 图例配置
 */
private fun EchartsUnit.stackedLegendBody() {
    to("data", stackedAreaSeries.map { it.name })
    to("top", "30")
}

/**
 * X轴配置
 */
private fun EchartsUnit.stackedXAxisBody() {
    to("type", "category")
    to("boundaryGap", false)
    // Seven day labels pair by index with the seven values in each stackedAreaSeries entry.
    to("data", listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日"))
}

/**
 * Y轴配置
 */
private fun EchartsUnit.stackedYAxisBody() {
    to("type", "value")
    to("name", "小时")
    to("axisLabel") { stackedAxisLabelBody() }
}

/**
 * Y轴标签
 */
private fun EchartsUnit.stackedAxisLabelBody() {
    to("formatter", "{value} h")
}

/**
 * 系列数据配置
 */
private fun EchartsUnit.stackedSeriesBody() {
    for (series in stackedAreaSeries) {
        sb.append("{")
        to("name", series.name)
        to("type", "line")
        // The shared stack places each series on the ones before it; on 周一 the top edge reaches
        // 1.2+2.1+1.8+0.5 = 5.6 hours.
        to("stack", "总量")
        to("areaStyle") { stackedItemOpacityBody() }
        to("emphasis") { stackedFocusBody() }
        to("data", series.data)
        // Colour is set per series through itemStyle, while areaStyle carries only opacity.
        to("itemStyle") { stackedItemColorBody(series) }
        to("lineStyle") { stackedLineWidthBody() }
        sb.append("},")
    }
}

/**
 * 面积样式
 */
private fun EchartsUnit.stackedItemOpacityBody() {
    to("opacity", 0.8)
}

/**
 * 高亮样式
 */
private fun EchartsUnit.stackedFocusBody() {
    to("focus", "series")
}

/**
 * 项目样式
 */
private fun EchartsUnit.stackedItemColorBody(series: StackedAreaSeries) {
    to("color", series.color)
}

/**
 * 线样式
 */
private fun EchartsUnit.stackedLineWidthBody() {
    // These series keep a visible line of width 2, unlike the zero-width lines of the gradient
    // chart.
    to("width", 2)
}
