/*
 * Renders a card that shows one bar per month for the current year, with each bar's height based
 * on that month's count in the view model's yearSmileCounts. VictoryDaysSection gets the view
 * model, asks it to load the year's counts, and passes the collected list to VictoryDaysBarChart.
 * The chart works out one shared maximum and lays out twelve equal-width VictoryBarItem slots.
 * Each slot scales its own bar against that maximum.
 */
package com.tortelix.bridavik.ui.features.calendar.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel
import java.time.YearMonth

@Composable
fun VictoryBarItem(
    monthLetter: String,
    count: Int,
    maxCount: Int,
    isHighlighted: Boolean,
    modifier: Modifier = Modifier
) {
    // Bar height scales with count relative to the max, with a minimum of 8.dp
    val barHeight = if (count > 0) (count.toFloat() / maxCount * 80).dp.coerceAtLeast(8.dp) else 8.dp

    // Worked example of the height above: count 3 with maxCount 12 gives 3/12*80 = 20.dp, and
    // count 1 with maxCount 20 gives 4.dp, which is raised to 8.dp. A count equal to maxCount
    // reaches 80.dp.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Months with a nonzero count use the accent colour. Zero months keep a muted 8.dp stub,
        // so every month still shows a bar.
        val barColor = if (isHighlighted) MaterialTheme.quittrColors.accentSecondary else MaterialTheme.quittrColors.outlineMuted
        Box(
            modifier = Modifier
                .width(12.dp)
                .height(barHeight)
                .background(barColor, RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = monthLetter,
            color = MaterialTheme.quittrColors.textSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun VictoryDaysBarChart(
    monthData: List<Int>,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // Bottom alignment puts all month labels on one line, so bars of different heights rise
        // upward from just above their labels.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Bottom
        ) {
            val monthLetters = listOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二")
            // Falls back to 1 for an empty list and raises an all-zero or negative maximum to 1,
            // so maxCount is at least 1 whenever VictoryBarItem divides by it.
            val maxCount = (monthData.maxOrNull() ?: 1).coerceAtLeast(1)
            // The twelve labels drive the loop, so monthData must hold at least twelve entries.
            // Any entries past the twelfth are not drawn.
            monthLetters.forEachIndexed { index, letter ->
                VictoryBarItem(
                    monthLetter = letter,
                    count = monthData[index],
                    maxCount = maxCount,
                    isHighlighted = monthData[index] > 0,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

@Composable
fun VictoryDaysSection(modifier: Modifier = Modifier) {
    // Ties the view model to whatever ViewModelStoreOwner is current here, so composables using
    // the same owner share one instance and its state. Composing with no owner stops at once with
    // the exception.
    val viewModel: DopamineCalendarViewModel = hiltViewModel(
        viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    )
    val uiState by viewModel.uiState.collectAsState()
    // This is read on every recomposition, so the year moves on after the new year only when this
    // composable recomposes.
    val year = YearMonth.now().year

    // Keyed on year, so the load runs on first composition and again only when year changes, not
    // on every recomposition.
    LaunchedEffect(year) {
        viewModel.loadYearSmileCounts(year)
    }

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.quittrColors.cardBackground)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Text(
                text = "远离色情次数",
                color = MaterialTheme.quittrColors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = year.toString(),
                color = MaterialTheme.quittrColors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Entries of yearSmileCounts are drawn in index order under the month labels, from the
            // first label to the twelfth.
            VictoryDaysBarChart(uiState.yearSmileCounts, Modifier.fillMaxWidth())
        }
    }
}
