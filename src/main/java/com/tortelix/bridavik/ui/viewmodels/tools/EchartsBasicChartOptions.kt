/*
 * Builds ECharts option JSON for five fixed sample charts (radar, line, bar, scatter and pie) and
 * substitutes each into a caller-supplied HTML/JS template. Each builder starts its own
 * StringBuilder with "{", lets EchartsUnit's to/toList calls append the keys inside it, appends
 * the closing "}" and then passes the text to renderEcharts. Every chart's data is hard-coded, and
 * a new builder is created per call, so calls do not depend on each other. The only state shared
 * at file level is the radar indicator list.
 */
package com.tortelix.bridavik.ui.viewmodels.tools

import com.tortelix.bridavik.dsl.EchartsFunction
import com.tortelix.bridavik.dsl.EchartsUnit

private val personalGrowthRadarIndicators = listOf(
    mapOf("name" to "身体健康", "max" to 100),
    mapOf("name" to "心理健康", "max" to 100),
    mapOf("name" to "学习成长", "max" to 100),
    mapOf("name" to "人际关系", "max" to 100),
    mapOf("name" to "工作效率", "max" to 100),
    mapOf("name" to "生活质量", "max" to 100)
)

// Substitutes the generated option JSON into the "{option}" placeholder of the template
fun renderEcharts(template: String, option: String): String = template.replace("{option}", option)

/**
 * Produces a radar chart that overlays a current profile and a target profile on the six
 * indicators, then returns the template with the option inserted.
 */
fun createPersonalGrowthRadarChart(template: String): String {
    val output = StringBuilder()
    output.append("{")
    // Inside apply, to/toList resolve to EchartsUnit members, and sb is the unit's own builder
    // property, which the series blocks write raw braces into.
    EchartsUnit(output).apply {
        to("title") {
            to("text", "个人成长评估")
            to("left", "center")
            to("textStyle") {
                to("fontSize", 18)
                to("fontWeight", "bold")
            }
        }
        to("tooltip") {
            to("trigger", "item")
        }
        to("legend") {
            to("data", listOf("当前状态", "目标状态"))
            to("top", "15%")
            to("left", "center")
        }
        // The radar centre sits at 60% height, below the title and the legend at 15%, so the 70%
        // radius polygon does not run into them.
        to("radar") {
            to("center", listOf("50%", "60%"))
            to("radius", "70%")
            to("indicator", personalGrowthRadarIndicators)
            to("splitNumber", 5)
            to("axisName") {
                to("color", "#666")
                to("fontSize", 12)
            }
            to("splitLine") {
                to("lineStyle") {
                    to("color", "#E0E0E0")
                }
            }
            to("splitArea") {
                to("areaStyle") {
                    to("color", listOf("#F5F5F5", "#FAFAFA"))
                }
            }
        }
        // toList only wraps the list itself. Each object inside it is opened with "{" and closed
        // with "}," by hand, so adding or removing an entry means keeping both appends paired.
        toList("series") {
            sb.append("{")
            to("name", "个人成长")
            to("type", "radar")
            toList("data") {
                sb.append("{")
                to("value", listOf(75, 68, 82, 70, 85, 78))
                to("name", "当前状态")
                to("itemStyle") {
                    to("color", "#1976D2")
                }
                to("areaStyle") {
                    to("opacity", 0.3)
                }
                sb.append("},")
                sb.append("{")
                to("value", listOf(90, 85, 95, 88, 92, 90))
                to("name", "目标状态")
                to("itemStyle") {
                    to("color", "#4CAF50")
                }
                to("areaStyle") {
                    to("opacity", 0.2)
                }
                sb.append("},")
            }
            sb.append("},")
        }
    }
    // The closing brace is appended only after apply returns, so it follows every field the DSL
    // wrote. Then every "{option}" occurrence in the template is replaced.
    return renderEcharts(template, output.append("}").toString())
}

/**
 * Produces a smoothed two-series line chart over the seven weekdays, with the series given hours
 * as units.
 */
