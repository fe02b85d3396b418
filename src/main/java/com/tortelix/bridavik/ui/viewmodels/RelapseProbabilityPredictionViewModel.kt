/*
 * Counts, for each of the five days ending today, the reflections whose configured activity type
 * is "natural", and publishes them with labels, a total, a relapse percentage and chart HTML.
 * `init` starts one background coroutine that reads the asset template, loads the configs and
 * reflections, and then calls `updateStateWithCounts`. That method gets the percent from the total
 * and fills the template with the option text from `buildChartOption`. The template must be read
 * before that call, because the replacement runs on `templateHtml`.
 */
package com.tortelix.bridavik.ui.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.dsl.EchartsUnit
import com.tortelix.bridavik.repository.DopamineActivityConfigRepository
import com.tortelix.bridavik.repository.dopamine.DopamineReflectionRepository
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.relapse.RelapseProbability
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class RelapseProbabilityPredictionViewModel @Inject constructor(
    private val reflectionRepository: DopamineReflectionRepository,
    private val activityConfigRepository: DopamineActivityConfigRepository,
    private val userManager: UserManager
) : ViewModel() {

    /**
     * Set before the coroutine launches, so later calls to `init` return at once.
     */
    private var initialized = false

    private val _uiState = MutableStateFlow(RelapseProbabilityPredictionUiState())
    val uiState: StateFlow<RelapseProbabilityPredictionUiState> = _uiState.asStateFlow()

    /**
     * Stays empty until the coroutine reads the asset.
     */
    private var templateHtml: String = ""

    fun init(context: Context) {
        if (initialized) return
        initialized = true

        viewModelScope.launch(Dispatchers.IO) {
            _uiState.value = _uiState.value.copy(isLoading = true)

            // `readLines` drops the line breaks and `joinToString("")` joins with no separator, so
            // the template becomes one line.
            templateHtml = context.assets.open("echarts.html").bufferedReader().use { it.readLines() }.joinToString("")

            val end = LocalDate.now()
            // The range is five days inclusive: if today is 10 June, `start` is 6 June and the
            // dates run from 6 to 10.
            val start = end.minusDays(4)
            val dates = (0..4).map { start.plusDays(it.toLong()) }

            val userId = userManager.getUserIdFlow().first()
            // A blank user id still produces a chart, showing five zero counts.
            if (userId.isBlank()) {
                val zeros = List(5) { 0 }
                updateStateWithCounts(dates, zeros)
                return@launch
            }

            val configs = activityConfigRepository.getConfigs(userId).first()
            // A reflection whose `activityId` matches no config maps to null, so it is never
            // counted as natural.
            val configById = configs.associateBy({ it.id }, { it.activityType })

            val reflections = reflectionRepository.getReflectionsByDateRange(userId, start, end)
            val byDate = reflections.groupBy { it.activityDate }
            // A date with no reflections counts 0, so `counts` always lines up with the five
            // dates.
            val counts = dates.map { date ->
                val records = byDate[date].orEmpty()
                records.count { configById[it.activityId] == "natural" }
            }

            updateStateWithCounts(dates, counts)
        }
    }

    private fun updateStateWithCounts(dates: List<LocalDate>, counts: List<Int>) {
        val labels = dates.map { it.format(LABEL_FORMATTER) }
        val total = counts.sum()
        // For example, counts [1,0,2,0,1] give a total of 4.
        val percent = RelapseProbability.INSTANCE.relapseProbabilityPercent(total)
        val option = buildChartOption(labels, counts)
        // Only the literal text "{option}" is replaced.
        val html = templateHtml.replace("{option}", option)

        _uiState.value = _uiState.value.copy(
            isLoading = false,
            chartHtml = html,
            labels = labels,
            dailyNaturalCounts = counts,
            totalNatural5Days = total,
            relapseProbabilityPercent = percent
        )
    }

    /**
     * Appends every section to one `StringBuilder` through `EchartsUnit`, opening and closing the
     * outer braces here.
     */
    private fun buildChartOption(labels: List<String>, counts: List<Int>): String {
        val sb = StringBuilder()
        sb.append("{")
        val e = EchartsUnit(sb)

        e.to("title") {
            to("text", "过去5天天然多巴胺数量")
            to("left", "center")
        }

        e.to("tooltip") {
            to("trigger", "axis")
        }

        e.to("grid") {
            to("left", "10%")
            to("right", "6%")
            to("top", "16%")
            to("bottom", "14%")
            to("containLabel", true)
        }

        e.to("xAxis") {
            to("type", "category")
            to("data", labels)
        }

        e.to("yAxis") {
            to("type", "value")
            // The axis starts at 0 and steps by 1, since the counts are whole numbers.
            to("min", 0)
            to("interval", 1)
        }

        e.toList("series") {
            // The braces of the single series object are appended by hand, including a trailing
            // comma after it.
            this.sb.append("{")
            to("name", "天然多巴胺数量")
            to("type", "line")
            to("smooth", true)
            to("data", counts)
            this.sb.append("},")
        }

        sb.append("}")
        return sb.toString()
    }

    companion object {
        /**
         * Produces labels such as 06/10.
         */
        private val LABEL_FORMATTER = DateTimeFormatter.ofPattern("MM/dd")
    }
}
