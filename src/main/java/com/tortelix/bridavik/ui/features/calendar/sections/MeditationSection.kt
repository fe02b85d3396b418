/*
 * Draws a meditation summary: a title, an accent card with a minute count, a year label and a
 * twelve-bar monthly chart. MeditationSection stacks these pieces and gives MeditationBarChart a
 * fixed list of counts. The chart finds the largest value and passes each month's count, that
 * maximum and a has-data flag to MeditationBarItem, which turns them into a bar height and colour.
 * Every value here is fixed in code, so nothing is loaded or held as state.
 */
package com.tortelix.bridavik.ui.features.calendar.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.unit.coerceAtLeast

/**
 * Lays out one padded row with a large number and a label beside it. It reads nothing from the
 * ColumnScope it extends.
 */
@Composable
internal fun ColumnScope.meditationCardContent() {
    Row(
        modifier = Modifier.padding(20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "12",
                color = MaterialTheme.quittrColors.onAccent, fontSize = 36.sp, fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.width(12.dp))
            Text(
                text = "冥想分钟数 ⚡",
                color = MaterialTheme.quittrColors.onAccent, fontSize = 16.sp, fontWeight = FontWeight.Medium,
            )
        }
    }
}

@Composable
fun MeditationBarChart(
    monthData: List<Int>,
    modifier: Modifier = Modifier
) {

    // The twelve initials drive the loop below, so monthData must hold at least twelve entries or
    // monthData[index] throws. Entries past the twelfth are never drawn.
    val monthLetters = listOf("J", "F", "M", "A", "M", "J", "J", "A", "S", "O", "N", "D")
    // Largest month value, never below 1, used to scale the bars
    val maxValue = monthData.maxOrNull()?.coerceAtLeast(1) ?: 1
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Bottom
        ) {
            monthLetters.forEachIndexed { index, letter ->
                val count = monthData[index]
                // Weight 1f gives the twelve columns equal shares of the row width. The row's
                // bottom alignment makes bars of different heights rise from a common baseline.
                // The flag marks months with any minutes, which picks the highlight colour.
                MeditationBarItem(
                    monthLetter = letter,
                    count = count,
                    max = maxValue,
                    flag = monthData[index] > 0,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

/**
 * Draws one month column: a 12dp bar with rounded top corners above its letter.
 */
@Composable
fun MeditationBarItem(
    monthLetter: String,
    count: Int,
    max: Int,
    flag : Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val maxHeight = 80.dp

        // Bars scale linearly to an 80dp maximum with an 8dp floor, so empty or tiny months still
        // show a stub. Example with max 12: count 12 gives 80dp, and count 1 gives about 6.7dp,
        // which is raised to 8dp. Count 0 skips the division and gives 8dp.
        val barHeight = if (count<=0){
            8.dp
        }else{
            (count.toFloat()/max * maxHeight.value).dp.coerceAtLeast(8.dp)
        }
        // The colour depends only on flag, not on count.
        val backGround = if (flag){
            MaterialTheme.quittrColors.info
        }else{
            MaterialTheme.quittrColors.outlineMuted
        }
        Box(
            modifier = Modifier
                .width(12.dp)
                .height(barHeight)
                .background(
                    color = backGround,
                    shape = RoundedCornerShape(
                        topStart = 6.dp,
                        topEnd = 6.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = monthLetter,
            color = MaterialTheme.quittrColors.textSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
fun MeditationSection(modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = "冥想",
            color = MaterialTheme.quittrColors.textPrimary,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(16.dp))

        Card(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.quittrColors.info)
        ) {
            meditationCardContent()
        }

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = "2025",
            color = MaterialTheme.quittrColors.textPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(20.dp))
        // Only the eighth entry (August) is non-zero, so it is also the maximum. It draws at the
        // full 80dp in the info colour, while the other eleven stay at 8dp in the muted colour.
        MeditationBarChart(
            listOf(0,0,0,0,0,0,0,12,0,0,0,0),
            modifier = Modifier.fillMaxWidth()
        )
    }
}