fun createAppUsageLineChart(template: String): String {
    val output = StringBuilder()
    output.append("{")
    EchartsUnit(output).apply {
        to("title") {
            to("text", "APP使用时长趋势")
            to("left", "center")
            to("textStyle") {
                to("fontSize", 18)
                to("fontWeight", "bold")
            }
        }
        to("tooltip") {
            to("trigger", "axis")
            to("formatter", "{b}: {c}小时")
        }
        to("legend") {
            to("data", listOf("每日使用时长", "睡眠时间占用"))
            to("top", "30")
        }
        to("xAxis") {
            to("type", "category")
            // With boundaryGap false, the first and last weekday points sit on the axis edges
            // rather than centred in category bands.
            to("boundaryGap", false)
            to("data", listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日"))
        }
        to("yAxis") {
            to("type", "value")
            to("name", "小时")
        }
        toList("series") {
            sb.append("{")
            to("name", "每日使用时长")
            // There are seven values, one per xAxis category in order, so 5.2 belongs to the first
            // weekday and 6.3 to the last.
            to("data", listOf(5.2, 6.8, 4.5, 7.2, 8.1, 9.5, 6.3))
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

            sb.append("{")
            to("name", "睡眠时间占用")
            to("data", listOf(1.2, 2.1, 0.8, 2.5, 3.2, 4.1, 1.8))
            to("type", "line")
            to("smooth", true)
            to("areaStyle") {
                to("opacity", 0.3)
            }
            to("lineStyle") {
                to("color", "#FF6B35")
                to("width", 3)
            }
            to("itemStyle") {
                to("color", "#FF6B35")
            }
            sb.append("},")
        }
    }
    return renderEcharts(template, output.append("}").toString())
}

/**
 * Produces a grouped bar chart that compares completions against a fixed target for seven habits.
 */
fun createWeeklyReportBarChart(template: String): String {
    val output = StringBuilder()
    output.append("{")
    EchartsUnit(output).apply {
        to("title") {
            to("text", "每周习惯完成情况")
            to("left", "center")
            to("textStyle") {
                to("fontSize", 18)
                to("fontWeight", "bold")
            }
        }
        to("tooltip") {
            to("trigger", "axis")
            to("formatter", "{b}: {c}次")
        }
        to("legend") {
            to("data", listOf("完成次数", "目标次数"))
            to("top", "30")
        }
        to("xAxis") {
            to("type", "category")
            to("data", listOf("阅读", "运动", "冥想", "学习", "写作", "早起", "反思"))
        }
        to("yAxis") {
            to("type", "value")
            to("name", "次数")
        }
        toList("series") {
            sb.append("{")
            to("name", "完成次数")
            to("data", listOf(6, 4, 5, 7, 3, 5, 6))
            to("type", "bar")
            to("itemStyle") {
                to("color", "#4CAF50")
            }
            sb.append("},")
            sb.append("{")
            to("name", "目标次数")
            // The target is 7 for every habit, so the first habit shows 6 of 7 and the fifth shows
            // 3 of 7.
            to("data", listOf(7, 7, 7, 7, 7, 7, 7))
            to("type", "bar")
            to("itemStyle") {
                to("color", "#E0E0E0")
            }
            sb.append("},")
        }
    }
    return renderEcharts(template, output.append("}").toString())
}

/**
 * Produces a scatter chart of one mood value per weekday, with a function-based tooltip.
 */
fun createMoodScatterChart(template: String): String {
    // Each pair is [day index 0–6, mood value]. The tooltip formatter below uses the first
    // element as an index into its days array.
    val rawData = listOf(
        listOf(0, 7.5),
        listOf(1, 6.8),
        listOf(2, 8.2),
        listOf(3, 5.5),
        listOf(4, 7.8),
        listOf(5, 9.1),
        listOf(6, 8.5),
    )

    val output = StringBuilder()
    output.append("{")
    EchartsUnit(output).apply {
        to("title") {
            to("text", "每日情绪变化")
            to("left", "center")
            to("textStyle") {
                to("fontSize", 18)
                to("fontWeight", "bold")
            }
        }
        to("tooltip") {
            to("trigger", "item")
            // The formatter is built from a parameter list and a JavaScript body rather than a
            // template string, because it must index into its days array. For the point [5, 9.1],
            // it returns days[5] followed by ": 情绪值 9.1". trimMargin strips everything up to each
            // "|".
            to(
                "formatter", EchartsFunction(
                    listOf("params"),
                    """
      |var days = ['周一', '周二', '周三', '周四', '周五', '周六', '周日'];
      |return days[params.data[0]] + ': 情绪值 ' + params.data[1];
        """.trimMargin()
                )
            )
        }
        to("xAxis") {
            to("type", "category")
            // On a category axis, the first element of each data pair is taken as a category
            // index. This list and the days array in the formatter must stay in the same order, or
            // the tooltip will name a different day from the axis.
            to("data", listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日"))
            to("axisLabel") {
                to("color", "#666")
            }
        }
        to("yAxis") {
            to("type", "value")
            to("name", "情绪值")
            // The fixed 0–10 range covers every mood value in rawData (5.5 to 9.1), so no point is
            // clipped.
            to("min", 0)
            to("max", 10)
            to("axisLabel") {
                to("color", "#666")
            }
            to("splitLine") {
                to("lineStyle") {
                    to("type", "dashed")
                    to("color", "#E0E0E0")
                }
            }
        }
        toList("series") {
            sb.append("{")
            to("name", "情绪值")
            to("data", rawData)
            to("type", "scatter")
            to("symbolSize", 15)
            to("itemStyle") {
                to("color", "#FF9800")
                to("borderColor", "#fff")
                to("borderWidth", 2)
            }
            to("emphasis") {
                to("itemStyle") {
                    to("shadowBlur", 10)
                    to("shadowColor", "rgba(255, 152, 0, 0.5)")
                }
            }
            sb.append("},")
        }
    }
    return renderEcharts(template, output.append("}").toString())
}

/**
 * Produces a doughnut pie chart of four habit categories with outside labels.
 */
fun createHabitDistributionPieChart(template: String): String {
    // The values sum to 100 (35 + 28 + 22 + 15), which is what lets the labels print the raw value
    // with a percent sign.
    val rawData = listOf(
        mapOf("name" to "健康习惯", "value" to 35),
        mapOf("name" to "学习习惯", "value" to 28),
        mapOf("name" to "生活习惯", "value" to 22),
        mapOf("name" to "工作习惯", "value" to 15)
    )
    val output = StringBuilder()
    output.append("{")
    EchartsUnit(output).apply {
        to("title") {
            to("text", "习惯类型分布")
            to("left", "center")
            to("textStyle") {
                to("fontSize", 18)
                to("fontWeight", "bold")
            }
        }
        to("tooltip") {
            to("trigger", "item")
            // {d} is the share that ECharts computes from the total. Because the total is 100,
            // {c}% and {d}% show the same number, for example 35% (35%) for the first slice.
            to("formatter", "{b}: {c}% ({d}%)")
        }
        // No legend data is given, so ECharts takes the legend names from the pie data items.
        to("legend") {
            to("top", "15%")
            to("left", "center")
        }
        toList("series") {
            sb.append("{")
            to("name", "习惯分布")
            to("type", "pie")
            to("radius", listOf("40%", "70%"))
            to("center", listOf("50%", "60%"))
            to("avoidLabelOverlap", false)
            to("itemStyle") {
                to("borderRadius", 8)
                to("borderColor", "#fff")
                to("borderWidth", 2)
            }
            to("label") {
                to("show", true)
                to("position", "outside")
                to("formatter", "{b}: {c}%")
            }
            to("emphasis") {
                to("label") {
                    to("show", true)
                    to("fontSize", 16)
                    to("fontWeight", "bold")
                }
            }
            to("labelLine") {
                to("show", true)
            }
            // Each map supplies the name and value keys that the pie series reads per slice.
            to("data", rawData)
            sb.append("},")
        }
    }

    return renderEcharts(template, output.append("}").toString())
}
