/*
 * Shows recovery progress as a ring around an avatar plus a horizontal bar, both filled by one
 * fraction. ProgressSection reads streak state from a Hilt view model and turns the streak start
 * time into a count of whole days. It passes that count to BrainRewiringProgress to get the
 * fraction, then feeds the fraction to both BrainHealthProgressIndicator and the bar. The status
 * line is picked by checking load state, readability and start-time presence in that order. The
 * ring takes its progress as a parameter and reads only the theme, so it can be used on its own.
 */
package com.tortelix.bridavik.ui.features.calendar.sections

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.R
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.components.CircularUserAvatarImage
import com.tortelix.bridavik.ui.features.home.sections.rememberStreakDuration
import com.tortelix.bridavik.ui.viewmodels.home.HomeStreakSummaryViewModel
import com.tortelix.bridavik.utils.recovery.BrainRewiringProgress
import kotlin.math.roundToInt

// ===================== 脑健康进度环 =====================
@Composable
fun BrainHealthProgressIndicator(
    /** 进度比例 (0f…1f) */
    progress: Float,
    size: Dp = 60.dp,
    strokeWidth: Dp = 6.dp,
    color: androidx.compose.ui.graphics.Color = Color(0xFFFFD600),
) {
    // The theme colour is read here, in composable scope, because the Canvas draw lambda below
    // runs in a DrawScope that cannot read composition locals.
    val outlineMuted = MaterialTheme.quittrColors.outlineMuted
    // The avatar is shrunk by two stroke widths so it exactly fills the ring's hole: with the
    // defaults, 60dp minus 12dp gives 48dp, and the ring's inner edge sits at radius 27 minus 3 =
    // 24dp.
    Box(
        modifier = Modifier.size(size),
        contentAlignment = Alignment.Center,
    ) {
        // 圆环内部显示用户头像
        CircularUserAvatarImage(
            Modifier.size(size - 2 * strokeWidth),
            ContentScale.Crop,
            R.drawable.bridavik,
        )
        // The Canvas comes after the avatar in the Box, so the ring paints over it. The arc starts
        // at -90°, which is twelve o'clock, and sweeps clockwise by 360 × progress; a progress of
        // 0.25 ends at three o'clock.
        Canvas(modifier = Modifier.size(size)) {
            // strokeWidth 按屏幕密度换算为像素宽度
            val strokePx = strokeWidth.toPx()
            // Inside the Canvas, this.size is the DrawScope size in pixels, not the Dp parameter
            // of the same name. Only the width feeds the radius, which holds because Modifier.size
            // makes the canvas square.
            val canvasWidth = this.size.width
            val center = Offset(x = canvasWidth / 2, y = this.size.height / 2)
            // Subtracting the stroke keeps the ring inside the canvas, because a stroke is centred
            // on the radius. At 180px wide with an 18px stroke, the radius is 81 and the outer edge
            // lands at 90.
            val radius = (canvasWidth - strokePx) / 2

            // 轨道（背景圆环）
            drawCircle(
                color = outlineMuted,
                radius = radius,
                center = center,
                style = Stroke(width = strokePx, cap = StrokeCap.Round),
            )

            // 进度（圆弧）
            drawArc(
                color = color,
                startAngle = -90f,
                sweepAngle = 360f * progress,
                useCenter = false,
                topLeft = Offset(
                    x = center.x - radius,
                    y = center.y - radius,
                ),
                size = androidx.compose.ui.geometry.Size(
                    width = radius * 2,
                    height = radius * 2,
                ),
                style = Stroke(width = strokePx, cap = StrokeCap.Round),
            )

        }
    }
}

