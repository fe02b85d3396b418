/*
 * Turns a quiz score into a goal date and shows it on an animated result screen with a scrolling
 * list of content items over a gradient and starfield. The score is mapped to a percentage, and
 * the percentage to a day count between 31 and 43 days after today. The date is formatted and
 * passed with a shared isVisible flag to every list item. The flag starts false and is set true
 * once after the first composition, so items and the bottom continue button can animate in. The
 * button shows after a 1.2 s delay, and tapping it calls onNext.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.getScreenGradientColor
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.features.auth.components.ContentItem
import com.tortelix.bridavik.ui.features.auth.components.ContentItemComposable
import com.tortelix.bridavik.ui.features.auth.components.StarfieldBackground
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
fun PlanSuccessScreen(
    onNext: () -> Unit,
    score: Float = 0f
) {
    // Starts false so the first frame has nothing revealed; the effect below flips it once, which
    // triggers every enter animation keyed on it.
    var isVisible by remember { mutableStateOf(false) }

    // 天数只在 score 变化时重新计算
    val daysToGoal = remember(score) {
        // The percentage is 12 to 90, so days = 30 + 0.15 × percentage truncated: score 0 gives 12
        // → 31.8 → 31, and the 90 cap gives 43.5 → 43.
        val addictionPercentage = calculateAddictionPercentage(score.toDouble())
        (addictionPercentage * 0.01 * 15.0 + 30.0).toLong()
    }
    // This is not remembered, so it is rebuilt from the current day on each recomposition.
    val resultDate = LocalDate.now().plusDays(daysToGoal)
    val formatter = DateTimeFormatter.ofPattern("yyyy年 M月 d日", Locale.CHINESE)
    val formattedDate = resultDate.format(formatter)

    // A Unit key runs this only once per time the screen enters composition.
    LaunchedEffect(Unit) {
        isVisible = true
    }

    // 列表数据源化：避免重组时重复创建 List
    val items = remember {
        // Display order follows this list, and each entry's position here is the index handed to
        // its composable.
        listOf(
            ContentItem.CheckIcon,
            ContentItem.MainTitle,
            ContentItem.DateCard,
            ContentItem.DividerLine,
            ContentItem.DecorativeIcons,
            ContentItem.Slogan,
            ContentItem.BenefitTags,
            ContentItem.BottomDivider,
            ContentItem.ConquerSection,
            ContentItem.TestimonialSection,
            ContentItem.SecondDivider,
            ContentItem.RelationshipsSection,
            ContentItem.SecondTestimonialSection,
            ContentItem.ThirdDivider,
            ContentItem.HabitsSection,
            ContentItem.FourthDivider,
            ContentItem.SexDriveSection,
            ContentItem.ThirdTestimonialSection,
            ContentItem.FifthDivider,
            ContentItem.ControlSection,
            ContentItem.FourthTestimonialSection
        )
    }

    // Built from the theme's gradient stops 0, 1 and 2, top to bottom.
    val gradient = Brush.verticalGradient(
        colors = listOf(MaterialTheme.getScreenGradientColor(0), MaterialTheme.getScreenGradientColor(1), MaterialTheme.getScreenGradientColor(2))
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(gradient)
            .systemBarsPadding()
    ) {
        // Drawn first so it stays behind both the list and the button overlay.
        StarfieldBackground()
        // The 100 dp bottom content padding lets the last items scroll clear of the button
        // overlaid at the bottom of the Box.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 32.dp),
            contentPadding = androidx.compose.foundation.layout.PaddingValues(top = 20.dp, bottom = 100.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            itemsIndexed(items) { index, item ->
                ContentItemComposable(item, isVisible, formattedDate, index)
            }
        }

        // Enter starts 1200 ms after isVisible becomes true, then slides up from 50 px below and
        // fades in over 800 ms.
        AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(
                animationSpec = tween(durationMillis = 800, delayMillis = 1200),
                initialOffsetY = { _ -> 50 }
            ) + fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = 1200))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp, vertical = 24.dp)
            ) {
                Button(
                    onClick = onNext,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    shape = RoundedCornerShape(28.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.quittrColors.accent,
                        contentColor = MaterialTheme.quittrColors.onAccent
                    )
                ) {
                    Text(
                        text = "继续",
                        fontSize = 16.sp,
                        color = MaterialTheme.quittrColors.onAccent,
                        letterSpacing = 0.15.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }


}

/**
 * Clamps negative scores to 12 and scores above 2737 to 90. Between those limits it rises
 * logarithmically from 12 at score 0.
 */
private fun calculateAddictionPercentage(score: Double): Double {
    return when {
        score < 0 -> 12.0
        score > 2737 -> 90.0
        else -> {
            val m = 18.948128849490242
            val k = 15.663243083190276
            val x0 = 12.0
            // At score 2737: 2737 / m ≈ 144.45, ln(145.45) ≈ 4.98, and 12 + k × 4.98 ≈ 90, so the
            // curve meets the upper cap with almost no jump.
            x0 + k * kotlin.math.ln(1 + score / m)
        }
    }
}