// ===================== 进度区（可复用区块） =====================
@Composable
fun ProgressSection(modifier: Modifier = Modifier) {
    // The view model comes from the nearest ViewModelStoreOwner, and collectAsState recomposes
    // this section on each new uiState.
    val homeStreakSummaryViewModel: HomeStreakSummaryViewModel = hiltViewModel()
    val streakUiState by homeStreakSummaryViewModel.uiState.collectAsState()
    val streakDuration = rememberStreakDuration(startMs = streakUiState.streakStartTimeMs)
    // This is null whenever rememberStreakDuration yields no duration, for example while the start
    // time is missing.
    val completedDaysValue = streakDuration?.days?.toInt()
    // Falling back to 0 days means the ring and bar always get a fraction, even before the streak
    // loads.
    val progressPercentValue = BrainRewiringProgress.INSTANCE.fraction(completedDaysValue ?: 0)
    // The fraction is shown as a whole percent; 0.333 becomes 33.
    val progressPercentDisplay = (progressPercentValue * 100).roundToInt()
    val progressStatusText =
        when {
            // Order matters here: loading is checked first, then readability, then a missing
            // start. The percent and the day count over 90 are shown only when all three pass and
            // a day count exists.
            !streakUiState.hasLoadedOnce -> "正在读取恢复进度"
            !streakUiState.isStreakReadable -> "暂时无法读取恢复进度"
            streakUiState.streakStartTimeMs == null -> "恢复进度待确认"
            completedDaysValue != null -> "你的大脑已重塑${progressPercentDisplay}%               ${completedDaysValue}/90天"
            else -> "正在读取恢复进度"
        }
    // This is captured for the bar's track Canvas below, for the same reason as in the ring.
    val outlineMuted = MaterialTheme.quittrColors.outlineMuted

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "进展",
            color = MaterialTheme.quittrColors.textPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = 16.dp),
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {//横着  Row 进展 的内部
            // This fixed 60dp box matches the ring's size, so the row's height does not depend on
            // the avatar.
            Box(
                modifier = Modifier.size(60.dp),
                contentAlignment = Alignment.Center,
            ) {
                // This uses the same yellow as the bar fill, so both indicators match.
                BrainHealthProgressIndicator(
                    progress = progressPercentValue,
                    size = 60.dp,
                    color = Color(0xFFFFD600),
                )
            }
            Spacer(Modifier.width(16.dp))
            // weight(1f) gives the text and bar all the width left after the ring and the 16dp
            // spacer.
            Column(modifier = Modifier.weight(1f)) {// Column 布局，子元素是 Text 和进度条
                Text(
                    text = progressStatusText,
                    color = MaterialTheme.quittrColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
                // This hint depends only on whether a start time exists, not on load or
                // readability state.
                Text(
                    text =
                        if (streakUiState.streakStartTimeMs == null) {
                            "确认本机持戒起点后再计算。"
                        } else {
                            "继续加油！恢复需要时间。"
                        },
                    color = MaterialTheme.quittrColors.textMuted,
                    fontSize = 14.sp,
                )
                Spacer(Modifier.height(8.dp))
                // The track and the fill are two children of one 6dp Box, and the fill is drawn
                // second so it lies on top.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()  // 和父布局宽度一样！！！
                            .height(6.dp),
                ) {
                    // This child is the full-width track in the muted outline colour. The 3dp
                    // corners are half the 6dp height, which gives rounded ends.
                    Box(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .clip(RoundedCornerShape(3.dp)),
                    ) {
                        Canvas(modifier = Modifier.fillMaxSize()) {
                            val outlineColor = outlineMuted
                            drawRect(color = outlineColor)
                        }
                    }
                    // fillMaxWidth(fraction) sets the fill length: 0.5 covers half the track, and
                    // 0 leaves it with zero width.
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth(progressPercentValue)  //进展长度
                                .fillMaxHeight()
                                .clip(RoundedCornerShape(3.dp)),
                    ) {
                        Canvas(modifier = Modifier.fillMaxSize()) {
                            val outlineColor = Color(0xFFFFD600)
                            drawRect(color = outlineColor)
                        }
                    }
                }
            }
        }
    }
}
